/*
 * Acts as the presenter for the user, wallet, settlement-card, password, SMS and
 * withdrawal-management screens. It turns screen input into calls on a UserModel and routes each
 * result back to whichever view interface the host screen supplied. Each constructor binds the
 * presenter to one host, gets the model through ViewModelProviders scoped to that host, and fills
 * only the view field that host supplies, so a call whose result targets a different view field
 * completes without updating any screen. Nearly every network method shows LoadDialog, subscribes
 * to the model's observable and dismisses the dialog in both callbacks, then forwards the result
 * or toasts the server message from a ResponseException or a generic failure string. A successful
 * SMS send starts a shared countdown timer whose ticks go to the register or forgot-password view,
 * and the timer is cancelled when the lifecycle callback reports ON_DESTROY.
 */
package com.ixvaza.fastxagent.mine.presenter

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.os.CountDownTimer
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.businessmanager.ui.activity.WithdrawalManageVerifyActivity
import com.ixvaza.fastxagent.businessmanager.ui.fragment.WithdrawalManageFragment
import com.ixvaza.fastxagent.businessmanager.view.WithdrawalManageFragmentIView
import com.ixvaza.fastxagent.businessmanager.view.WithdrawalManageVerifyIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.component.util.MD5Utils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.component.util.signcheck.LDPwdEncryptUtils
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.main.repository.bean.HomeNav
import com.ixvaza.fastxagent.main.ui.MainActivity
import com.ixvaza.fastxagent.main.ui.fragment.HomeFragment
import com.ixvaza.fastxagent.mine.model.UserModel
import com.ixvaza.fastxagent.mine.model.impl.UserIModelImpl
import com.ixvaza.fastxagent.mine.repository.bean.request.AccountsListRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.PageNoRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.PassWordRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.RecruitTeamRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.RevertDetailRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.WithdrawalManageApplyForRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.WithdrawalManageAuditRequest
import com.ixvaza.fastxagent.mine.repository.bean.request.WithdrawalManageListRequest
import com.ixvaza.fastxagent.mine.repository.bean.response.CardListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult
import com.ixvaza.fastxagent.mine.repository.bean.response.PayPassSmsResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitDetailResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertDetailResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ProfitRevertListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.RecruitTeamResponse
import com.ixvaza.fastxagent.mine.repository.bean.response.UpdateFreezeStateResult
import com.ixvaza.fastxagent.mine.repository.bean.response.UpdatePayPassResult
import com.ixvaza.fastxagent.mine.repository.bean.response.ValidationPayPassResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WalletTypeResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WithdrawalManageListResult
import com.ixvaza.fastxagent.mine.repository.bean.response.WithdrawalResult
import com.ixvaza.fastxagent.mine.ui.activity.AccountDetailActivity
import com.ixvaza.fastxagent.mine.ui.activity.AddSettlementCardActivity
import com.ixvaza.fastxagent.mine.ui.activity.BindEnterpriseBusinessActivity
import com.ixvaza.fastxagent.mine.ui.activity.BindPersonalBusinessActivity
import com.ixvaza.fastxagent.mine.ui.activity.CardListActivityNew
import com.ixvaza.fastxagent.mine.ui.activity.FeedbackActivity
import com.ixvaza.fastxagent.mine.ui.activity.FindIdForgetPwdActivity
import com.ixvaza.fastxagent.mine.ui.activity.FindPayPasswordActivity
import com.ixvaza.fastxagent.mine.ui.activity.ForgetPwdActivity
import com.ixvaza.fastxagent.mine.ui.activity.MyBalanceActivity
import com.ixvaza.fastxagent.mine.ui.activity.PayPasswordActivity
import com.ixvaza.fastxagent.mine.ui.activity.ProfitDetailActivity
import com.ixvaza.fastxagent.mine.ui.activity.ProfitRevertDetailActivity
import com.ixvaza.fastxagent.mine.ui.activity.RecruitTeamActivity
import com.ixvaza.fastxagent.mine.ui.activity.RegisterActivity
import com.ixvaza.fastxagent.mine.ui.activity.SettingActivity
import com.ixvaza.fastxagent.mine.ui.activity.SettlementActivity
import com.ixvaza.fastxagent.mine.ui.activity.UpdatePwdActivity
import com.ixvaza.fastxagent.mine.ui.activity.UserAdvanceActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.BindSettlementCardActivity
import com.ixvaza.fastxagent.mine.ui.fragment.ProfitRevertFragment
import com.ixvaza.fastxagent.mine.ui.fragment.UserFragment
import com.ixvaza.fastxagent.mine.view.AccountDetailIView
import com.ixvaza.fastxagent.mine.view.BindBusinessIView
import com.ixvaza.fastxagent.mine.view.CardInfoIView
import com.ixvaza.fastxagent.mine.view.MineIView
import com.ixvaza.fastxagent.mine.view.ProfitDetailIView
import com.ixvaza.fastxagent.mine.view.ProfitRevertIView
import com.ixvaza.fastxagent.mine.view.RecruitTeamIView
import com.ixvaza.fastxagent.mine.view.RegisterIView
import com.ixvaza.fastxagent.mine.view.SettingPayPassIView
import com.ixvaza.fastxagent.mine.view.UserAdvanceIView
import com.ixvaza.fastxagent.mine.view.UserSMSIView
import com.ixvaza.fastxagent.mine.view.WithdrawalManageApplyForIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

