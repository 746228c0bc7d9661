/*
 * Wraps a nullable list of BankInfoBean entries; Serializable, and null until assigned.
 */
package com.ixvaza.fastxagent.mine.repository.bean.response

import com.ixvaza.fastxagent.mine.repository.bean.BankInfoBean

import java.io.Serializable

/**
 * 获取总行列表
 */
class BankInfoListResult : Serializable{
    var getDataList: List<BankInfoBean>? = null
}
