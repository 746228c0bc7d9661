package com.ixvaza.fastxagent.businessmanager.repository.bean.response

/**
 * Rate policies of the agent: public rows, and private policies grouped under headed lists.
 */
class PolicyInfoRateResult {
    var `public`: List<PublicListBean>? = null
    var `private`: List<PrivateListBean?>? = null

    class PublicListBean {
        var key: String? = null
        var name: String? = null
        var value: String? = null
        var prefix: String? = null
        var profitMark: String? = null
        var detail: DetailBean? = null
        // set by the app, not sent by the server
        var isPublic: Boolean = false
    }

    class DetailBean {
        var now: String? = null
    }

    class PrivateListBean {
        var zcName: String? = null
        var list: List<ListBean?>? = null
    }

    class ListBean {
        var name: String? = null
        var key: String? = null
        var prefix: String? = null
        var profitMark: String? = null
        var detail: List<PolicyInfoRateResult.PublicListBean>? = null
    }
}