import rx.functions.Action1

/**
 * Extends BasePresenter<Any> and overrides its onLifecycleChanged hook. The secondary constructors
 * each pair one host type with the view interface that host implements, and there is no primary
 * constructor.
 */
class UserPresenter : BasePresenter<Any> {

    /**
     * Host activity, used as the LoadDialog owner, for getString lookups, as the toast context in
     * the later methods, and in the RegisterActivity type check that routes countdown ticks. For
     * fragment hosts it is the fragment's activity, read once at construction.
     */
    private var mActivity: Activity? = null
    /**
     * Model obtained per host through ViewModelProviders. It is nullable and every call goes
     * through ?., so a null model means no request is made and no callback runs.
     */
    private var mUserModel: UserModel? = null
    /**
     * Each view field from here down is assigned only in the constructors that receive its
     * interface and stays null otherwise. Callbacks reach it through ?., so a result meant for an
     * unset view is dropped without error.
     */
    private var withdrawalManageVerifyIView: WithdrawalManageVerifyIView? = null
    private var withdrawalManageFragmentIView: WithdrawalManageFragmentIView? = null
    private var mineIView: MineIView? = null
    private var accountDetailIView: AccountDetailIView? = null
    private var bindBusinessIView: BindBusinessIView? = null
    private var cardInfoIView: CardInfoIView? = null
    private var settingPayPassIView: SettingPayPassIView? = null
    /**
     * Assigned only by the ForgetPwdActivity constructor. It receives countdown ticks whenever the
     * host is not a RegisterActivity.
     */
    private var smsIView: UserSMSIView? = null
    private var profitDetailIView: ProfitDetailIView? = null
    private var mProfitRevertIView: ProfitRevertIView? = null
    private var recruitTeamIView: RecruitTeamIView? = null
    /**
     * Register screen view. It gets the verify and register results, and it also gets countdown
     * ticks when the host is a RegisterActivity.
     */
    private var iView: RegisterIView? = null
    private var userAdvanceIView: UserAdvanceIView? = null
    /**
     * Set only by the UserFragment constructor, which fills both this field and mineIView.
     */
    private var withdrawalManageApplyForIView: WithdrawalManageApplyForIView? = null
    //倒计时
    private var mCountTime: CountTime? = null


    /**
     * The WeakReference is read once here, so the field holds the view itself. If the reference is
     * already cleared, the field stays null and every register, verify and countdown callback is
     * skipped.
     */
    constructor(registerActivity: RegisterActivity,weakView: WeakReference<RegisterIView>){
        mActivity = registerActivity
        // ViewModelProviders.of returns the model stored for this owner, so a presenter created
        // again for the same live activity reuses the same UserIModelImpl instance.
        mUserModel = ViewModelProviders.of(registerActivity).get(UserIModelImpl::class.java)
        iView = weakView.get()
    }

    /**
     * No view is supplied here, so this host can only use methods that report through a
     * LoadListener or only show toasts. The same holds for the SettlementActivity,
     * FeedbackActivity, SettingActivity, AddSettlementCardActivity, FindIdForgetPwdActivity and
     * MainActivity constructors.
     */
    constructor(updatePwdActivity: UpdatePwdActivity) {
        this.mActivity = updatePwdActivity
        mUserModel = ViewModelProviders.of(updatePwdActivity).get(UserIModelImpl::class.java)
    }

