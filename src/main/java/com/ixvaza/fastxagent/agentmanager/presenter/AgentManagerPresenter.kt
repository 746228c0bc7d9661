/*
 * Connects the agent-management screens to a shared AgentManagerIModel. Each constructor takes one
 * screen and its view interface and fills only its own view field or fields. Each public method
 * forwards a request to the model and routes the result back through those fields, and the safe
 * calls skip any field that this instance left null. Most request methods share one shape: show
 * LoadDialog, subscribe to the model's stream, then dismiss and pass data to the view on success,
 * or pass an empty state and show a toast on failure. An instance built for AgentManagerActivity
 * also listens on RxBus for "add_agent_success" and must release that listener through
 * unObservable.
 */
package com.ixvaza.fastxagent.agentmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.model.AgentManagerIModel
import com.ixvaza.fastxagent.agentmanager.model.impl.AgentManagerIModelImpl
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.ContactAgentRequest
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.AgentListNewResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.AgentManagerResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.ContactAgentInfoResponse
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.NextAgentListResult
import com.ixvaza.fastxagent.agentmanager.repository.bean.response.SetContactAgentResponse
import com.ixvaza.fastxagent.agentmanager.ui.activity.AddAgentActivity
import com.ixvaza.fastxagent.agentmanager.ui.activity.AgentDetailedActivity
import com.ixvaza.fastxagent.agentmanager.ui.activity.AgentManagerActivity
import com.ixvaza.fastxagent.agentmanager.ui.activity.AgentNextListActivity
import com.ixvaza.fastxagent.agentmanager.ui.activity.BindAgentActivity
import com.ixvaza.fastxagent.agentmanager.ui.activity.ContactAgentActivity
import com.ixvaza.fastxagent.agentmanager.view.AddAgentIView
import com.ixvaza.fastxagent.agentmanager.view.AddAgentOneIView
import com.ixvaza.fastxagent.agentmanager.view.AgentListIView
import com.ixvaza.fastxagent.agentmanager.view.AgentListNewIView
import com.ixvaza.fastxagent.agentmanager.view.AgentManagerIView
import com.ixvaza.fastxagent.agentmanager.view.BindAgentIView
import com.ixvaza.fastxagent.agentmanager.view.ContactAgentIView
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.LoanAgentListActivity
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.common.bean.response.CommonDetailedResult
import com.ixvaza.fastxagent.common.view.CommonDetailedIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.devicesmanager.ui.activity.AgentFinishApplyActivity
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.mine.repository.bean.ValidationBean
import com.ixvaza.fastxagent.mine.ui.activity.auth.AddAgentOneActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.RealAuthentication
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.lang.ref.WeakReference

import rx.functions.Action1

class AgentManagerPresenter : BasePresenter<Any> {
    /**
     * Host screen, set by every constructor. It is used for LoadDialog show and dismiss and, in
     * some error branches, to resolve the fallback failure text.
     */
    private var mActivity: Activity? = null
    /**
     * Fetched through ViewModelProviders per activity, so every presenter built for the same
     * activity gets the same AgentManagerIModelImpl instance, and that instance survives
     * configuration changes.
     */
    private var mIModel: AgentManagerIModel? = null
    /**
     * Set by the AddAgentActivity and RealAuthentication constructors. It receives addAgent
     * success and validationPhone results.
     */
    private var mAddAgentIView: AddAgentIView? = null
    /**
     * Set only by the AgentDetailedActivity constructor. It is the target of getAgentDetailed.
     */
    private var mCommonDetailedIView: CommonDetailedIView? = null
    /**
     * Set only by the AgentManagerActivity constructor. It receives getAgentManager data and the
     * refresh triggered by the RxBus event.
     */
    private var mAgentManagerIView: AgentManagerIView? = null
    /**
     * Stream registered under "add_agent_success". It is assigned only in the AgentManagerActivity
     * constructor, and unObservable depends on it.
     */
    private var addAgentObservable: Observable<Boolean>? = null
    /**
     * Shared by the AgentNextListActivity and LoanAgentListActivity constructors. Both screens
     * receive getAgentList pages through it.
     */
    private var mAgentListIView: AgentListIView? = null
    /**
     * Set only by the BindAgentActivity constructor. It is told when bindAgent succeeds.
     */
    private var bindView: BindAgentIView? = null
    /**
     * Set only by the ContactAgentActivity constructor. It receives intention-agent pages and the
     * set-success callback.
     */
    private var mConAgentIView:ContactAgentIView ?= null
    /**
     * Set only by the AgentFinishApplyActivity constructor. It receives getFinishApply pages.
     */
    private var mAgentListNewIView:AgentListNewIView ?= null
    /**
     * Set by the AddAgentOneActivity constructor together with the next field. It receives the
     * addAgent success result.
     */
    private var mAddAgentOneIView:AddAgentOneIView ?= null
    /**
     * Receives the photo slot list that getAddAgentOne builds. It is set only by the
     * AddAgentOneActivity constructor.
     */
    private var mUploadPhotoConfigIView:UploadPhotoConfigIView ?= null


