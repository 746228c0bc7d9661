/*
 * Both passwords start as empty, non-null strings until assigned.
 */
package com.ixvaza.fastxagent.mine.repository.bean.request

class ChangePassRequest {
    var oldPass = ""
    var newPass = ""
}