    constructor(activity: WithdrawalManageVerifyActivity, weakView: WeakReference<WithdrawalManageVerifyIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        withdrawalManageVerifyIView = weakView.get()
    }

    constructor(fragment: WithdrawalManageFragment, weakView: WeakReference<WithdrawalManageFragmentIView>) {
        // fragment.activity is read once at this point. The presenter keeps that activity even
        // though the model below is scoped to the fragment.
        this.mActivity = fragment.activity
        // Scoping to the fragment gives it a model instance separate from the one its activity
        // would get.
        mUserModel = ViewModelProviders.of(fragment).get(UserIModelImpl::class.java)
        withdrawalManageFragmentIView = weakView.get()
    }

    /**
     * The only constructor that fills two views: mineIView for user info and nav data, and
     * withdrawalManageApplyForIView for the freeze-state and apply results.
     */
    constructor(userFragment: UserFragment, weakView: WeakReference<MineIView>, applyForIView: WeakReference<WithdrawalManageApplyForIView>) {
        this.mActivity = userFragment.activity
        mUserModel = ViewModelProviders.of(userFragment).get(UserIModelImpl::class.java)
        mineIView = weakView.get()
        withdrawalManageApplyForIView = applyForIView.get()
    }

    /**
     * HomeFragment shares MineIView with UserFragment and MyBalanceActivity, so getUserInfo and
     * getUserTopNavData report to whichever of these built the presenter.
     */
    constructor(homeFragment: HomeFragment, weakView: WeakReference<MineIView>) {
        this.mActivity = homeFragment.activity
        mUserModel = ViewModelProviders.of(homeFragment).get(UserIModelImpl::class.java)
        mineIView = weakView.get()
    }