    /**
     * Each constructor reads its weak reference once, so the view field keeps the view itself
     * rather than the reference. If the reference is already cleared at this point, the field
     * stays null and every later callback for that view is skipped.
     */
    constructor(activity: BindAgentActivity, weakReference: WeakReference<BindAgentIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        bindView = weakReference.get()
    }

    constructor(activity: AddAgentActivity, weakReference: WeakReference<AddAgentIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAddAgentIView = weakReference.get()
    }

    constructor(activity: RealAuthentication, weakReference: WeakReference<AddAgentIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAddAgentIView = weakReference.get()
    }

    constructor(activity: AgentNextListActivity, weakReference: WeakReference<AgentListIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAgentListIView = weakReference.get()
    }

    constructor(activity: AgentFinishApplyActivity, weakReference: WeakReference<AgentListNewIView>) {

        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAgentListNewIView = weakReference.get()
    }

    constructor(activity: AgentDetailedActivity, weakReference: WeakReference<CommonDetailedIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mCommonDetailedIView = weakReference.get()
    }
    constructor(activity: ContactAgentActivity, weakReference: WeakReference<ContactAgentIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mConAgentIView = weakReference.get()
    }

    /**
     * This constructor takes two references because the same screen both submits the agent and
     * shows the upload slots. getAddAgentOne reaches the screen only through the second reference,
     * and addAgent only through the first.
     */
    constructor(activity: AddAgentOneActivity, weakReference: WeakReference<AddAgentOneIView> ,uploadPhotoConfigIView:WeakReference<UploadPhotoConfigIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAddAgentOneIView = weakReference.get()
        mUploadPhotoConfigIView=uploadPhotoConfigIView.get()

    }

    constructor(activity: LoanAgentListActivity, weakReference: WeakReference<AgentListIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAgentListIView = weakReference.get()
    }

