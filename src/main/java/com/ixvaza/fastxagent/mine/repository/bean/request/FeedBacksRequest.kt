/*
 * Body of content, email and phone, each nullable.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class FeedBacksRequest(var content: String?, var email: String?, var phone: String?)