    constructor(activity: SettlementActivity) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }

    /**
     * MyBalanceActivity receives user info through mineIView, the same way the two fragment hosts
     * do.
     */
    constructor(activity: MyBalanceActivity, weakView: WeakReference<MineIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        mineIView = weakView.get()
    }

    constructor(activity: FeedbackActivity) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }

    constructor(activity: UserAdvanceActivity, weakView: WeakReference<UserAdvanceIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        userAdvanceIView = weakView.get()
    }

    /**
     * Fills accountDetailIView, which both accountsList and getWalletType report to.
     */
    constructor(activity: AccountDetailActivity, weakView: WeakReference<AccountDetailIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        accountDetailIView = weakView.get()
    }

    constructor(settingActivity: SettingActivity) {
        this.mActivity = settingActivity
        mUserModel = ViewModelProviders.of(settingActivity).get(UserIModelImpl::class.java)
    }

    constructor(activity: RecruitTeamActivity, weakView: WeakReference<RecruitTeamIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        recruitTeamIView = weakView.get()
    }

    /**
     * The ProfitRevertFragment constructor and the ProfitRevertDetailActivity constructor below
     * both fill mProfitRevertIView, which getRevertList and getRevertDetail both report to.
     */
    constructor(fragment: ProfitRevertFragment, weakView: WeakReference<ProfitRevertIView>) {
        this.mActivity = fragment.activity
        mUserModel = ViewModelProviders.of(fragment).get(UserIModelImpl::class.java)
        mProfitRevertIView = weakView.get()
    }

    constructor(activity: ProfitRevertDetailActivity, weakView: WeakReference<ProfitRevertIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        mProfitRevertIView = weakView.get()
    }

    constructor(activity: AddSettlementCardActivity) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }

    constructor(activity: FindIdForgetPwdActivity) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }

    /**
     * The personal binding host and the enterprise binding host both fill bindBusinessIView, which
     * receives the success result of bindBusiness.
     */
    constructor(activity: BindPersonalBusinessActivity, weakView: WeakReference<BindBusinessIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        bindBusinessIView = weakView.get()
    }

    constructor(activity: CardListActivityNew, weakView: WeakReference<CardInfoIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        cardInfoIView = weakView.get()
    }

    /**
     * PayPasswordActivity and FindPayPasswordActivity share settingPayPassIView. That view
     * receives results from updatePayPass, validationPayPass, withdrawal and payPassSms.
     */
    constructor(activity: PayPasswordActivity, weakView: WeakReference<SettingPayPassIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        settingPayPassIView = weakView.get()
    }

    constructor(activity: FindPayPasswordActivity, weakView: WeakReference<SettingPayPassIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        settingPayPassIView = weakView.get()
    }

    /**
     * The only constructor that fills smsIView, the target of countdown ticks for every host other
     * than RegisterActivity.
     */
    constructor(activity: ForgetPwdActivity, weakView: WeakReference<UserSMSIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        smsIView = weakView.get()
    }

    constructor(activity: MainActivity) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
    }

    constructor(activity: BindEnterpriseBusinessActivity, weakView: WeakReference<BindBusinessIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        bindBusinessIView = weakView.get()
    }

    /**
     * Fills profitDetailIView, which only profitDetail reports to.
     */
    constructor(activity: ProfitDetailActivity, weakView: WeakReference<ProfitDetailIView>) {
        this.mActivity = activity
        mUserModel = ViewModelProviders.of(activity).get(UserIModelImpl::class.java)
        profitDetailIView = weakView.get()
    }

    /**
     * 商户提现管理
     */

    fun withdrawalManageList(status:String?,startDate:String?,endDate:String?,pageNo:String,isRefresh:Boolean){
        // The four filters are copied as given, so null status or dates stay null on the request.
        // pageNo is a String here, while the other paged calls take an Int.
        var  withdrawalManageListRequest:WithdrawalManageListRequest = WithdrawalManageListRequest()
        withdrawalManageListRequest.endDate = endDate
        withdrawalManageListRequest.status = status
        withdrawalManageListRequest.startDate = startDate
        withdrawalManageListRequest.pageNo = pageNo

        // The dialog is shown before subscribing and is dismissed first in both callbacks, so it
        // closes whether the request succeeds or fails.
        LoadDialog.show(mActivity)
        mUserModel?.withdrawalManageList(withdrawalManageListRequest)?.subscribe(Action1<WithdrawalManageListResult> {
            withdrawalManageListResult ->
            LoadDialog.dismiss(mActivity)
            // isRefresh is not put on the request. It only travels back to the view alongside the
            // result.
            withdrawalManageFragmentIView?.onSuccess(withdrawalManageListResult,isRefresh)
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            // A ResponseException carries the server's BaseResult, so its msg is shown. Any other
            // Throwable gets the generic text_please_request_failure string. The methods below
            // repeat this split.
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * No loading dialog is shown for this list. The page number is wrapped in a PageNoRequest, and
     * type is passed to the model beside it.
     */
    fun getRevertList(pageNo: Int,type:Int,isRefresh: Boolean) {
        mUserModel?.getRevertList(PageNoRequest(pageNo),type)?.subscribe(Action1<ProfitRevertListResult>{

            // The third argument is true when the returned list is null or empty, as judged by
            // VerifyUtils.isNullOrEmpty.
            mProfitRevertIView?.onGetList(it.getDataList,isRefresh, VerifyUtils.isNullOrEmpty(it.getDataList))

        },Action1<Throwable>{
            // On failure the view still gets a call, with a new empty list and the flag set to
            // true. It receives the same shape of update as an empty page, and the toast follows.
            mProfitRevertIView?.onGetList(ArrayList(),isRefresh,true)

            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun getRevertDetail(request:RevertDetailRequest,type:Int) {
        LoadDialog.show(mActivity)
        mUserModel?.getRevertDetail(request, type)?.subscribe(Action1<ProfitRevertDetailResult>{
            LoadDialog.dismiss(mActivity)
            mProfitRevertIView?.onGetDetail(it)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            // Passes null on failure, so onGetDetail has to accept null as well as a result.
            mProfitRevertIView?.onGetDetail(null)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * isRefresh is a nullable Boolean here and is forwarded unchanged to recruitTeamIView.
     */
    fun getRecruitTeam(request: RecruitTeamRequest,isRefresh: Boolean?) {
        LoadDialog.show(mActivity)
        mUserModel?.getRecruitTeam(request)?.subscribe(Action1<RecruitTeamResponse>{
            LoadDialog.dismiss(mActivity)
            recruitTeamIView?.onSuccess(it,isRefresh)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 修改冻结状态
     */

    fun updateFreezeState(drawalType:String?){
        LoadDialog.show(mActivity)
        // The model call takes no arguments, so drawalType never leaves the presenter.
        mUserModel?.updateFreezeState()?.subscribe(Action1<UpdateFreezeStateResult> {
            updateFreezeStateResult ->
            LoadDialog.dismiss(mActivity)
            // drawalType is returned to the view together with the server's cashFrozenStatus.
            withdrawalManageApplyForIView?.updateState(updateFreezeStateResult.cashFrozenStatus,drawalType)
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
     * 点击申请
     */
    fun withdrawalManageApplyFor(){
        // Sends a freshly constructed WithdrawalManageApplyForRequest with no fields set by this
        // method.
        var withdrawalManageApplyForRequest = WithdrawalManageApplyForRequest()
        mUserModel?.withdrawalManageApplyFor(withdrawalManageApplyForRequest)?.subscribe(Action1<BaseResult> {
            baseResult ->
            LoadDialog.dismiss(mActivity)
            withdrawalManageApplyForIView?.onSuccess()
            // The server's own msg is toasted after the view has been told of success.
            ToastUtils.makeText(AppContext.get(), baseResult.msg, Toast.LENGTH_LONG).show()
        },Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
     * 提现审核
     */

    fun withdrawalManageAudit(id:String?,agentNum:String?,status:String){
        // id and agentNum may be null and are set as given, while status is non-null.
        var withdrawalManageAuditRequest:WithdrawalManageAuditRequest = WithdrawalManageAuditRequest()
        withdrawalManageAuditRequest.id = id
        withdrawalManageAuditRequest.agentNum = agentNum
        withdrawalManageAuditRequest.status =status
        mUserModel?.withdrawalManageAudit(withdrawalManageAuditRequest)?.subscribe(Action1<BaseResult> {
            baseResult ->
            LoadDialog.dismiss(mActivity)
            // The BaseResult is not forwarded. The view only learns that the audit succeeded.
            withdrawalManageVerifyIView?.onSuccess()
        },Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 添加结算卡
     */

    fun addSettlementaCard(screenNum:String?, resphone:String?, areaName:String?, bankHeadname:String?, bankName:String?, bankNum:String?, files: List<File>,loadListener: LoadListener){
        // The files are passed to the model with the text fields. The outcome goes to the caller's
        // LoadListener rather than to a view field, so hosts built without a view interface can
        // use this method.
        LoadDialog.show(mActivity)
        mUserModel?.addSettlementaCard(screenNum,resphone,areaName,bankHeadname,bankName,bankNum,files)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 删除结算卡
     */

    fun deleteSettlementaCard(id:String?,loadListener: LoadListener){
        LoadDialog.show(mActivity)
        // id may be null and is passed to the model as given. The BaseResult goes to the
        // LoadListener unchanged.
        mUserModel?.deleteSettlementaCard(id)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    /**
     * 更换结算卡
     */
    fun updateSettlementaCard(id: String?,loadListener: LoadListener){
        LoadDialog.show(mActivity)
        // The model method used here is updateDebitCard, and its BaseResult is handed to the
        // LoadListener unchanged.
        mUserModel?.updateDebitCard(id)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // Runs without a loading dialog. The LoginResult reaches mineIView, which is set by the
        // UserFragment, HomeFragment and MyBalanceActivity constructors.
        mUserModel?.getUserInfo()?.subscribe(Action1<LoginResult>{
            mineIView?.onUserInfo(it)
        },Action1<Throwable>{
            if (it is ResponseException) {
                val result = it.baseResult
                val msg = result.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun sendSms(phone: String,type:Int) {
        LoadDialog.show(mActivity)
        mUserModel?.sendSMS(phone,type)?.subscribe(Action1<BaseResult>{
            // The countdown starts only in the success callback, so a failed send starts no timer.
            LoadDialog.dismiss(mActivity)
            //开启定时器
            starCountTime()
            //提示发送成功
            ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_send_sms_success), Toast.LENGTH_LONG).show()
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                val code = it.baseResult.code
                // Code 5000 replaces the server message with the local text_send_sms_often string.
                // Any other code shows msg as sent.
                if (code == 5000) {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_send_sms_often), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Success notifies only iView, which only the RegisterActivity constructor sets.
     */
    fun veritySms(phone: String, code: String) {
        LoadDialog.show(mActivity)
        mUserModel?.verifySMS(phone,code)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            iView?.onVerifySuccess()
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                // Three codes map to local strings: -1 to text_verity_exception, -2 to
                // text_verity_code_fail and -999 to text_illegal_request. Every other code shows
                // the server's msg.
                if (code == -1) {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_verity_exception), Toast.LENGTH_LONG).show()
                } else if (code == -2) {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_verity_code_fail), Toast.LENGTH_LONG).show()
                }else if (code == -999) {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_illegal_request), Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun profitDetail(pageNo: Int,startDate: String?,endDate: String?,isRefresh: Boolean) {
        // The dates are copied to local vars so they can be cleared without touching the
        // parameters.
        var newStartDate = startDate
        var newEndDate = endDate
        // When VerifyUtils.isNullOrEmpty is true for the date pair, both dates are sent as null
        // together.
        if (VerifyUtils.isNullOrEmpty(startDate,endDate)) {
            newStartDate = null
            newEndDate = null
        }
        mUserModel?.profitDetail(pageNo,newStartDate,newEndDate)?.subscribe(Action1<ProfitDetailResult>{
            // levelTaxProfitCount and addlevelTaxProfitCount come from the response and are
            // forwarded beside the list and its empty flag.
            profitDetailIView?.profitDetailDetail(it.list,isRefresh, VerifyUtils.isNullOrEmpty(it.list),it.levelTaxProfitCount,it.addlevelTaxProfitCount)
        },Action1<Throwable>{
            // The failure path supplies an empty list, true for the empty flag and empty strings
            // for both totals, so the view is updated before the toast.
            profitDetailIView?.profitDetailDetail(ArrayList(),isRefresh, true,"","")
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun register(phone: String, pwd: String, code: String) {
        LoadDialog.show(mActivity)
        // Only the password goes through LDPwdEncryptUtils.encryptSHA1ToString. Phone and code are
        // passed to the model as typed.
        val encryptPwd = LDPwdEncryptUtils.encryptSHA1ToString(pwd)
        mUserModel?.register(phone, encryptPwd, code)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            iView?.onRegisterSuccess()
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 账户明细
     */

    fun accountsList(pageNo:Int,type:Int, merType: String?,walletType: String?,startDate:String?,endDate: String?,isRefresh:Boolean){
        LoadDialog.show(mActivity)
        // The model's observable emits an AccountsListRequest, and that object is what
        // accountDetail receives together with isRefresh.
        mUserModel?.accountsList(pageNo,type,merType,walletType,startDate,endDate)?.subscribe(Action1<AccountsListRequest>{
            LoadDialog.dismiss(mActivity)
            accountDetailIView?.accountDetail(it,isRefresh)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 获取钱包类型
     */

    fun getWalletType(type:Int){
        LoadDialog.show(mActivity)
        val typeRequest = TypeRequest()
        // The Int is converted to its decimal string before being assigned, so for example 2 is
        // sent as "2".
        typeRequest.type = type.toString()
        mUserModel?.getWalletType(typeRequest)?.subscribe(Action1<WalletTypeResult>{
            LoadDialog.dismiss(mActivity)
            accountDetailIView?.getWalletType(it)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 垫资
     */

    fun getBalanceInfo() {
        // The result goes to userAdvanceIView.advance, which only the UserAdvanceActivity
        // constructor sets.
        mUserModel?.getBalanceInfo()?.subscribe(Action1<BalanceInfoRequest>{
            LoadDialog.dismiss(mActivity)
            userAdvanceIView?.advance(it)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 设置支付密码
     */

    fun updatePayPass(pwd:String){
        val  updatePayPassResult = UpdatePayPassResult()
        // The password goes through encryptSHA1ToString, that output through
        // MD5Utils.encryptMD5ToString, and the result is lowercased. validationPayPass and
        // withdrawal apply the same three steps in the same order.
        updatePayPassResult.pwd = MD5Utils.encryptMD5ToString(LDPwdEncryptUtils.encryptSHA1ToString(pwd)).toLowerCase()
        LoadDialog.show(mActivity)
        mUserModel?.updatePayPass(updatePayPassResult)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onSuccess()
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            // onFailure is called with no argument for every error, before the toast. The
            // withdrawal path differs, passing a code and only for some codes.
            settingPayPassIView?.onFailure()
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 验证支付密码
     */

    fun validationPayPass(pwd:String){
        val  validationPayPassResult = ValidationPayPassResult()
        // Same three-step transform as updatePayPass, stored as oldPass. Success and failure both
        // reach settingPayPassIView.
        validationPayPassResult.oldPass = MD5Utils.encryptMD5ToString(LDPwdEncryptUtils.encryptSHA1ToString(pwd)).toLowerCase()
        LoadDialog.show(mActivity)
        mUserModel?.validationPayPass(validationPayPassResult)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onSuccess()
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onFailure()
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 提现接口
     */

    fun withdrawal(money:String?,pwd:String,type:String?){
        // type and money may be null and are set as given. Only pwd is transformed.
        val withdrawalResult = WithdrawalResult()
        withdrawalResult.type = type
        withdrawalResult.pwd =MD5Utils.encryptMD5ToString(LDPwdEncryptUtils.encryptSHA1ToString(pwd)).toLowerCase()
        withdrawalResult.amount = money
        LoadDialog.show(mActivity)
        mUserModel?.withdrawal(withdrawalResult)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            // Unlike updatePayPass, this success path passes the BaseResult to onSuccess.
            settingPayPassIView?.onSuccess(it)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val baseResult = it.baseResult
                val msg = baseResult.msg
                val code = baseResult.code
                //500 和 501 交给页面处理，只有 500 提示信息
                if ((500 == code)||(501 == code)) {
                    if (500 == code) {
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    }
                    settingPayPassIView?.onFailure(code)
                } else {
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 发送短信
     */
    fun payPassSms(screenIdnum:String,screenNum:String){
        // Sends the ID number and card number as given. Success calls onSuccess, and failure calls
        // onFailure before the toast.
        val result = PayPassSmsResult()
        result.screenIdnum = screenIdnum
        result.screenNum=screenNum
        LoadDialog.show(mActivity)
        mUserModel?.payPassSms(result)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onSuccess()
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            settingPayPassIView?.onFailure()
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    fun modifyPass(oldPwd: String, newPwd: String, loadListener: LoadListener) {
        val passwordInfo = PassWordRequest()
        // Both the old and new passwords use encryptSHA1ToString only, without the MD5 and
        // lowercase steps applied to the pay password.
        passwordInfo.password = LDPwdEncryptUtils.encryptSHA1ToString(oldPwd)
        passwordInfo.newPwd = LDPwdEncryptUtils.encryptSHA1ToString(newPwd)
        LoadDialog.show(mActivity)
        mUserModel?.modifyPass(passwordInfo)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }


    fun resetPass(phone: String?, newPwd: String?, code: String?,loadListener: LoadListener) {
        var resetInfo = PassWordRequest()
        // phone becomes adminName, the SMS code becomes smsCode, and the transformed new password
        // becomes adminPass. These are different PassWordRequest fields from the ones modifyPass
        // fills.
        resetInfo.adminName = phone
        resetInfo.smsCode = code
        resetInfo.adminPass = LDPwdEncryptUtils.encryptSHA1ToString(newPwd)
        LoadDialog.show(mActivity)
        mUserModel?.resetPass(resetInfo)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }



    fun idResetPass(accountName:String?,idnum:String?,cardNum:String?,newPwd:String?,loadListener:LoadListener){
        var resetInfo = PassWordRequest()
        // The ID-based reset maps idnum to screenIdnum, accountName to adminName and cardNum to
        // screenNum. newPwd may be null and is passed to encryptSHA1ToString as is.
        resetInfo.screenIdnum = idnum
        resetInfo.adminName= accountName
        resetInfo.screenNum = cardNum
        resetInfo.adminPass = LDPwdEncryptUtils.encryptSHA1ToString(newPwd)
        LoadDialog.show(mActivity)
        mUserModel?.idResetPass(resetInfo)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val msg = it.baseResult.msg
                ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun logout(loadListener: LoadListener) {
        LoadDialog.show(mActivity)
        mUserModel?.logout()?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                // From here on, toasts use mActivity as their context instead of AppContext.get(),
                // and the code read beside msg is not used.
                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }
    /**
     * 获取卡列表
     */

    fun getCardList() {
        LoadDialog.show(mActivity)
        mUserModel?.getCardInfo()?.subscribe(Action1<CardListResult>{
            LoadDialog.dismiss(mActivity)
            // When the data list is null or empty, a new ArrayList is handed over in its place,
            // together with the nature field.
            cardInfoIView?.onCardInfo(if (VerifyUtils.isNullOrEmpty(it.getDataList)) ArrayList() else it.getDataList, it.nature)
        },Action1<Throwable>{
            // onLoadError is called before the dialog is dismissed and before the toast.
            cardInfoIView?.onLoadError()
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun getUserTopNavData() {

        // Builds six navigation entries locally with no network call. Each pairs a drawable with a
        // fixed label, and mineIView receives them in this order.
        var userTopNavList = ArrayList<HomeNav>()
        userTopNavList.add(HomeNav(R.drawable.icon_user_nav_feedback, "反馈"))
        userTopNavList.add(HomeNav(R.drawable.icon_user_nav_cus_service, "联系客服"))
        userTopNavList.add(HomeNav(R.drawable.icon_user_nav_about_us, "关于我们"))
        userTopNavList.add(HomeNav(R.drawable.icon_user_nav_selementcard, "修改结算卡"))
        userTopNavList.add(HomeNav(R.drawable.icon_user_nav_risk_manage, "风控管理"))
        userTopNavList.add(HomeNav(R.drawable.icon_user_nav_intention, "意向代理"))
        mineIView?.setUserNavData(userTopNavList)
    }
    /**
     * 绑定商户信息
     */

    fun bindBusiness(name:String,idcard:String,num:String,nature:Int) {
        LoadDialog.show(mActivity)
        mUserModel?.bindBusiness(name,idcard,num,nature)?.subscribe(Action1<BaseResult>{
            LoadDialog.dismiss(mActivity)
            bindBusinessIView?.onBindSuccess()
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                // Code 888 opens CenterDialog.authBindSettDialog pointing at
                // BindSettlementCardActivity and then finishes the current activity. This branch
                // needs a non-null mActivity, since !! throws otherwise. Other codes show msg.
                if (code == 888) {
                    CenterDialog.authBindSettDialog(mActivity!!, BindSettlementCardActivity::class.java)
                    mActivity?.finish()
                } else {
                    ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
                }
            } else {
                ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 切换商户信息
     */
    fun switchAccount(userType: String, userNum: String) {
        LoadDialog.show(mActivity)
        mUserModel?.switchAccount(userType,userNum)?.subscribe(Action1<LoginResult>{
            // On success only the dialog is dismissed. The LoginResult is not forwarded from this
            // method.
            LoadDialog.dismiss(mActivity)
        },Action1<Throwable>{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun onFeedBack(content: String, email: String, phone: String,loadListener: LoadListener) {
        LoadDialog.show(mActivity)
        // content, email and phone go to the model unchanged, and the BaseResult goes to the
        // LoadListener.
        mUserModel?.feedBack(content,email,phone)?.subscribe(Action1<BaseResult> {
            LoadDialog.dismiss(mActivity)
            loadListener.onLoadFinish(it)
        }, Action1<Throwable> {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val code = it.baseResult.code
                val msg = it.baseResult.msg
                ToastUtils.makeText(mActivity, msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(mActivity, mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 开始倒计时
     */
    private fun starCountTime() {
        // The timer is created once and reused for later sends until stopCountTime clears it. The
        // arguments 120 * 1000L and 1000 give a 120000 ms run with a tick every 1000 ms.
        if (mCountTime == null) {
            mCountTime = CountTime(120 * 1000L,1000.toLong())
        }
        // Every successful send calls start on the same instance.
        mCountTime?.start()
    }
    /**
     * 停止计时器
     */
    private fun stopCountTime() {
        // The null check makes a second stop, or a stop before any send, do nothing.
        if (mCountTime != null) {
            mCountTime?.cancel()
            // Clearing the field makes the next starCountTime build a new timer.
            mCountTime = null
        }
    }

    /**
     * 倒计时器
     */
    private inner class CountTime(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so a tick with 119600 ms left reports 119.
            val second: Long = millisUntilFinished / 1000
            // Routing depends on the host type: a RegisterActivity sends ticks to iView, and every
            // other host sends them to smsIView. Only the ForgetPwdActivity constructor sets
            // smsIView, so on other hosts the ticks reach no view.
            if (mActivity is RegisterActivity) {
                iView?.onSendSMSTick(second)
            } else {
                smsIView?.onSendSMSTick(second)
            }

        }

        override fun onFinish() {
            // Uses the same routing as onTick, so the view that received the ticks is also the one
            // told the countdown finished.
            if (mActivity is RegisterActivity) {
                iView?.onSendSmsFinish()
            } else {
                smsIView?.onSendSmsFinish()
            }
        }
    }

    fun unObservable() {
    }

    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onLifecycleChanged(owner, event)
        // super is called first so the base class still handles every event. ON_DESTROY then
        // cancels the countdown so no later tick or finish callback reaches a view whose host is
        // gone.
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopCountTime()
        }
    }

}