    constructor(activity: AgentManagerActivity, weakReference: WeakReference<AgentManagerIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(AgentManagerIModelImpl::class.java)
        mAgentManagerIView = weakReference.get()
        // The returned stream is kept so that unObservable can unregister the same instance under
        // the same key.
        addAgentObservable = RxBus.get().register("add_agent_success",
                Boolean::class.java)

        // Events are moved to the Android main thread before onRefresh runs, so the view can touch
        // widgets. The Boolean payload is ignored, and any post under this key reloads the list.
        addAgentObservable?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    mAgentManagerIView?.onRefresh()
                }


    }

    /**
     * 绑定代理商
     */
    fun bindAgent(adminName: String?, adminRealname: String?, adminPass: String?) {
        // The dialog is shown before subscribing and dismissed first in both callbacks, so it
        // closes on success and on failure. Errors are handled the same way in the later methods:
        // a ResponseException carries the server's BaseResult, whose msg is shown, and any other
        // Throwable shows the generic request-failure text.
        LoadDialog.show(mActivity)
        mIModel?.bindAgent(adminName, adminRealname, adminPass)
                ?.subscribe(object : Action1<BaseResult> {
                    override fun call(retBean: BaseResult) {
                        LoadDialog.dismiss(mActivity)
                        bindView?.onBindSuccess()
                    }

                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        LoadDialog.dismiss(mActivity)
                        if (t is ResponseException) {
                            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG)
                                    .show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                })
    }

    /**
     * 获取意向代理商列表
     */
    fun getIntentionInfo(pageNo: Int,  isRefresh: Boolean){
        // No loading dialog is shown here. The request sets only pageNo, and other
        // ContactAgentRequest fields keep their defaults.
        val request = ContactAgentRequest()
        request.pageNo = pageNo
        mIModel?.getIntentionInfo(request)
                ?.subscribe(object : Action1<ContactAgentInfoResponse> {
                    override fun call(retBean: ContactAgentInfoResponse) {
                        // The third argument tells the view whether this page came back null or
                        // empty. For example, loading page 2 with isRefresh false and an empty
                        // list gives onAgentList(list, false, true).
                        mConAgentIView?.onAgentList(retBean.getDataList, isRefresh,
                                VerifyUtils.isNullOrEmpty(retBean.getDataList))
                    }

                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        // On failure the view still gets an empty page flagged as empty, so its
                        // refresh or load-more state can finish instead of waiting.
                        mConAgentIView?.onAgentList(mutableListOf(), isRefresh, true)
                        if (t is ResponseException) {
                            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG)
                                    .show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                })
    }

    /**
     * 设置意向代理商
     */
    fun setIntentionInfo(request: ContactAgentRequest){
        // No dialog is shown for this update. Only success reaches the view; failure only shows a
        // toast.
        mIModel?.setIntentionInfo(request)
                ?.subscribe(object : Action1<SetContactAgentResponse> {
                    override fun call(retBean: SetContactAgentResponse) {
                        mConAgentIView?.onSetSuccess()
                    }
                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        if (t is ResponseException) {
                            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG)
                                    .show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                })
    }

    /**
     * 获取代理商列表
     */
    fun getAgentList(pageNo: Int, agentName: String?, isRefresh: Boolean) {
        LoadDialog.show(mActivity)
        // agentName goes to the model unchanged, including null.
        mIModel?.getAgentList(pageNo, agentName)
                ?.subscribe(object : Action1<NextAgentListResult> {
                    override fun call(retBean: NextAgentListResult) {
                        LoadDialog.dismiss(mActivity)
                        mAgentListIView?.onAgentList(retBean.getDataList, isRefresh,
                                VerifyUtils.isNullOrEmpty(retBean.getDataList))
                    }

                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        // Same empty-page fallback as the intention list, so a failed load looks
                        // like "no data" to the list view.
                        mAgentListIView?.onAgentList(mutableListOf(), isRefresh, true)
                        LoadDialog.dismiss(mActivity)
                        if (t is ResponseException) {
                            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG)
                                    .show()
                        } else {
                            // Here the string resource id is passed directly instead of being
                            // resolved through mActivity, so this toast still has its text if
                            // mActivity is null.
                            ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                })
    }

    /**
     * Builds the three upload slots locally without a model call. The two ID-card sides are passed
     * true and the agreement false in the fifth argument, and all three share the trailing values
     * 3 and 8. The list order is the order handed to onPhotoConifg.
     */
    fun getAddAgentOne() {
        val list = mutableListOf<UploadMerchantUserPhoto>()
        list.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "身份证信息", "请上传身份证正面照片",true,3,8 ))
        list.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back, "身份证信息", "请上传身份证反面照片",true,3,8))
        list.add(UploadMerchantUserPhoto("dlsxy", R.drawable.icon_auth_agreement, "代理商协议", "请上传代理商协议照片",false,3,8))
        mUploadPhotoConfigIView?.onPhotoConifg(list)
    }
    /**
     * 完成申请
     */
    fun getFinishApply(pageNo: Int,agentName: String? , applyType: String?,  isRefresh: Boolean){
        LoadDialog.show(mActivity)
        // The model takes applyType before agentName, the reverse of this method's parameter
        // order, so the two values are swapped on the way through.
        mIModel?.getFinishApply(pageNo, applyType,agentName)
                ?.subscribe(object : Action1<AgentListNewResult> {
                    override fun call(retBean: AgentListNewResult) {
                        LoadDialog.dismiss(mActivity)
                        mAgentListNewIView?.onAgentList(retBean.getDataList, isRefresh,
                                VerifyUtils.isNullOrEmpty(retBean.getDataList))
                    }

                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        mAgentListNewIView?.onAgentList(mutableListOf(), isRefresh, true)
                        LoadDialog.dismiss(mActivity)
                        if (t is ResponseException) {
                            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG)
                                    .show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                })
    }

    /**
     * 获取代理商管理
     */
    fun getAgentManager(pageNo: Int, startDate: String?, endDate: String?, isRefresh: Boolean) {
        LoadDialog.show(mActivity)
        // The date strings go to the model as given, nulls included.
        mIModel?.getAgentManager(pageNo, startDate, endDate)
                ?.subscribe(object : Action1<AgentManagerResult> {
                    override fun call(retBean: AgentManagerResult) {
                        LoadDialog.dismiss(mActivity)
                        // Both counters and the list come from the same result. The counters are
                        // pushed before the list.
                        mAgentManagerIView?.onAgentStatistics(retBean.couns, retBean.monthCounts)
                        mAgentManagerIView?.onAgentList(retBean.getDataList, isRefresh,
                                VerifyUtils.isNullOrEmpty(retBean.getDataList))
                    }

                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        // Failure resets both counters to the string "0" and shows an empty page,
                        // so totals from an earlier load do not stay on screen.
                        mAgentManagerIView?.onAgentStatistics("0", "0")
                        mAgentManagerIView?.onAgentList(mutableListOf(), isRefresh, true)
                        LoadDialog.dismiss(mActivity)
                        if (t is ResponseException) {
                            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG)
                                    .show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                })
    }

    /**
     * 添加代理商
     */
    fun addAgent(request: AddAgentRequest, files: MutableList<File>) {
        // The files are sent to the model in the same call as the request.
        LoadDialog.show(mActivity)
        mIModel?.addAgent(request, files)
                ?.subscribe(object : Action1<RealAuthenticationBean> {
                    override fun call(retBean: RealAuthenticationBean) {
                        LoadDialog.dismiss(mActivity)
                        // AddAgentOneActivity's and AddAgentActivity's presenters receive this result.
                        mAddAgentOneIView?.onAddSuccess(retBean)
                        mAddAgentIView?.onSuccess(retBean)
                    }

                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        LoadDialog.dismiss(mActivity)
                        if (t is ResponseException) {
                            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG)
                                    .show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                })
    }

    /**
     * Sends the phone number to the model and returns the result's status to AddAgentIView.
     * isCommit is not used here; it is only passed back, so the view can tell which of its own
     * calls the answer belongs to.
     */
    fun validationPhone(phone: String, isCommit: Boolean) {
        LoadDialog.show(mActivity)
        mIModel?.validationPhone(phone)
                ?.subscribe(object : Action1<ValidationBean> {
                    // The result is declared nullable here, so a null result still dismisses the
                    // dialog and gives the view a null status.
                    override fun call(retBean: ValidationBean?) {
                        LoadDialog.dismiss(mActivity)
                        mAddAgentIView?.validation(retBean?.status, isCommit)
                    }

                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        LoadDialog.dismiss(mActivity)
                        if (t is ResponseException) {
                            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG)
                                    .show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                })
    }

    /**
     * 代理商详情
     */
    fun getAgentDetailed(agentNum: String?) {
        LoadDialog.show(mActivity)
        // agentNum may be null; it is passed straight to the model.
        mIModel?.getAgentDetailed(agentNum)
                ?.subscribe(object : Action1<CommonDetailedResult> {
                    override fun call(retBean: CommonDetailedResult) {
                        LoadDialog.dismiss(mActivity)
                        // The whole result is forwarded without any field picked out, so the view
                        // decides what to display.
                        mCommonDetailedIView?.onCommonDetailed(retBean)
                    }

                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        LoadDialog.dismiss(mActivity)
                        if (t is ResponseException) {
                            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG)
                                    .show()
                        } else {
                            ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG)
                                    .show()
                        }
                    }
                })
    }


    /**
     * Unregisters the "add_agent_success" stream. addAgentObservable is assigned only by the
     * AgentManagerActivity constructor, so the !! throws NullPointerException on an instance built
     * any other way; call this only on that instance, and only once its screen is done with it.
     */
    fun unObservable() {
        RxBus.get()
                .unregister("add_agent_success", addAgentObservable!!)
    }
}
