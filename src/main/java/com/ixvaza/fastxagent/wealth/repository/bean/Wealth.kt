/*
 * Serializable statistics row whose constructor sets type and copies the seven data fields from
 * another Wealth.
 */
package com.ixvaza.fastxagent.wealth.repository.bean

import java.io.Serializable

/**
 * A null wealth argument leaves all seven copied fields null; only type comes from the first
 * argument.
 */
class Wealth(type: Int?, wealth: Wealth?) : Serializable {

    var type: Int? = type
    /**
     * 总交易金额
     */
    var amount: String? = wealth?.amount

    /**
     * 代理商数量
     */
    var merCount: String? = wealth?.merCount

    /**
     * 商家代理商下级代理商
     */
    var fx: String? = wealth?.fx

    /**
     * 新增代理商
     */
    var fr: String? = wealth?.fr

    /**
     * 新增激活终端数量
     */
    var jhdb: String? = wealth?.jhdb

    /**
     * 终端交易达标量
     */
    var jydb: String? = wealth?.jydb

    /**
     * 日期
     */
    var localDate: String? = wealth?.localDate


    /**
     * The constructor does not copy this field, so it starts null even when a source Wealth is
     * given.
     */
    var posType: String? = null

    /**
     * 标准名称
     */
    var typeName: String? = null
}
