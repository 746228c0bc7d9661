/*
 * Declares a class with no properties or constructor parameters, so instances carry no data.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class WithdrawalManageApplyForRequest
