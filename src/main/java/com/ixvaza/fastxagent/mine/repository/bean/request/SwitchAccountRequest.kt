/*
 * Body of userType and userNum, both nullable and set through the constructor.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class SwitchAccountRequest(var userType: String?, var userNum: String?)
