/*
 * Wraps a single nullable merno that is set at construction; unlike its neighbours, it is not
 * Serializable.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean

class GetMerchantRateBean(var merno: String?)
