/*
 * Presents the device-management screens. It forwards each user request to a shared DevicesIModel
 * and sends the outcome back to whichever view interface the chosen constructor stored. Each
 * constructor binds one screen: it records the Activity for the loading dialog and string lookups,
 * gets the model through ViewModelProviders scoped to that Activity or Fragment, and keeps one
 * view, leaving the other view fields null. Request methods show LoadDialog (except
 * getAgentUnboundPos), subscribe to the model's stream, close the dialog on both outcomes, and on
 * failure toast a server message or a generic string. Two constructors also listen to RxBus events
 * to trigger refreshes, which must later be unregistered through unObservable or
 * unDevicesManagerObservable.
 */
package com.ixvaza.fastxagent.devicesmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.ui.activity.CooperationPartnerQueryActivity
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.devicesmanager.model.DevicesIModel
import com.ixvaza.fastxagent.devicesmanager.model.impl.DevicesIModelImpl
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.ActiveARequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.DeviceAllocateRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.GetAgentUnboundPosRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.PosAscriptionRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.SetPosActiveRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.SnNumRequest
import com.ixvaza.fastxagent.devicesmanager.repository.bean.request.UnboundDevicesRequest
import com.ixvaza.fastxagent.devicesmanager.ui.activity.ActivityChangeActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.ActivityChangelistActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.AllocateRecordActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.AllocateRecordDetailsActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.BindDevicesActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.BindDevicesForBusinessActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.DevicesManagerActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.MeDevicesActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.PosAscriptionActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.RemoveSNActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.SelectDevicesActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.UnboundDevicesActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.UnboundDevicesManagerFragment
import com.ixvaza.fastxagent.devicesmanager.ui.fragment.ActivationDevicesChildFragment
import com.ixvaza.fastxagent.devicesmanager.view.ActivationDevicesIView
import com.ixvaza.fastxagent.devicesmanager.view.ActivityChangeIView
import com.ixvaza.fastxagent.devicesmanager.view.AllocateDetailsIView
import com.ixvaza.fastxagent.devicesmanager.view.AllocateRecordIView
import com.ixvaza.fastxagent.devicesmanager.view.BindPosIView
import com.ixvaza.fastxagent.devicesmanager.view.DevicesManagerIView
import com.ixvaza.fastxagent.devicesmanager.view.MeDevicesIView
import com.ixvaza.fastxagent.devicesmanager.view.PosAscriptionIView
import com.ixvaza.fastxagent.devicesmanager.view.RemoveSnIView
import com.ixvaza.fastxagent.devicesmanager.view.UnboundDevicesIView
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference

import rx.functions.Action1

/**
 * One class serves many screens. A method meant for another screen still sends its request and
 * shows its dialog, but its view field is null, so the ?. callbacks deliver nothing.
 */
class DevicesPresenter: BasePresenter<Any> {
    /**
     * Host for LoadDialog.show and dismiss and for getString on the generic failure text. For the
     * fragment constructors it is the fragment's activity.
     */
    private var mActivity: Activity
    /**
     * Obtained from ViewModelProviders, so presenters created for the same Activity or Fragment
     * share one DevicesIModelImpl instance.
     */
    private var mIModel: DevicesIModel
    /**
     * Each view field is assigned only by the constructors whose view type matches. Every callback
     * goes through ?., so an unset field turns the callback into a no-op.
     */
    private var mAllocateRecordIView: AllocateRecordIView?=null
    private var mActivityChangeIView: ActivityChangeIView?=null
    private var mAllocateDetailsIView: AllocateDetailsIView?=null
    private var mBindPosView: BindPosIView?=null
    private var mView: DevicesManagerIView? = null
    /**
     * Set only by the DevicesManagerActivity constructor. unDevicesManagerObservable dereferences
     * it with !!, so that method only works on presenters built that way.
     */
    private var devicesManagerObservable: Observable<Boolean>? = null
    private var mMeDevicesIView: MeDevicesIView?=null
    /**
     * Set only by the MeDevicesActivity constructor, and unObservable relies on it being non-null.
     */
    private var bindDevicesObservable: Observable<Boolean>? = null
    private var posAscriptionIView: PosAscriptionIView?=null
    private var mRemoveSnIView: RemoveSnIView?=null
    private var mUnboundDevicesIView: UnboundDevicesIView?=null
    private var mActivationDevicesIView: ActivationDevicesIView?=null

