package com.ixvaza.fastxagent.devicesmanager.repository.bean

import java.io.Serializable

/**
 * POS 机具划拨记录 实体类
 */
class AllocateRecordEntity(
        /**
         * 机构名称
         */
        open var agentName: String?,
        /**
         * 机构编号
         */
        open var agentNum: String?,
        /**
         * 日期
         */
        open var addDate: String?,
        /**
         * 划拨状态
         */
        open var status: Int,
        /**
         * 数量
         */
        open var counts: Int,
        /**
         * 划拨SN号
         */
        open var serial: String?) : Serializable
