/*
 * Declares the data-source side of device management. Each method takes an already built request
 * object and returns an RxJava 1 Observable of the matching result. DevicesIModelImpl holds one
 * implementation and forwards to it after assembling the requests. The four other device calls in
 * that model post directly and have no method here, so adding an endpoint means choosing between
 * this interface and the direct post.
 */
package com.ixvaza.fastxagent.devicesmanager.repository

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

import rx.Observable

interface DevicesRepository {

    /**
     * The request carries the merchant and POS numbers given to DevicesIModel.bindPos.
     */
    fun bindPos(request: BindDevicesRequest): Observable<BaseResult>

    fun getPosAscription(request: PosAscriptionRequest): Observable<PosAscriptionResult>

    /**
     * The request holds the POS type that the model derives from NetConfig.merType.
     */
    fun getDevicesHomeInfo(request: PosTypeRequest): Observable<DevicesHomeInfoResult>

    fun getAllocateRecord(request: AllocateRecordRequest): Observable<AllocateRecordResult>

    //用于本平台代理商分配记录数据查询
    fun getAllocateDetails(request: AllocateDetailsRequest): Observable<AllocateDetailsResult>

    /**
     * The model passes MeDevicesRequest in with all ten filter values set by position.
     */
    fun getMeDevices(request: MeDevicesRequest): Observable<AgentPosListResult>

    fun getUnboundDevices(request: UnboundDevicesRequest): Observable<DevicesInfoResult>

    fun getDeviceInfoForSn(request: DeviceDetailsRequest): Observable<DevicesInfoDetailsResult>

    fun deviceAllocate(request: DeviceAllocateRequest): Observable<BaseResult>

    /**
     * This is the only method that takes a value outside its request object: type is a separate
     * nullable Int passed alongside ActivationDevicesRequest.
     */
    fun getActivationDevices(type: Int?, request: ActivationDevicesRequest): Observable<ActivationDevicesResult>


}
