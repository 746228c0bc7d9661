/*
 * Declares the device-management operations the screens call, and each one returns an RxJava 1
 * Observable of a typed server result. Some methods take loose query fields and leave building the
 * request to the implementation. Others take a request object that is already built. BaseResult is
 * returned where the reply carries only a status. When a caller holds this interface type, Kotlin
 * named arguments use the parameter names declared here, not the ones in the implementation.
 */
package com.ixvaza.fastxagent.devicesmanager.model

import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ActivityChangeResponse
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.ActiveARequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.DeviceAllocateRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.GetAgentUnboundPosRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.PosAscriptionRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.SetPosActiveRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.SnNumRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.UnboundDevicesRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActivationDevicesResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.AgentPosListResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.AllocateDetailsResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.AllocateRecordResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesHomeInfoResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesInfoDetailsResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.DevicesInfoResult
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.PosAscriptionResult
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult

import rx.Observable

interface DevicesIModel {

    /**
     * Takes the two numbers as separate nullable strings. The implementation wraps both into one
     * bind request without checking them, so nulls pass straight through.
     */
    fun bindPos(merno: String?, posno: String?): Observable<BaseResult>

    fun getPosAscription(request: PosAscriptionRequest): Observable<PosAscriptionResult>

    /**
     * Takes no arguments because the implementation fills the request itself from shared
     * configuration at call time.
     */
    fun getDevicesHomeInfo(): Observable<DevicesHomeInfoResult>

    /**
     * pageNo and type are non-null Ints, while the name filter may be null.
     */
    fun getAllocateRecord(pageNo: Int,
                          tAgentName: String?,
                          type: Int): Observable<AllocateRecordResult>

    //用于本平台代理商分配记录数据查询
    fun getAllocateDetails(pageNo: Int,

                           agentNum: String?,

                           addDate: String?,

                           isbound: String?,

                           activate: String?,

                           manuNum: String?,

                           machineModel: String?,

                           terminalType: String?
    ): Observable<AllocateDetailsResult>

    /**
     * Every filter except pageNo is nullable. The implementation forwards these values by
     * position, so positional callers must keep this order. The last parameter is named
     * standardStatuss here but achievement in the implementation, and named-argument calls made
     * through this interface must use standardStatuss.
     */
    fun getMeDevices(pageNo: Int,

                     actId: String?,

                     agentNum: String?,

                     isbound: String?,

                     activate: String?,

                     machineModel: String?,

                     manuNum: String?,

                     machineNum: String?,

                     machineType: String?,

                     standardStatuss: String?
    ): Observable<AgentPosListResult>

    fun getUnboundDevices(request: UnboundDevicesRequest): Observable<DevicesInfoResult>

    fun getDeviceInfoForSn(machineNum: String?): Observable<DevicesInfoDetailsResult>

    fun deviceAllocate(request: DeviceAllocateRequest): Observable<BaseResult>

    /**
     * type is nullable and is kept apart from the other query values, which the implementation
     * packs into one request.
     */
    fun getActivationDevices(type: Int?, pageNo: Int, machineNum: String?, startDate: String?, endDate: String?, agentNum: String?, actName: String?): Observable<ActivationDevicesResult>

    /**
     * The result type comes from the agentmanager package rather than from this module's response
     * beans.
     */
    fun getAgentUnboundPos(request: GetAgentUnboundPosRequest): Observable<ActivityChangeResponse>

    fun getActiveListA(request: ActiveARequest): Observable<ActListResult>

    fun setPosActive(request: SetPosActiveRequest): Observable<BaseResult>

    /**
     * Like setPosActive, this returns BaseResult, so callers get only a status back.
     */
    fun removeSn(request: SnNumRequest): Observable<BaseResult>


}
