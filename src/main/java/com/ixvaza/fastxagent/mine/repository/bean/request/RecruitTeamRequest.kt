package com.ixvaza.fastxagent.mine.repository.bean.request

/**
 * 展业推广列表的分页. Callers set the page through setPageNo.
 */
class RecruitTeamRequest {
    private var pageNo: String? = null

    fun setPageNo(pageNo: String) {
        this.pageNo = pageNo
    }
}
