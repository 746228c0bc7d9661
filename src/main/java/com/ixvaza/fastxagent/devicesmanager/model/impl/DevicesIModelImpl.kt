/*
 * Implements the device operations as an AndroidViewModel. It turns caller arguments into request
 * objects and hands back the resulting Observables without subscribing to them or transforming
 * them. Most calls go through one DevicesRepositoryImpl created when the model is built.
 * getAgentUnboundPos, getActiveListA, setPosActive and removeSn instead post straight to fixed
 * server paths through RepositoryUtils.post, passing the expected response class. Where a request
 * needs the merchant type, it reads NetConfig.merType at call time, so it reflects whatever value
 * that shared config holds at that moment.
 */
package com.ixvaza.fastxagent.devicesmanager.model.impl

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ActivityChangeResponse
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.devicesmanager.model.DevicesIModel
import com.ixvaza.fastxagent.devicesmanager.repository.DevicesRepository
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.ActivationDevicesRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.ActiveARequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.AllocateDetailsRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.AllocateRecordRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.BindDevicesRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.DeviceAllocateRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.DeviceDetailsRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.GetAgentUnboundPosRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.MeDevicesRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.PosAscriptionRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.PosTypeRequest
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
import com.ixvaza.fastxagent.devicesmanager.repository.impl.DevicesRepositoryImpl
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils

import rx.Observable

/**
 * Takes the Application because AndroidViewModel requires it. The default Android ViewModel
 * factory builds such models through this single-argument constructor.
 */
class DevicesIModelImpl//构造初始化对象
constructor(application: Application) : AndroidViewModel(application), DevicesIModel {

    // Typed as the interface, so only init names the concrete class and every other method depends
    // only on DevicesRepository.
    private val mRepository: DevicesRepository

    // Runs once per model instance, so each model owns its own repository for its whole lifetime.
    init {
        mRepository = DevicesRepositoryImpl()
    }

    override fun bindPos(merno: String?, posno: String?): Observable<BaseResult> {
        return mRepository.bindPos(BindDevicesRequest(merno, posno))
    }

    override fun getPosAscription(request: PosAscriptionRequest): Observable<PosAscriptionResult> {
        return mRepository.getPosAscription(request)
    }

    override fun getDevicesHomeInfo(): Observable<DevicesHomeInfoResult> {
        // merType is converted with toInt. A null merType becomes a null type in PosTypeRequest
        // rather than failing here.
        return mRepository.getDevicesHomeInfo(PosTypeRequest(NetConfig.merType?.toInt()))
    }

    override fun getAllocateRecord(pageNo: Int, tAgentName: String?, type: Int): Observable<AllocateRecordResult> {
        return mRepository.getAllocateRecord(AllocateRecordRequest(pageNo, tAgentName, type))
    }

    override fun getAllocateDetails(pageNo: Int, agentNum: String?, addDate: String?, isbound: String?, activate: String?, manuNum: String?, machineModel: String?, terminalType: String?): Observable<AllocateDetailsResult> {
        // Only pageNo, agentNum, isbound, activate and the current merType go through the
        // constructor. addDate, manuNum and machineModel are set afterwards on the same object
        // inside apply, which returns that object to the repository.
        return mRepository.getAllocateDetails(AllocateDetailsRequest(pageNo, agentNum, isbound, activate, NetConfig.merType).apply {
            this.addDate = addDate
            this.manuNum = manuNum
            this.machineModel = machineModel
        })
    }

    override fun getMeDevices(pageNo: Int, actId: String?, agentNum: String?, isbound: String?, activate: String?, machineModel: String?, manuNum: String?, machineNum: String?, machineType: String?, achievement: String?): Observable<AgentPosListResult> {
        // Arguments are positional and must follow the MeDevicesRequest constructor order.
        // machineType fills the ninth slot, posType, between machineNum and achievement, so moving
        // a parameter shifts every later field.
        return mRepository.getMeDevices(MeDevicesRequest(pageNo, actId, agentNum, isbound, activate, machineModel, manuNum, machineNum, machineType, achievement))
    }

    override fun getUnboundDevices(request: UnboundDevicesRequest): Observable<DevicesInfoResult> {
        return mRepository.getUnboundDevices(request)
    }

    override fun getDeviceInfoForSn(machineNum: String?): Observable<DevicesInfoDetailsResult> {
        // Wraps the single serial-style number into a DeviceDetailsRequest, so the repository
        // always receives a request object even when machineNum is null.
        return mRepository.getDeviceInfoForSn(DeviceDetailsRequest(machineNum))
    }

    override fun deviceAllocate(request: DeviceAllocateRequest): Observable<BaseResult> {
        return mRepository.deviceAllocate(request)
    }

    override fun getActivationDevices(type: Int?, pageNo: Int, machineNum: String?, startDate: String?, endDate: String?, agentNum: String?, actName: String?): Observable<ActivationDevicesResult> {
        // type is passed to the repository as a separate argument beside the request, not inside
        // it. ActivationDevicesRequest receives the other six values in the order they are
        // declared.
        return mRepository.getActivationDevices(type, ActivationDevicesRequest(pageNo, machineNum, startDate, endDate, agentNum, actName))
    }

    override fun getAgentUnboundPos(request: GetAgentUnboundPosRequest): Observable<ActivityChangeResponse> {
        // Calls RepositoryUtils.post directly with a path and the response class to decode into,
        // bypassing mRepository. The three methods below follow the same pattern, so changing
        // mRepository does not affect them.
        return RepositoryUtils.post("/formalPos/getAgentUnboundPos.do", request, ActivityChangeResponse::class.java)
    }

    override fun getActiveListA(request: ActiveARequest): Observable<ActListResult> {
        // The caller's ActiveARequest is sent unchanged, and the reply is decoded as
        // ActListResult.
        return RepositoryUtils.post("/formalPos/getActiveListAVersion.do", request, ActListResult::class.java)
    }

    override fun setPosActive(request: SetPosActiveRequest): Observable<BaseResult> {
        // The reply is decoded only as BaseResult, so callers get a status and no device data.
        return RepositoryUtils.post("/formalPos/setPosActive.do", request, BaseResult::class.java)
    }

    override fun removeSn(request: SnNumRequest): Observable<BaseResult> {
        return RepositoryUtils.post("/formalPos/removeSn.do", request, BaseResult::class.java)
    }
}
