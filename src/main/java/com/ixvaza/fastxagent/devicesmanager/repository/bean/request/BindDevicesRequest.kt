package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**设备与商户绑定（解绑）*/
class BindDevicesRequest(var merno:String?, @SerializedName("machineNum")var posno:String?):Serializable
