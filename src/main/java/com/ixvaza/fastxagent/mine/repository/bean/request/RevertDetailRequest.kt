/*
 * Body holding only a start date, which may be null.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class RevertDetailRequest(var startDate: String?)
