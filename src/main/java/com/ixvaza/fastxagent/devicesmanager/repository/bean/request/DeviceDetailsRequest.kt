package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

import java.io.Serializable

/**款机、机顶盒、物联网盒请求参数*/
class DeviceDetailsRequest(var machineNum:String?):Serializable
