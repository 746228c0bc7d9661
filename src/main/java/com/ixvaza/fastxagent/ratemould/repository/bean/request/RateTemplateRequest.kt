/*
 * Carries the name, type and page for getRateTemplate, all set at construction and still mutable
 * afterwards.
 */
package com.ixvaza.fastxagent.ratemould.repository.bean.request

import java.io.Serializable

class RateTemplateRequest(
        /**
         * 模板名称
         */
        var modelname: String?,
        /**
         * 模板类型
         */
        var modeltype: String?,

        var pageNo: Int) :Serializable {
}
