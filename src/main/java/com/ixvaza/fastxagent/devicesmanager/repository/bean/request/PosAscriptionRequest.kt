package com.ixvaza.fastxagent.devicesmanager.repository.bean.request

import java.io.Serializable

/**POS设备归属（划拨记录）*/
class PosAscriptionRequest(var sn:String?): Serializable
