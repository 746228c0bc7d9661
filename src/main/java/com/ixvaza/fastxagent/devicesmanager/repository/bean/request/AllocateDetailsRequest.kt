/*
 * Serializable request in which every field starts null, except pageNo at 0, and is filled by one
 * of two secondary constructors. The class has no primary constructor, so every instance must come
 * through one of them, and each constructor leaves some fields null.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

import java.io.Serializable

class AllocateDetailsRequest:Serializable {

    var pageNo:Int = 0
    var manuNum:String? = null
    var machineModel:String? = null
    var agentNum:String? = null
    var addDate:String? = null
    var serial:String? = null
    var activate:String? = null
    var isBound:String? = null
    var posType:String? = null

    /**
     * Serial-based form, in which agentNum, addDate, manuNum and machineModel stay null.
     */
    constructor(pageNo:Int,serial:String?,isBound:String?,activate:String?,posType:String?){
        this.pageNo = pageNo
        this.serial = serial
        this.activate = activate
        this.isBound = isBound
        this.posType = posType
    }

    /**
     * Filter-based form, in which serial stays null and the other eight fields are taken from the
     * arguments.
     */
    constructor(pageNo:Int,agentNum:String?,addDate:String?,isBound:String?,activate:String?,manuNum:String?,machineModel:String?,posType: String?){
        this.pageNo = pageNo
        this.agentNum = agentNum
        this.addDate = addDate
        this.isBound = isBound
        this.activate = activate
        this.manuNum = manuNum
        this.machineModel = machineModel
        this.posType = posType
    }
}
