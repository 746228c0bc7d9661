/*
 * Implements DevicesRepository by mapping each call to one POST on a fixed /formalPos endpoint
 * through RepositoryUtils.post. Each call passes the request object and the class that the reply
 * is decoded into. The class keeps no state, and each method returns the rx Observable from
 * RepositoryUtils unchanged. Only getActivationDevices changes its request before sending it,
 * setting posType from its type argument.
 */
package com.ixvaza.fastxagent.devicesmanager.repository.impl

import com.ixvaza.fastxagent.devicesmanager.repository.DevicesRepository
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.ActivationDevicesRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.AllocateDetailsRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.AllocateRecordRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.BindDevicesRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.DeviceAllocateRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.DeviceDetailsRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.MeDevicesRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.PosAscriptionRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.PosTypeRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.UnboundDevicesRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActivationDevicesResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.AgentPosListResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.AllocateDetailsResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.AllocateRecordResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesHomeInfoResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesInfoResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.PosAscriptionResult
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils

import rx.Observable

class DevicesRepositoryImpl : DevicesRepository {

    /**
     * The reply is decoded only as a plain BaseResult with no typed payload, and deviceAllocate
     * below does the same.
     */
    override fun bindPos(request: BindDevicesRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/formalPos/addPos.do", request, BaseResult::class.java)
    }

    /**
     * Gets the device counts and allocation records in one call; getAllocateRecord also returns
     * PosManageMentInfoBean rows, as a paged list.
     */
    override fun getDevicesHomeInfo(request: PosTypeRequest): Observable<DevicesHomeInfoResult> {
        return RepositoryUtils.post("/formalPos/getPosManageMentInfo.do", request, DevicesHomeInfoResult::class.java)
    }

    override fun getAllocateRecord(request: AllocateRecordRequest): Observable<AllocateRecordResult> {
        return RepositoryUtils.post("/formalPos/getTerminalRecordList.do", request, AllocateRecordResult::class.java)
    }

    override fun getAllocateDetails(request: AllocateDetailsRequest): Observable<AllocateDetailsResult> {
        return RepositoryUtils.post("/formalPos/getTerminalRecordDetails.do", request, AllocateDetailsResult::class.java)
    }

    /**
     * The result type is AgentPosListResult rather than DevicesInfoResult, so these entries are
     * AgentPosDevicesBean, not PosDevicesBean.
     */
    override fun getMeDevices(request: MeDevicesRequest): Observable<AgentPosListResult> {
        return RepositoryUtils.post("/formalPos/getTerminalPosList.do", request, AgentPosListResult::class.java)
    }

    /**
     * The UnboundDevicesRequest is posted with its startSN and endSN under the keys startNo and
     * endNo.
     */
    override fun getUnboundDevices(request: UnboundDevicesRequest): Observable<DevicesInfoResult> {
        return RepositoryUtils.post("/formalPos/getUnboundPos.do", request, DevicesInfoResult::class.java)
    }

    /**
     * The serial number to look up travels inside DeviceDetailsRequest, which is posted without
     * changes.
     */
    override fun getDeviceInfoForSn(request: DeviceDetailsRequest): Observable<DevicesInfoDetailsResult> {
        return RepositoryUtils.post("/formalPos/getMyPosDetails.do", request, DevicesInfoDetailsResult::class.java)
    }

    override fun deviceAllocate(request: DeviceAllocateRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/formalPos/updateBatchNew.do", request, BaseResult::class.java)
    }

    /**
     * Writes posType into the request the caller passed in before posting it, so the caller's
     * object is changed as a side effect of this call.
     */
    override fun getActivationDevices(type: Int?, request: ActivationDevicesRequest): Observable<ActivationDevicesResult> {
        // Maps type 0 to posType 2 and any other value, including null, to posType 1. For example,
        // type 3 or null sends posType 1.
        request.posType = when (type) {
            0 -> 2
            else -> 1
        }
        return RepositoryUtils.post("/formalPos/getMyActivityList.do", request, ActivationDevicesResult::class.java)
    }

    /**
     * Written as an expression body, but like the other methods it posts the request without
     * changes and decodes the reply into PosAscriptionResult.
     */
    override fun getPosAscription(request: PosAscriptionRequest): Observable<PosAscriptionResult> =
            RepositoryUtils.post("/formalPos/getPosAscription.do", request, PosAscriptionResult::class.java)

}
