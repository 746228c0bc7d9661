package com.ixvaza.fastxagent.devicesmanager.repository.bean

import java.io.Serializable

/**
 * POS管理详情实体类
 */
class PosManageMentInfoBean(
        /**
         * 机构名称
         */
        var agentName: String?,
        /**
         * 机构编号
         */
        var agentNum: String?,
        /**
         * 日期
         */
        var addDate: String?,
        /**
         * 划拨状态
         */
        var status: String?,
        /**
         * 数量
         */
        var counts: String?,
        /**
         * 划拨SN号
         */
        var serial: String?
) : Serializable