    /*商户绑定机具*/
    constructor(activity: BindDevicesForBusinessActivity, weakReference: WeakReference<BindPosIView>) : super(){
        this.mActivity = activity
        // ViewModelProviders.of(activity) scopes the model to this Activity, so it outlives
        // configuration changes and is shared with other presenters of the same Activity.
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        // The view is read from the WeakReference once. If the reference is already cleared, the
        // field stays null and every BindPosIView callback is skipped.
        mBindPosView = weakReference.get()
    }

    /*绑定机具*/
    constructor(activity: BindDevicesActivity, weakReference: WeakReference<BindPosIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mBindPosView = weakReference.get()
    }

    /*机具管理首页，划拨成功后刷新*/
    constructor(activity: DevicesManagerActivity, weakReference: WeakReference<DevicesManagerIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mView = weakReference.get()
        // Registers under the "device_allot_success" tag, so any post to that tag refreshes the
        // manager home page. Only the event matters; the Boolean payload is ignored.
        devicesManagerObservable = RxBus.get().register("device_allot_success", Boolean::class.java)
        // observeOn moves onRefresh to the Android main thread before the view is touched. The
        // returned Disposable is not kept, so removal happens only through
        // unDevicesManagerObservable.
        devicesManagerObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Consumer<Boolean> {
            override fun accept(isAllot: Boolean) {
                // mView is read when the event arrives, so a null view makes the event a no-op.
                mView?.onRefresh()
            }
        })
    }

    /*机具划拨记录*/
    constructor(activity: AllocateRecordActivity, weakReference: WeakReference<AllocateRecordIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mAllocateRecordIView = weakReference.get()
    }

    /*机具划拨记录*/
    constructor(activity: CooperationPartnerQueryActivity, weakReference: WeakReference<AllocateRecordIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mAllocateRecordIView = weakReference.get()
    }

    /*机具划拨详情*/
    constructor(activity: AllocateRecordDetailsActivity, weakReference: WeakReference<AllocateDetailsIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mAllocateDetailsIView = weakReference.get()
    }

    /*我的机具数据*/
    constructor(activity: MeDevicesActivity, weakReference: WeakReference<MeDevicesIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mMeDevicesIView = weakReference.get()
        // Same pattern as the manager page: each "bind_device_success" event refreshes the device
        // list on the main thread, ignoring the Boolean value, until unObservable removes the
        // registration.
        bindDevicesObservable = RxBus.get().register("bind_device_success", Boolean::class.java)
        bindDevicesObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Consumer<Boolean> {
            override fun accept(isBind: Boolean) {
                mMeDevicesIView?.onRefresh()
            }
        })
    }

    /*未绑定机具*/
    constructor(activity: UnboundDevicesActivity, weakReference: WeakReference<UnboundDevicesIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mUnboundDevicesIView = weakReference.get()
    }

    /*选择机具*/
    constructor(activity: SelectDevicesActivity, weakReference: WeakReference<UnboundDevicesIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mUnboundDevicesIView = weakReference.get()
    }

    /*POS机归属*/
    constructor(activity: PosAscriptionActivity, weakReference: WeakReference<PosAscriptionIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        posAscriptionIView = weakReference.get()
    }

    /*激活机具*/
    constructor(fragment: ActivationDevicesChildFragment, weakReference: WeakReference<ActivationDevicesIView>) : super(){
        // The activity comes from the fragment's mActivity property, while the model is scoped to
        // the fragment itself rather than to its activity.
        this.mActivity = fragment.mActivity
        mIModel = ViewModelProviders.of(fragment).get(DevicesIModelImpl::class.java)
        mActivationDevicesIView = weakReference.get()
    }

    /*未绑定机具*/
    constructor(fragment: UnboundDevicesManagerFragment, weakReference: WeakReference<UnboundDevicesIView>) : super(){
        // activity!! throws if the fragment is not attached yet, so this presenter must be created
        // after attachment. The model is again fragment-scoped.
        this.mActivity = fragment.activity!!
        mIModel = ViewModelProviders.of(fragment).get(DevicesIModelImpl::class.java)
        mUnboundDevicesIView = weakReference.get()
    }

    /*选择激活的活动列表*/
    constructor(activity: ActivityChangelistActivity, weakReference: WeakReference<ActivityChangeIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mActivityChangeIView = weakReference.get()
    }

    /*查询POS机列表*/
    constructor(activity: ActivityChangeActivity, weakReference: WeakReference<ActivityChangeIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mActivityChangeIView = weakReference.get()
    }

    /*移除序列号*/
    constructor(activity: RemoveSNActivity, weakReference: WeakReference<RemoveSnIView>) : super(){
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(DevicesIModelImpl::class.java)
        mRemoveSnIView = weakReference.get()
    }

    /*移除序列号提交，code为500时交给界面处理*/
    fun removeSn(request: SnNumRequest){
        // The dialog is shown before subscribing, and both the success and the error Action1
        // dismiss it, so either outcome closes it.
        LoadDialog.show(mActivity)
        mIModel.removeSn(request).subscribe(Action1{
            LoadDialog.dismiss(mActivity)
            mRemoveSnIView?.onRemoveSuccess()
        }, Action1{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                // Apart from code 500, a ResponseException only toasts its server message, and any
                // other Throwable toasts the generic failure text; neither case reaches the view.
                if (it.baseResult.code == 500){
                    mRemoveSnIView?.onRemoveFail(it.baseResult.msg)
                }else{
                    ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
                }
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*设置POS机活动*/
    fun setPosActive(request: SetPosActiveRequest){
        LoadDialog.show(mActivity)
        // onSetSuccess carries no data and is called only on success. A failure never reaches
        // mActivityChangeIView, only the toast.
        mIModel.setPosActive(request).subscribe(Action1{
            LoadDialog.dismiss(mActivity)
            mActivityChangeIView?.onSetSuccess()
        }, Action1{
            LoadDialog.dismiss(mActivity)
            // This error split repeats in every method: a ResponseException shows baseResult.msg,
            // and any other Throwable shows R.string.text_please_request_failure. Both toasts use
            // AppContext and Toast.LENGTH_LONG.
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }

    /*A类查询活动列表*/
    fun getActiveListA(request: ActiveARequest){
        LoadDialog.show(mActivity)
        mIModel.getActiveListA(request).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            // Only getDataList of the response is forwarded; every other field of it is dropped
            // here.
            mActivityChangeIView?.onGetActiveList(it.getDataList)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*查询代理未绑定的POS*/
    fun getAgentUnboundPos(pageNo: Int?, machineNum: String?, isRefresh: Boolean){
        // The request is built here from the arguments. Unlike the other requests, this one shows
        // no LoadDialog.
        val request = GetAgentUnboundPosRequest()
        // posType always comes from NetConfig.merType and never from the caller.
        request.posType = NetConfig.merType
        request.pageNo = pageNo
        request.machineNum = machineNum
        mIModel.getAgentUnboundPos(request).subscribe(Action1{
            // The third argument is true when the page is null or empty. An empty page gives (that
            // list, isRefresh, true); a page of 10 items gives false.
            mActivityChangeIView?.onGetList(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, Action1{
            // On failure the view still gets a call, with a fresh empty list and true, so its list
            // handling runs as it would for an empty page.
            mActivityChangeIView?.onGetList(mutableListOf(), isRefresh, true)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*获取POS机归属*/
    fun getPosAscription(request: PosAscriptionRequest) {
        LoadDialog.show(mActivity)
        mIModel.getPosAscription(request).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            // Passes the whole response object, unlike the list methods, which pass only
            // getDataList.
            posAscriptionIView?.onGetPosAscription(it)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            // Failure sends null to the same callback, so onGetPosAscription must accept null as
            // meaning no result.
            posAscriptionIView?.onGetPosAscription(null)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*绑定POS机*/
    fun bindPos(merno: String?, posno: String?) {
        LoadDialog.show(mActivity)
        // merno and posno go straight to the model without a request object or checks here, so
        // nulls are passed through.
        mIModel.bindPos(merno,posno).subscribe(Action1{
            LoadDialog.dismiss(mActivity)
            mBindPosView?.onBindPosSuccess()
        }, Action1{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*机具管理首页配置信息*/
    fun getDevicesHomeInfo() {
        LoadDialog.show(mActivity)
        mIModel.getDevicesHomeInfo().subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            mView?.onDevicesManagerConfig(it)
        }, Action1 {
            // On failure the view first gets a null config, then the dialog closes and the toast
            // appears.
            mView?.onDevicesManagerConfig(null)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*合伙人划拨记录*/
    fun getAllocateRecord(pageNo: Int, tAgentName: String?){
        LoadDialog.show(mActivity)
        // Passes 1 as the model's third argument, while the isRefresh overload below passes 2;
        // that number is the only difference in the request.
        mIModel.getAllocateRecord(pageNo, tAgentName, 1).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            VerifyUtils.isNullOrEmpty(it?.getDataList)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*合伙人划拨记录*/
    fun getAllocateRecord(pageNo: Int, tAgentName: String?, isRefresh: Boolean){
        LoadDialog.show(mActivity)
        // This overload passes 2 and delivers the page to mAllocateRecordIView, which either the
        // AllocateRecordActivity or the CooperationPartnerQueryActivity constructor can set.
        mIModel.getAllocateRecord(pageNo, tAgentName, 2).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            mAllocateRecordIView?.onAllocateRecord(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, Action1 {
            // On error the view receives an empty list with true before the dialog closes,
            // matching the empty-page path.
            mAllocateRecordIView?.onAllocateRecord(mutableListOf(), isRefresh, true)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*合伙人划拨记录明细，终端类型固定传"4"*/
    fun getAllocateDetails(pageNo: Int, agentNum: String?, addDate: String?, isbound: String?, activate: String?
                           , manuNum: String?, machineModel: String?, terminalType: String?, isRefresh: Boolean){
        LoadDialog.show(mActivity)
        // The arguments are forwarded by position, and most are nullable Strings. Swapping two of
        // them still compiles but sends them in each other's places.
        mIModel.getAllocateDetails(pageNo,agentNum,addDate,isbound,activate,manuNum,machineModel,"4").subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            mAllocateDetailsIView?.onAllocateDetails(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, Action1 {
            mAllocateDetailsIView?.onAllocateDetails(mutableListOf(), isRefresh, true)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*我的机具列表数据*/
    fun getMeDevices(pageNo: Int, actId: String?, agentNum: String?, isbound: String?,
                     activate: String?, machineModel: String?, manuNum: String?, machineNum: String?,
                     machineType: String?, standardStatuss: String?, isRefresh: Boolean){
        LoadDialog.show(mActivity)
        // Ten arguments are forwarded by position. The order differs from getAllocateDetails: here
        // machineModel comes before manuNum, while there manuNum comes first.
        mIModel.getMeDevices(pageNo,actId,agentNum,isbound,activate,machineModel,manuNum,machineNum,machineType,standardStatuss).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            mMeDevicesIView?.onDevicesInfo(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, Action1 {
            mMeDevicesIView?.onDevicesInfo(mutableListOf(), isRefresh, true)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*查询未绑定机具*/
    fun getUnboundDevices(pageNo: Int, actId: String?, manuNum: String?, machineModel: String?, source: String?,
                          posType: String?, isRefresh: Boolean, actName: String?, startSN: String?, endSN: String?){
        LoadDialog.show(mActivity)
        // Builds the nine-argument UnboundDevicesRequest with NetConfig.merType as its sixth
        // value, between source and actName.
        val request = UnboundDevicesRequest(pageNo, actId, manuNum, machineModel, source, NetConfig.merType, actName, startSN, endSN)
        mIModel.getUnboundDevices(request).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            mUnboundDevicesIView?.onDevicesInfo(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, Action1 {
            mUnboundDevicesIView?.onDevicesInfo(mutableListOf(), isRefresh, true)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*选择机具*/
    fun getSelectDevices(pageNo: Int, actId: String?, agentNum: String?, posType: String?, isRefresh: Boolean,
                         startSN: String?, endSN: String?) {
        LoadDialog.show(mActivity)
        // Uses the six-argument UnboundDevicesRequest constructor with agentNum and the caller's
        // posType. It calls the same model method as getUnboundDevices, and both report to
        // mUnboundDevicesIView.
        val request = UnboundDevicesRequest(pageNo, actId, agentNum, posType, startSN, endSN)
        mIModel.getUnboundDevices(request).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            mUnboundDevicesIView?.onDevicesInfo(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, Action1 {
            mUnboundDevicesIView?.onDevicesInfo(mutableListOf(), isRefresh, true)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*根据SN查询机具详情*/
    fun getDeviceInfoForSn(machineNum: String?){
        LoadDialog.show(mActivity)
        mIModel.getDeviceInfoForSn(machineNum).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            // onDevicesInfoDetails is called first with the transfer record and then, if posInfo
            // has entries, again with a POS entry. The view can therefore get two calls per
            // lookup, in that order.
            mMeDevicesIView?.onDevicesInfoDetails(it.transfer)
            /*有POS信息时取第一条*/
            if (it.posInfo !=null && it.posInfo!!.isNotEmpty()){
                mMeDevicesIView?.onDevicesInfoDetails(it.posInfo!![0])
            }
        }, Action1 {
            // Unlike the list methods, a failure sends nothing to the view; only the toast reports
            // it.
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*机具分配*/
    fun deviceAllocate(agentNum: String?, machineNum: String?, devicesType: String?, applyType: String?, id: String?){
        LoadDialog.show(mActivity)
        // The five values go into DeviceAllocateRequest in the order agentNum, machineNum,
        // devicesType, applyType, id. Success only calls onAllocateSuccess, with no data.
        val request = DeviceAllocateRequest(agentNum, machineNum, devicesType, applyType, id)
        mIModel.deviceAllocate(request).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            mUnboundDevicesIView?.onAllocateSuccess()
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /*激活机具列表数据*/
    fun getActivationDevices(type: Int?, pageNo: Int, machineNum: String?, startDate: String?, endDate: String?,
                             agentNum: String?, actName: String?, isRefresh: Boolean){
        LoadDialog.show(mActivity)
        mIModel.getActivationDevices(type, pageNo, machineNum, startDate, endDate, agentNum, actName).subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            // A null counts becomes "0", so the view always receives a string; for example, counts
            // "12" passes through unchanged.
            mActivationDevicesIView?.onCounts(it.counts?:"0")
            mActivationDevicesIView?.onActivationDevices(it.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))
        }, Action1 {
            // Failure resets the count to "0" and sends an empty list with true, so both parts of
            // the view fall back together.
            mActivationDevicesIView?.onCounts("0")
            mActivationDevicesIView?.onActivationDevices(mutableListOf(), isRefresh, true)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException){
                ToastUtils.makeText(AppContext.get(), it.baseResult.msg, Toast.LENGTH_LONG).show()
            }else{
                ToastUtils.makeText(AppContext.get(), mActivity.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Removes the "bind_device_success" registration made by the MeDevicesActivity constructor. On
     * a presenter built by any other constructor, bindDevicesObservable!! throws
     * NullPointerException.
     */
    public fun unObservable(){
        RxBus.get().unregister("bind_device_success", bindDevicesObservable!!)
    }

    /**
     * Counterpart for "device_allot_success". It works only after the DevicesManagerActivity
     * constructor; otherwise the !! throws.
     */
    public fun unDevicesManagerObservable(){
        RxBus.get().unregister("device_allot_success", devicesManagerObservable!!)
    }
}
