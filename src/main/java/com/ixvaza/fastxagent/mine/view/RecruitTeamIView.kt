/*
 * A single callback delivers a recruit team response and a nullable refresh flag.
 */
package com.ixvaza.fastxagent.mine.view

import com.ixvaza.fastxagent.mine.repository.bean.response.RecruitTeamResponse

interface RecruitTeamIView {

    fun onSuccess(response: RecruitTeamResponse,isRefresh:Boolean?)

}
