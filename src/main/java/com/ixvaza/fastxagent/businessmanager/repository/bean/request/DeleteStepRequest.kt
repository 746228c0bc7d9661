/*
 * Names an object to delete by number and type, both nullable and copied from the constructor.
 */
package com.ixvaza.fastxagent.businessmanager.repository.bean.request

class DeleteStepRequest(objNo: String?, objType: String?) {

    var objType: String? = null
    var objNo: String? = null

    init {
        this.objNo = objNo
        this.objType = objType
    }
}
