/*
 * Fetches MCC data by posting a request to one of two endpoints through RepositoryUtils.post and
 * returning the parsed result as an rx Observable; the class holds no state.
 */
package com.ixvaza.fastxagent.businessmanager.repository.impl

import com.ixvaza.fastxagent.businessmanager.repository.LifeRepository
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.LifeListRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.LifeMccTypeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.LifeMccDetailListResult
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.LifeMccListResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils

import rx.Observable

class LifeRepositoryImpl:LifeRepository {
    override fun getLifeMccList(request: LifeListRequest): Observable<LifeMccListResult> {
        // The LifeListRequest goes under /merchantInfo/ and the reply is parsed as
        // LifeMccListResult.
        return RepositoryUtils.post("/merchantInfo/selectMccDetail.do",request,LifeMccListResult::class.java)
    }

    override fun getLifeMccType(request: LifeMccTypeRequest): Observable<LifeMccDetailListResult> {
        // The LifeMccTypeRequest goes under /basics/ and the reply is parsed as
        // LifeMccDetailListResult.
        return RepositoryUtils.post("/basics/selectMainMcc.do",request,LifeMccDetailListResult::class.java)
    }
}
