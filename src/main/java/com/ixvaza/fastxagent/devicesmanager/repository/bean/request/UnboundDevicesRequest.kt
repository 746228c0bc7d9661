/*
 * Holds the paging, activity, terminal-type, model, source and serial-range filters that
 * DevicesRepositoryImpl.getUnboundDevices posts to getUnboundPos.do. Each of the two constructors
 * fills a different subset of these fields and leaves the rest null.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UnboundDevicesRequest: Serializable {

    var pageNo: Int = 0//页码
    var actId: String? = null//活动ID
    var agentNum: String? = null//代理商会员号
    var posType: String? = null//终端类型

    var manuNum: String? = null//厂商型号
    var machineModel: String? = null//出厂批次号
    var source: String? = null//机具来源
    var actName: String? = null
    /**
     * Gson maps this field to the key startNo, and endSN below to endNo, so the Kotlin names
     * differ from the names on the wire.
     */
    @SerializedName("startNo")
    var startSN: String? = null//开始sn
    @SerializedName("endNo")
    var endSN: String? = null//结束sn

    /**
     * Fills the model, batch, source and activity-name filters, and leaves agentNum null.
     */
    constructor(pageNo: Int, actId: String?, manuNum: String?, machineModel: String?, source: String?, posType: String?, actName: String?, startSN: String?, endSN: String?) {
        this.actId = actId
        this.pageNo = pageNo
        this.manuNum = manuNum
        this.machineModel = machineModel
        this.source = source
        this.posType = posType
        this.actName = actName
        this.startSN = startSN
        this.endSN = endSN

    }

    /**
     * Fills agentNum instead, and leaves manuNum, machineModel, source and actName null.
     */
    constructor(pageNo: Int, actId: String?, agentNum: String?, posType: String?, startSN: String?, endSN: String?) {
        this.actId = actId
        this.agentNum = agentNum
        this.pageNo = pageNo
        this.posType = posType
        this.startSN = startSN
        this.endSN = endSN
    }

}
