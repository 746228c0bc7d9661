/*
 * Turns user actions on the merchant-management screens into model requests, then routes each
 * result back to the one view interface that asked for it. Each secondary constructor is tied to
 * one concrete Activity or Fragment; it gets a BusinessManagerIModelImpl scoped to that owner and
 * stores only the view interfaces that screen passes in. Every network method follows the same
 * path: optionally show LoadDialog, subscribe to the model's stream, and on success dismiss the
 * dialog and call the stored view. On failure it dismisses the dialog and shows a toast built from
 * the error. The photo-config methods make no request at all; they build fixed lists of upload
 * slots and hand them to the stored upload-config view.
 */
package com.ixvaza.fastxagent.businessmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.model.BusinessManagerIModel
import com.ixvaza.fastxagent.businessmanager.model.impl.BusinessManagerIModelImpl
import com.ixvaza.fastxagent.businessmanager.repository.bean.AddInfoStatus
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadUserPhoto
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddBackMoneyRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantEnterPriseOneRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantEnterPriseThreeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantEnterPriseTwoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantFourRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantPersonalOneRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantPersonalThreeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddMerchantPersonalTwoRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddPersonalFourRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddPersonalOneRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddRevokeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AgentMoneyRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DebtHomeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.OweMoneyListRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.businessmanager.ui.activity.BusinessInfoActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.BusinessNextListActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddEnterPriseFiveActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddEnterPriseFourActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddEnterPriseOneActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddEnterPriseThreeActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddEnterPriseTwoActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddPersonalFourActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddPersonalOneActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddPersonalThreeActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddPersonalTwoActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.ChoiceBusinessTypeActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.AddRepaymentActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.OweMoneyListActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.OweMoneyManageActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.propertymanagement.RepayManageActivity
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantEnterpriseOneFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantEnterpriseThreeFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantEnterpriseTwoFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantPersonalFourFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantPersonalOneFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantPersonalThreeFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantPersonalTwoFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.BusinessManagerChildFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.CurrentAccountFragment
import com.ixvaza.fastxagent.businessmanager.view.AddAgentBackMoneyIView
import com.ixvaza.fastxagent.businessmanager.view.AddEnterPriseFiveIView
import com.ixvaza.fastxagent.businessmanager.view.AddEnterPriseOneIView
import com.ixvaza.fastxagent.businessmanager.view.AddMerchantPersonalOneIView
import com.ixvaza.fastxagent.businessmanager.view.AddPersonalFourIView
import com.ixvaza.fastxagent.businessmanager.view.AddPersonalOneIView
import com.ixvaza.fastxagent.businessmanager.view.AllRecordIView
import com.ixvaza.fastxagent.businessmanager.view.BusinessListIView
import com.ixvaza.fastxagent.businessmanager.view.BusinessNextListIView
import com.ixvaza.fastxagent.businessmanager.view.CancelAuthIView
import com.ixvaza.fastxagent.businessmanager.view.ContinueAuthIView
import com.ixvaza.fastxagent.businessmanager.view.MerchantBaseIView
import com.ixvaza.fastxagent.businessmanager.view.MerchantPersonFourIView
import com.ixvaza.fastxagent.businessmanager.view.OperationIView
import com.ixvaza.fastxagent.businessmanager.view.OweManageHomeIView
import com.ixvaza.fastxagent.businessmanager.view.OweMoneyListIView
import com.ixvaza.fastxagent.businessmanager.view.RepayMoneyListIView
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.common.view.CommonDetailedIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import java.io.File
import java.lang.ref.WeakReference

/**
 * One presenter class serves about twenty screens, so most nullable view fields stay null for any
 * given instance. Only the fields the chosen constructor assigns are set, and every callback goes
 * through ?., so calling a method meant for another screen does nothing visible apart from the
 * loading dialog and any error toast.
 */
class BusinessManagerPresenter : BasePresenter<Any> {
    /**
     * The host used to show and dismiss LoadDialog and to resolve the generic failure string. For
     * fragment constructors it is whatever fragment.activity returns at construction time.
     */
    private var mActivity: Activity? = null
    /**
     * Set by every constructor through ViewModelProviders, so it is the same model instance for as
     * long as the owning Activity or Fragment scope lives.
     */
    private var mIModel: BusinessManagerIModel? = null
    /**
     * Shared by the enterprise steps 2 to 4 and the personal steps 2 and 3.
     * addEnterPriseTwo/Three/Four and addPersonalTwo/Three all report through onSuccess(merNo) on
     * this one field.
     */
    private var mView: OperationIView? = null
    /**
     * Assigned by the BusinessInfoActivity and AddPersonalOneActivity constructors.
     * getBusinessInfo is the only method here that calls it.
     */
    private var mCommonDetailedIView: CommonDetailedIView? = null
    /**
     * Target of the paged sub-list overload of getBusinessList, the one taking pageNo and merNo.
     */
    private var mBusinessNetListIView: BusinessNextListIView? = null

    /**
     * Target of the filtered getBusinessList overload. On success it receives the model result,
     * and on failure it receives null.
     */
    private var businessIView: BusinessListIView? = null//商户列表

    /***收益列表与回撤 */
    private var mAllRecordIView:AllRecordIView ? =null
    /***查询商户信息 */
    private var merchantBaseIView: MerchantBaseIView? = null
    /***添加商户个人认证-4 */
    private var mMerchantPersonFourIView: MerchantPersonFourIView? = null
    /***添加个人商户认证 */
    private var addMerchantPersonalOneIView: AddMerchantPersonalOneIView? = null
    /***个人认证-4 */
    private var addPersonalFourIView: AddPersonalFourIView? = null
    /***个人认证-1 */
    private var addPersonalOneIView: AddPersonalOneIView? = null
    /***机构认证-5 */
    private var mAddEnterPriseFiveIView: AddEnterPriseFiveIView? = null
    /***机构认证-1 */
    private var mAddEnterPriseOneIView: AddEnterPriseOneIView? = null
    /***上传图片配置 */
    private var mUploadPhotoConfigIView: UploadPhotoConfigIView? = null
    /***是否继续认证 */
    private var continueAuthView: ContinueAuthIView? = null
    /***取消认证 */
    private var cancelAuthIView: CancelAuthIView? = null //取消认证接口

    /** 添加还款 */
    private var mAddAgentBackMoneyIView: AddAgentBackMoneyIView ? =null
    /** 获取欠款列表 */
    private var mOweMoneyListIView: OweMoneyListIView ? =null
    /** 获取首页欠款列表 */
    private var mOweManageHomeIView: OweManageHomeIView ? =null
    /** 获取还款列表 */
    private var mRepayMoneyListIView: RepayMoneyListIView ? =null

    //商户详情
    constructor(activity: BusinessInfoActivity, weakView: WeakReference<CommonDetailedIView>) {
        // The Activity is kept directly; only the view arrives through a WeakReference.
        mActivity = activity
        // ViewModelProviders.of(activity) returns the same BusinessManagerIModelImpl each time for
        // this activity, so recreating the presenter reuses the existing model.
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        // The reference is dereferenced once, here, so the field holds the view object itself, or
        // null if the reference was already cleared.
        mCommonDetailedIView = weakView.get()
    }

    //机构认证1
    constructor(activity: AddEnterPriseOneActivity, weakReference: WeakReference<AddEnterPriseOneIView>) {
        // Serves getBusinessClrles and addEnterPriseOne, both of which report to
        // mAddEnterPriseOneIView.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mAddEnterPriseOneIView = weakReference.get()
    }

    //商户子列表
    constructor(activity: BusinessNextListActivity, weakView: WeakReference<BusinessNextListIView>) {
        // Serves only the sub-list overload of getBusinessList.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mBusinessNetListIView = weakView.get()
    }

    //商户列表
    constructor(fragment: BusinessManagerChildFragment, weakReference: WeakReference<BusinessListIView>) {
        // fragment.activity is read at construction time. If the fragment is not yet attached,
        // mActivity stays null for this presenter, and mActivity?.getString then yields null.
        this.mActivity = fragment.activity
        // Scoped to the fragment rather than its activity, so this model instance is separate from
        // one obtained by an activity constructor.
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        businessIView = weakReference.get()
    }

    //机构认证2
    constructor(activity: AddEnterPriseTwoActivity, weakReference: WeakReference<OperationIView>) {
        // Steps 2, 3 and 4 of the enterprise flow all use OperationIView through mView. This is
        // why addEnterPriseTwo, addEnterPriseThree and addEnterPriseFour share the same success
        // callback.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mView = weakReference.get()
    }

    //机构认证3
    constructor(activity: AddEnterPriseThreeActivity, weakReference: WeakReference<OperationIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mView = weakReference.get()
    }

    //机构认证4
    constructor(activity: AddEnterPriseFourActivity, weakReference: WeakReference<OperationIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mView = weakReference.get()
    }

    //机构认证5
    constructor(activity: AddEnterPriseFiveActivity, weakReference: WeakReference<AddEnterPriseFiveIView>) {
        // Serves getAddEnterPriseFive and both addEnterPriseFive overloads.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mAddEnterPriseFiveIView = weakReference.get()
    }

    //个人认证1
    constructor(activity: AddPersonalOneActivity, weakReference: WeakReference<AddPersonalOneIView>, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>, commonDetailedIView: WeakReference<CommonDetailedIView>) {
        // The only activity constructor that wires three views. addPersonalOne reports to
        // addPersonalOneIView, getBusinessInfo to mCommonDetailedIView, and the photo-config
        // builders to mUploadPhotoConfigIView.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mCommonDetailedIView = commonDetailedIView.get()
        addPersonalOneIView = weakReference.get()
        mUploadPhotoConfigIView = uploadPhotoConfigIView.get()
    }

    //个人认证2
    constructor(activity: AddPersonalTwoActivity, weakReference: WeakReference<OperationIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mView = weakReference.get()
    }

    //个人认证3
    constructor(activity: AddPersonalThreeActivity, weakReference: WeakReference<OperationIView>, weakReference1: WeakReference<UploadPhotoConfigIView>) {
        // Personal step 3 gets both the shared success view and the upload-config view, so one
        // presenter can build photo slots and submit them.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mView = weakReference.get()
        mUploadPhotoConfigIView = weakReference1.get()
    }

    //个人认证4
    constructor(activity: AddPersonalFourActivity, weakReference: WeakReference<AddPersonalFourIView>) {
        // Serves getRateInfo and addPersonalFour, both of which call back on addPersonalFourIView.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        addPersonalFourIView = weakReference.get()
    }

    //选择商户类型
    constructor(activity: ChoiceBusinessTypeActivity, weakReference: WeakReference<ContinueAuthIView>,weakReference1: WeakReference<CancelAuthIView>) {
        // Serves getAddStatus through continueAuthView and cancelAuth through cancelAuthIView.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        continueAuthView = weakReference.get()
        cancelAuthIView = weakReference1.get()
    }

    //收益记录
    constructor(fragment: CurrentAccountFragment ,weakView: WeakReference<AllRecordIView>) {
        // Serves addRevoke and getAgentMoneyList, both of which report to mAllRecordIView.
        mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        mAllRecordIView = weakView.get()
    }

    //添加还款
    constructor(activity: AddRepaymentActivity, weakView: WeakReference<AddAgentBackMoneyIView>) {
        // Serves addAgentBackMoney only.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mAddAgentBackMoneyIView = weakView.get()
    }

    //欠款管理
    constructor(activity: OweMoneyManageActivity, weakView: WeakReference<OweManageHomeIView>) {
        // Serves getDebtHome only.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mOweManageHomeIView = weakView.get()
    }

    //欠款列表
    constructor(activity: OweMoneyListActivity, weakView: WeakReference<OweMoneyListIView>) {
        // Serves getOweList only.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mOweMoneyListIView = weakView.get()
    }

    //还款列表
    constructor(activity: RepayManageActivity, weakView: WeakReference<RepayMoneyListIView>) {
        // Serves getRepayList only.
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(BusinessManagerIModelImpl::class.java)
        mRepayMoneyListIView = weakView.get()
    }

    //查询商户信息接口,添加商户_个人认证
    constructor(fragment: AddMerchantPersonalOneFragment, merchantBaseReference: WeakReference<MerchantBaseIView>, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>) {
        // merchantBaseIView receives onBaseSuccess from addMerchantPersonalOne,
        // addMerchantPersonalThree, addMerchantEnterpriseTwo/Three, and the non-person branch of
        // addMerchantFourNew.
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        merchantBaseIView = merchantBaseReference.get()
        mUploadPhotoConfigIView=uploadPhotoConfigIView.get()
    }

    //查询商户信息接口和添加-个人认证2
    constructor(fragment: AddMerchantPersonalTwoFragment, weakReference: WeakReference<AddMerchantPersonalOneIView>, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>) {
        // This fragment's view is stored in the addMerchantPersonalOneIView field.
        // addMerchantPersonalTwo, getEnterpriseInfo and getBusinessCircle therefore report here.
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        addMerchantPersonalOneIView = weakReference.get()
        mUploadPhotoConfigIView=uploadPhotoConfigIView.get()
    }


    //查询商户信息接口和添加-个人认证3
    constructor(fragment: AddMerchantPersonalThreeFragment, merchantBaseReference: WeakReference<MerchantBaseIView>) {
        // Wires only merchantBaseIView, so this presenter can use getThreeEnterpriseInfo and
        // addMerchantPersonalThree but none of the photo-config builders.
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        merchantBaseIView = merchantBaseReference.get()
    }


    //查询商户信息接口和添加-个人认证4
    constructor(fragment: AddMerchantPersonalFourFragment, weakReference: WeakReference<MerchantBaseIView> , weakReference2: WeakReference<MerchantPersonFourIView>) {
        // addMerchantFourNew picks between the two views assigned here, depending on its isPerson
        // flag.
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        merchantBaseIView = weakReference.get()
        mMerchantPersonFourIView=weakReference2.get()
    }

    //查询商户信息接口和添加-机构认证1
    constructor(fragment: AddMerchantEnterpriseOneFragment, merchantBaseReference: WeakReference<AddMerchantPersonalOneIView> ,uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView>) {
        // Reuses the addMerchantPersonalOneIView field for the enterprise step 1 view, so
        // addMerchantEnterpriseOne reports onAddSuccess here.
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        addMerchantPersonalOneIView = merchantBaseReference.get()
        mUploadPhotoConfigIView=uploadPhotoConfigIView.get()
    }
    //查询商户信息接口和添加-机构认证2
    constructor(fragment: AddMerchantEnterpriseTwoFragment, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView> , merchantBaseReference: WeakReference<MerchantBaseIView>) {
        // The parameters come in the reverse order of the AddMerchantPersonalOneFragment
        // constructor: the upload-config reference first, then the merchant-base reference.
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        mUploadPhotoConfigIView=uploadPhotoConfigIView.get()
        merchantBaseIView=merchantBaseReference.get()
    }
    //查询商户信息接口和添加-机构认证3
    constructor(fragment: AddMerchantEnterpriseThreeFragment, uploadPhotoConfigIView: WeakReference<UploadPhotoConfigIView> , merchantBaseReference: WeakReference<MerchantBaseIView>) {
        // Same wiring as the enterprise step 2 fragment.
        this.mActivity = fragment.activity
        mIModel = ViewModelProviders.of(fragment).get(BusinessManagerIModelImpl::class.java)
        mUploadPhotoConfigIView=uploadPhotoConfigIView.get()
        merchantBaseIView=merchantBaseReference.get()
    }


    /**
     * 添加回撤
     */
    fun addRevoke(request:AddRevokeRequest){
        // The dialog is shown before subscribing. Both branches below dismiss it, so each show is
        // matched by exactly one dismiss.
        LoadDialog.show(mActivity)
        mIModel?.addRevoke(request)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // Success carries no payload to the view; only the fact of success is reported.
            mAllRecordIView?.onRevokeSuccess()

        },{
            LoadDialog.dismiss(mActivity)
            // Shared error pattern: a ResponseException shows the server's baseResult.msg in a
            // long toast, and any other throwable shows the generic failure string from resources.
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                // The string is resolved through mActivity, so it is null when mActivity is null.
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }



        })
    }

    /**
     * 欠款管理查询
     */
    fun getDebtHome(request: DebtHomeRequest,isRefresh:Boolean) {
        // No loading dialog is shown for this query, so neither branch dismisses one.
        mIModel?.getDebtHome(request)?.subscribe({
            mOweManageHomeIView?.onGetOwe(it)

        },{
            // The view is told about the failure with null first, then the toast follows.
            mOweManageHomeIView?.onGetOwe(null)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }



        })
    }


    /**
     * 欠款列表查询
     */
    fun getOweList(startDate:String?,endDate:String?,status:String?,pageNo:Int,isRefresh:Boolean) {
        // Caller values are copied into a fresh request on each call. Null dates or status are
        // passed through unchanged.
        var request=OweMoneyListRequest()
        request.startDate=startDate
        request.endDate=endDate
        request.status=status
        // Sent as text: pageNo 3 becomes "3".
        request.pageNo=pageNo.toString()
        // posType always comes from the shared NetConfig.merType, not from the caller.
        request.posType= NetConfig.merType
        mIModel?.getOweList(request)?.subscribe({
            // isRefresh is echoed back with the result, so the view can tell a reload from an
            // appended page.
            mOweMoneyListIView?.onGetOweMoneyList(it,isRefresh)

        },{
            // Failure also echoes isRefresh, paired with null data.
            mOweMoneyListIView?.onGetOweMoneyList(null,isRefresh)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }



        })
    }

    /**
     * 还款记录
     */
    fun getRepayList(startDate:String?,endDate:String?,pageNo:Int,isRefresh:Boolean) {
        // Reuses OweMoneyListRequest but leaves status unset, since repayment history takes no
        // status filter here.
        var request=OweMoneyListRequest()
        request.startDate=startDate
        request.endDate=endDate
        request.pageNo=pageNo.toString()
        request.posType=NetConfig.merType
        mIModel?.getRepayList(request)?.subscribe({
            mRepayMoneyListIView?.onGetRepayMoneyList(it,isRefresh)


        },{
            mRepayMoneyListIView?.onGetRepayMoneyList(null,isRefresh)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }



        })
    }

    /**
     * 代理商添加还款
     */
    fun addAgentBackMoney(request: AddBackMoneyRequest,file:List<File>) {
        LoadDialog.show(mActivity)
        // The file list travels alongside the request object to the model.
        mIModel?.addBackMoney(request,file)?.subscribe({
            LoadDialog.dismiss(mActivity)
            mAddAgentBackMoneyIView?.onSuccess()

        },{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }



        })
    }

    /**
     * 代理商线上收益列表
     */
    fun getAgentMoneyList(request: AgentMoneyRequest,isRefresh:Boolean,payerType:String) {
        // payerType goes to the model as its own argument rather than inside the request.
        mIModel?.getAgentMoneyList(request,payerType)?.subscribe({
            mAllRecordIView?.onGetAgentMoneyList(it,isRefresh)

        },{
            // On failure the list view gets null plus the same isRefresh flag.
            mAllRecordIView?.onGetAgentMoneyList(null,isRefresh)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }



        })
    }

    /**
     * 证件识别
     */
    fun cardOCR(type: String, files: MutableList<File>) {
        LoadDialog.show(mActivity)
        // The type string is wrapped in a TypeRequest. On success the only effect is closing the
        // dialog.
        mIModel?.cardOCR(TypeRequest(type),files)?.subscribe({
            LoadDialog.dismiss(mActivity)

        },{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }



        })
    }

    /**
     * 查询认证状态
     */
    fun getAddStatus(type: Int,merType:String) {
        LoadDialog.show(mActivity)
        // The model call takes no arguments. type and merType only choose which part of the
        // returned status is used.
        mIModel?.getAddStatus()?.subscribe({
            LoadDialog.dismiss(mActivity)
            // merType "0" reads personal or enterprise, "5" reads personalD or enterpriseD, and
            // any other value closes the dialog without calling the view. type 1 selects the
            // personal field; every other type selects the enterprise one.
            if (merType=="0"){
                // The same selected status object is passed both to isAuthSuccess and raw to the
                // view. Example: type 1 with merType "0" passes it.personal twice.
                continueAuthView?.isContinueAuth(isAuthSuccess(if (type==1)it.personal else it.enterprise,type),type,if (type==1)it.personal else it.enterprise)
            }else if (merType=="5"){
                continueAuthView?.isContinueAuth(isAuthSuccess(if (type==1)it.personalD else it.enterpriseD,type),type,if (type==1)it.personalD else it.enterpriseD)
            }


        },{
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }



        })
    }

    /**
     * 是否认证，1:个人；2：机构
     */
    fun isAuthSuccess(authStatus:AddInfoStatus?,type: Int):Boolean{
        // Returns false for merStatus 1, 2 or 3 in both branches. Type 2 (or any type other than
        // 1) also returns false for 5 and 6. Example: merStatus 5 gives true for type 1 but false
        // for type 2. A null authStatus makes merStatus null, which matches no case, so the result
        // is true.
        if (type==1){
            if (authStatus?.merStatus==1){
                return false
            }else if (authStatus?.merStatus==2){
                return false
            }else if (authStatus?.merStatus==3){
                return false
            }else {
                return true
            }
        }else{
            if (authStatus?.merStatus==1){
                return false
            }else if (authStatus?.merStatus==2){
                return false
            }else if (authStatus?.merStatus==3){
                return false
            }else if (authStatus?.merStatus==6){
                return false
            }else if (authStatus?.merStatus==5){
                return false
            }else{
                return true
            }
        }

    }



    /**
     * 添加个人认证获取费率信息
     */
    fun getRateInfo() {
        LoadDialog.show(mActivity)
        mIModel?.getRateInfo()?.subscribe({
            LoadDialog.dismiss(mActivity)
            // Only the fprice field of the response reaches the view, and it is null if the
            // response itself is null.
            addPersonalFourIView?.onRateData(it?.fprice)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }



    /**
     *OCR
     */
    fun OCRInterface(file: File) {
        LoadDialog.show(mActivity)
        // Sends a single file. Success only closes the dialog.
        mIModel?.OCRInterface(file)?.subscribe({
            LoadDialog.dismiss(mActivity)

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }



    /**
     *取消认证
     */
    fun cancelAuth(merNo:String?,type: Int) {
        LoadDialog.show(mActivity)
        mIModel?.cancelAdd(merNo)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // Reports true and echoes the caller's type. Failure never calls this view, so false
            // is never sent from here.
            cancelAuthIView?.onCancelStatus(true,type)

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }

    /**
     *添加商户个人认证-1
     */
    fun addMerchantPersonalOne(merNo:String?,merName:String?, indMcc:String?, indCategory:String?, merArea:String?, merCode:String?, merAddress:String?, mccNum:String?,files:MutableList<File>) {
        LoadDialog.show(mActivity)
        // The eight text fields are packed into AddMerchantPersonalOneRequest in the order
        // received, and the files go as a separate argument.
        mIModel?.addMerchantPersonalOne(AddMerchantPersonalOneRequest(merNo,merName, indMcc, indCategory, merArea, merCode, merAddress, mccNum),files)?.subscribe({
            LoadDialog.dismiss(mActivity)
            merchantBaseIView?.onBaseSuccess()

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }

    /**
     *添加商户个人认证-2
     */
    fun addMerchantPersonalTwo(examine: String?, isEdit: String?, s: String?, legalCerno: String?, resphone: String?,startDate:String? , endDate:String? ,linkPhone: String?, bankName: String?, screenNum: String?, merArea: String?, merCode: String?, merAddress: String?,files:MutableList<File>) {
        LoadDialog.show(mActivity)
        // NetConfig.merType is inserted as the third request field, so callers do not pass it.
        mIModel?.addMerchantPersonalTwo(AddMerchantPersonalTwoRequest(examine,isEdit, NetConfig.merType, s, legalCerno, resphone,startDate,endDate,linkPhone, bankName, screenNum,  merArea, merCode, merAddress),files)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The merchant number comes from the response's merno field.
            addMerchantPersonalOneIView?.onAddSuccess(it.merno)

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                // Error code 100 is routed to onAddSuccess instead of a toast. The argument is a
                // minus sign followed by the string form of baseResult.resultData, so a value X
                // arrives as "-X".
                if (responseException.baseResult.code==100){
                    addMerchantPersonalOneIView?.onAddSuccess("-"+responseException.baseResult.resultData)
                }else {
                    val msg = responseException.baseResult.msg
                    ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()
                }

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }


    /**
     *添加商户个人认证-3
     */
    fun addMerchantPersonalThree(merno: String?, screenName: String?, idnumber: String?, screenNum: String?, resphone: String?,isSkip:String?) {
        LoadDialog.show(mActivity)
        // isSkip is passed through inside the request; this presenter does not act on it.
        mIModel?.addMerchantPersonalThree(AddMerchantPersonalThreeRequest( merno,screenName, idnumber, screenNum, resphone,isSkip))?.subscribe({
            LoadDialog.dismiss(mActivity)
            merchantBaseIView?.onBaseSuccess()

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }


    /**
     *个人认证-1
     */
    fun addPersonalOne(merType: String?, merNo: String?, merName: String?, mcc: String?, legalName: String?, legalCerno: String?, merArea: String?, merCode: String?, merAddress: String?, linkPhone: String?, isRepulseCause: Boolean, start_time: String?, end_time: String?, mccNum: String?, files: MutableList<File>) {
        LoadDialog.show(mActivity)
        // isRepulseCause and the files go alongside the request object, not inside it.
        mIModel?.addPersonalOne(AddPersonalOneRequest(merType, merNo, merName, mcc, legalName, legalCerno, merArea, merCode, merAddress, linkPhone, start_time, end_time, mccNum), isRepulseCause, files)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // merNo comes from the response, while legalName and legalCerno are the caller's own
            // inputs echoed back.
            addPersonalOneIView?.onSuccess(it.merNo, legalName, legalCerno)

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }


    /**
     *个人认证-2
     */
    fun addPersonalTwo(merNo: String?, bankHeadname: String?, bankName: String?, screenNum: String?, bankNum: String?, isRepulseCause: Boolean, files: MutableList<File>) {
        LoadDialog.show(mActivity)
        // Fields are passed to the model individually, without a request object.
        mIModel?.addPersonalTwo(merNo, bankHeadname, bankName, screenNum, bankNum, isRepulseCause, files)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // Reports the caller's merNo, not a value from the response.
            mView?.onSuccess(merNo)

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }


    /**
     *个人认证-3
     */
    fun addPersonalThree(merNo: String?, files: MutableList<File>, isRepulseCause: Boolean) {
        LoadDialog.show(mActivity)
        // The files come before isRepulseCause here, unlike in addPersonalTwo.
        mIModel?.addPersonalThree(merNo, files, isRepulseCause)?.subscribe({
            LoadDialog.dismiss(mActivity)
            mView?.onSuccess(merNo)

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }


    /**
     *个人认证-4
     */
    fun addPersonalFour(merNo: String?, surchargeId: String?, rateId: String?, screenNum: String?, resphone: String?, merType: String?) {
        LoadDialog.show(mActivity)
        // merType is supplied by the caller here, not taken from NetConfig.
        mIModel?.addPersonalFour(AddPersonalFourRequest(merNo, surchargeId, rateId, screenNum, resphone, merType))?.subscribe({
            LoadDialog.dismiss(mActivity)
            addPersonalFourIView?.onSuccess()

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }


    /**
     *添加商户认证-4
     */
    fun addMerchantFourNew(type: String? , merno: String?, arMark: String?,fjArMark: String?,dzArMark: String?,isPerson: Boolean,merType:String?) {
        LoadDialog.show(mActivity)
        // isPerson is given to the model as well as used below to choose the callback.
        mIModel?.addMerchantFour(AddMerchantFourRequest(type,merno,arMark,fjArMark,dzArMark,merType),isPerson)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // With isPerson true the response goes to mMerchantPersonFourIView. Otherwise only
            // onBaseSuccess is sent to merchantBaseIView, and the response is not passed on.
            if (isPerson){
                mMerchantPersonFourIView?.onSuccess(it)
            }else{
                merchantBaseIView?.onBaseSuccess()
            }


        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
            }

        })
    }



    /***
     * 获取商户列表
     */
    fun getBusinessList(startDate: String?, endDate: String?, pageNo: Int?, type:Int?, merName: String?, merStatus: String?,isRefresh:Boolean) {
        // All filters are nullable and passed straight through. No dialog is shown, which fits
        // pull-to-refresh lists.
        mIModel?.getBusinessList(startDate, endDate, pageNo, type, merName, merStatus)?.subscribe({
            businessIView?.onBusinessList(it,isRefresh)
        }, {
            businessIView?.onBusinessList(null,isRefresh)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                // This overload passes the string resource id directly, so it does not depend on
                // mActivity.
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }

    /***
     * 获取商户子列表
     */
    fun getBusinessList(pageNo: Int, merNo: String?,isRefresh: Boolean) {
        // Unlike the filtered overload above, this sub-list query shows the loading dialog.
        LoadDialog.show(mActivity)
        mIModel?.getBusinessList(pageNo, merNo)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The third argument is whether VerifyUtils reports the page as null or empty. An
            // empty page sends the list together with true.
            mBusinessNetListIView?.onBusinessList(it.getDataList,isRefresh,VerifyUtils.isNullOrEmpty(it.getDataList))
        }, {
            // On failure the view gets an empty list and true, the same shape as an empty page,
            // before the dialog is dismissed.
            mBusinessNetListIView?.onBusinessList(arrayListOf(),isRefresh,true)
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }


    /***
     * 获取商户详情
     */
    fun getBusinessInfo(merNo: String) {
        LoadDialog.show(mActivity)
        mIModel?.getBusinessInfo(merNo)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The whole response is handed to the shared detail view.
            mCommonDetailedIView?.onCommonDetailed(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }


    /***
     * 查询商户详情,个人用
     */
    fun getEnterpriseInfo(merNo: String) {
        LoadDialog.show(mActivity)
        mIModel?.getEnterpriseInfo(merNo)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // Same model call as getThreeEnterpriseInfo; only the receiving view differs.
            addMerchantPersonalOneIView?.onGetEnterpriseInfo(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }


    /***
     * 查询商户详情,机构用
     */
    fun getThreeEnterpriseInfo(merNo: String) {
        LoadDialog.show(mActivity)
        mIModel?.getEnterpriseInfo(merNo)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // Sends the result to merchantBaseIView, which the fragment constructors for personal
            // steps 1, 3 and 4 and enterprise steps 2 and 3 set.
            merchantBaseIView?.onGetEnterpriseInfo(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }





    /***
     * 查询经营范围
     */
    fun getBusinessClrles(clrlesCode: String?) {
        LoadDialog.show(mActivity)
        mIModel?.getBusinessClrles(clrlesCode)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The business-scope result goes to the enterprise step 1 activity view.
            mAddEnterPriseOneIView?.onBusinessClrlesInfo(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }



    /***
     *商圈
     */
    fun getBusinessCircle(creditCode: String?) {
        LoadDialog.show(mActivity)
        mIModel?.getBusinessCircle(creditCode)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The result goes to addMerchantPersonalOneIView. Only presenters built with the
            // personal step 2 or enterprise step 1 fragment constructors receive it.
            addMerchantPersonalOneIView?.onBusinessCircleInfo(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }


    /***
     *机构认证-1
     */
    fun addEnterPriseOne(merType: String?,merNo: String?, merBusinessType: Int?, socialReditCode: String?, islongtime: Int?, srcStartDate: String?, srcEndDate: String?, merName: String?, legalName: String?, legalCer: Int?, legalCerno: String?, startTime: String?, endTime: String?,  mainBusiness: String?, shopAddress: String?, registeredCapital: String?, businessStarttime: String?, businessEndtime: String?, establishDate: String?, merShortname: String?, merCategory: Int?, settleCycle: Int?, merArea: String?, merCode: String?, merAddress: String?, indCategory: String?, indMcc: String?, mccNum: String?, agreementNo: String?, linkMan: String?,linkEmail:String?, linkPhone: String?,isRepulseCause:Boolean) {
        LoadDialog.show(mActivity)
        // All thirty-three inputs are forwarded positionally. A reordering here would silently
        // misassign fields, because most of them share the type String?.
        mIModel?.addEnterPriseOne(merType,merNo, merBusinessType, socialReditCode, islongtime, srcStartDate, srcEndDate, merName, legalName, legalCer, legalCerno, startTime, endTime,  mainBusiness, shopAddress, registeredCapital, businessStarttime, businessEndtime, establishDate, merShortname, merCategory, settleCycle, merArea, merCode, merAddress, indCategory, indMcc, mccNum, agreementNo, linkMan,linkEmail, linkPhone,isRepulseCause)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The caller's merBusinessType is echoed together with the new merNo from the response
            // and the caller's legal name and ID number.
            mAddEnterPriseOneIView?.onAddOneSuccess(merBusinessType,it.merNo,legalName,legalCerno)

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })
    }




    /***
     *添加商户机构认证-1
     */
    fun addMerchantEnterpriseOne(isEdit: String?, merNo:String? , type:String?, socialReditCode: String?, islongtime:String? , srcStartDate: String?, srcEndDate: String?, merName: String?, legalName: String?,  legalCerno: String?, startTime: String?, endTime: String?,  shopAddress: String?, registeredCapital: String?,  merArea:String? , merCode:String? , merAddress:String? , indCategory:String? , indMcc:String? , mccNum:String? , agreementNo:String? , linkMan:String? , linkPhone:String?, merNature: String?,files:MutableList<File>) {
        LoadDialog.show(mActivity)
        // NetConfig.merType is inserted as the second request field, after isEdit.
        mIModel?.addMerchantEnterpriseOne(AddMerchantEnterPriseOneRequest(isEdit, NetConfig.merType,merNo,type, socialReditCode, islongtime, srcStartDate, srcEndDate, merName,  legalName, legalCerno, startTime, endTime,  shopAddress, registeredCapital, merArea, merCode, merAddress, indCategory, indMcc, mccNum, agreementNo, linkMan, linkPhone, merNature),files)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // Success uses the same onAddSuccess(merno) callback as addMerchantPersonalTwo, but
            // with no special handling for error code 100.
            addMerchantPersonalOneIView?.onAddSuccess(it.merno)

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })
    }


    /***
     *添加商户机构认证-2
     */
    fun addMerchantEnterpriseTwo(isEdit: String?,type:String?, merno: String?, screenName: String?, screenIdnum: String?, screenNum: String?, resphone: String?, bankAddress: String?, bankHeadname: String?, bankName: String?, bankNum: String?,nature: String?,files:MutableList<File>) {
        LoadDialog.show(mActivity)
        // The twelve text fields go into AddMerchantEnterPriseTwoRequest in parameter order, and
        // the files are passed separately.
        mIModel?.addMerchantEnterpriseTwo(AddMerchantEnterPriseTwoRequest(isEdit ,type ,merno ,  screenName ,  screenIdnum ,  screenNum ,  resphone ,  bankAddress ,  bankHeadname ,  bankName ,  bankNum ,  nature ),files)?.subscribe({
            LoadDialog.dismiss(mActivity)
            merchantBaseIView?.onBaseSuccess()


        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })
    }


    /***
     *添加商户机构认证-3
     */
    fun addMerchantEnterpriseThree(merno: String?,type:String?, files:MutableList<File>) {
        LoadDialog.show(mActivity)
        // Only merno and type go into the request; the images travel as the file list.
        mIModel?.addMerchantEnterpriseThree(AddMerchantEnterPriseThreeRequest(merno, type ),files)?.subscribe({
            LoadDialog.dismiss(mActivity)
            merchantBaseIView?.onBaseSuccess()

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })
    }


    /***
     *机构认证-2
     */
    fun addEnterPriseTwo(merNo: String?, merBusinessType: Int?, screenName: String?, screenIdnum: String?, screenNum: String?, bankHeadname: String?, bankAddress: String?, bankAddressCode: String?, bankName: String?, bankNum: String?, resphone: String?,isRepulseCause:Boolean) {
        LoadDialog.show(mActivity)
        // isRepulseCause is the last positional argument to the model.
        mIModel?.addEnterPriseTwo(merNo, merBusinessType, screenName, screenIdnum, screenNum, bankHeadname, bankAddress, bankAddressCode, bankName, bankNum, resphone,isRepulseCause)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // Reports the caller's merNo through the shared OperationIView.
            mView?.onSuccess(merNo)

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })
    }


    /***
     *机构认证-3
     */
    fun addEnterPriseThree(merNo: String?, merBusinessType: Int?, name: String?, idcard: String?, creditCradNo: String?, resphone: String?) {
        LoadDialog.show(mActivity)
        // No files are sent at this step, only the text fields.
        mIModel?.addEnterPriseThree(merNo, merBusinessType, name, idcard, creditCradNo, resphone)?.subscribe({
            LoadDialog.dismiss(mActivity)
            mView?.onSuccess(merNo)

        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })
    }

    /**
     * Enterprise step 4: sends the chosen surcharge and rate ids, then reports the caller's merNo
     * through mView on success.
     */
    fun addEnterPriseFour(merNo: String?, surchargeId: String?, rateId: String?,merType: String?) {
        LoadDialog.show(mActivity)
        mIModel?.addEnterPriseFour(merNo, surchargeId, rateId,merType)?.subscribe({
            LoadDialog.dismiss(mActivity)
            mView?.onSuccess(merNo)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })

    }


    /**
     *初始化个人认证上传图片
     */
    fun getAddPersonalThree() {
        var photoList: MutableList<UploadUserPhoto> = ArrayList()
        photoList.add(UploadUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "上传身份证正面"))
        photoList.add(UploadUserPhoto("sff", R.drawable.icon_auth_idcard_back, "上传身份证反面"))
        photoList.add(UploadUserPhoto("sc", R.drawable.icon_auth_idcard_hold, "上传手持身份证"))

    }

    /**
     * 机构认证上传图片
     */
    fun getAddMerchantEnterpriseThree(isEnter:Boolean) {
        var photoList: MutableList<UploadMerchantUserPhoto> = ArrayList()
        // Each slot gets a key, an icon, a group title, a prompt, a boolean flag and two numbers,
        // all passed straight to the UploadMerchantUserPhoto constructor. The first three entries
        // differ only in key, icon, prompt and last number.
        photoList.add(UploadMerchantUserPhoto("mtz", R.drawable.icon_auth_shop_door,"商户信息","请上传门头照片",true , 3 , 5 ))
        photoList.add(UploadMerchantUserPhoto("dnz", R.drawable.icon_auth_shop_photo,"商户信息","请上传店内照片",true , 3 , 5 ))
        photoList.add(UploadMerchantUserPhoto("syt", R.drawable.icon_auth_shop_cashier,"商户信息","请上传收银台照片",true , 3 , 6))
        // Only this fourth entry takes its boolean from isEnter; the other four always pass true.
        photoList.add(UploadMerchantUserPhoto("shdjshb", R.drawable.icon_auth_shop_leasing_agree,"商户信息","请上传商户登记审核表照片",isEnter , 3 , 10))
        photoList.add(UploadMerchantUserPhoto("shxy1", R.drawable.icon_auth_shop_leasing_agree,"协议信息","请上传签约协议照片",true , 3 , 7))



        // The list goes out in insertion order, five entries here, so the view's slot order
        // follows these add calls.
        mUploadPhotoConfigIView?.onPhotoConifg(photoList)

    }
    /**
     * 机构认证上传图片
     */
    fun getAddMerchantEnterpriseTwoOne() {
        var photoList: MutableList<UploadMerchantUserPhoto> = ArrayList()
        // A single-slot list. The view receives exactly one entry.
        photoList.add(UploadMerchantUserPhoto("khxkz", R.drawable.icon_auth_shop_prove,"上传照片","请上传开户许可证照片",true , 3 , 8 ))



        mUploadPhotoConfigIView?.onPhotoConifg(photoList)

    }
    /**
     * 机构认证上传银行卡图片
     */
    fun getAddMerchantEnterpriseTwoTwo() {
        var photoList: MutableList<UploadMerchantUserPhoto> = ArrayList()
        // The same single entry that getAddMerchantEnterpriseTwoThree and
        // getAddMerchantPersonalTwo also include.
        photoList.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive,"银行卡信息","请上传银行卡正面照片",true , 3 , 8 ))



        mUploadPhotoConfigIView?.onPhotoConifg(photoList)

    }
    /**
     * 机构认证上传结算人图片
     */
    fun getAddMerchantEnterpriseTwoThree() {
        var photoList: MutableList<UploadMerchantUserPhoto> = ArrayList()
        // Four entries: two ID sides and two bank-related images. The last one uses 9 as its final
        // number, where the other three use 8.
        photoList.add(UploadMerchantUserPhoto("jsrsfz", R.drawable.icon_auth_idcard_positive,"身份证信息","请上传身份证正面照片",true , 3 , 8 ))
        photoList.add(UploadMerchantUserPhoto("jsrsff", R.drawable.icon_auth_idcard_back,"身份证信息","请上传身份证反面照片",true , 3 , 8 ))

        // The key "jskz" also appears in getAddMerchantEnterpriseTwoTwo, getAddMerchantPersonalTwo
        // and getAddMerchantPersonalFirst.
        photoList.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive,"银行卡信息","请上传银行卡正面照片",true , 3 , 8 ))
        photoList.add(UploadMerchantUserPhoto("ffjsrzm", R.drawable.icon_auth_authorization,"银行卡信息","请上传委托入款授权照片",true , 3 , 9 ))


        mUploadPhotoConfigIView?.onPhotoConifg(photoList)

    }
    /**
     * 机构认证第一步上传图片
     */
    fun getAddMerchantEnterpriseOne() {
        var photoList: MutableList<UploadMerchantUserPhoto> = ArrayList()
        // Five entries. The second and third pass false as the boolean flag; all the others pass
        // true.
        photoList.add(UploadMerchantUserPhoto("yyzz", R.drawable.icon_auth_shop_num,"商户信息","请上传营业执照照片",true , 3 , 7))
        photoList.add(UploadMerchantUserPhoto("swdjz", R.drawable.icon_auth_taxation_register,"商户信息","请上传税务登记照片",false , 3 , 7 ))
        photoList.add(UploadMerchantUserPhoto("zzjgdmz", R.drawable.icon_auth_organization,"商户信息","请上传组织机构照片",false , 3 , 7 ))
        photoList.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive,"身份证信息","请上传身份证正面照片",true , 3 , 8 ))
        photoList.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back,"身份证信息","请上传身份证反面照片",true , 3 , 8 ))



        mUploadPhotoConfigIView?.onPhotoConifg(photoList)

    }
    /**
     * 个人认证上传图片
     */
    fun getAddMerchantPersonalTwo() {
        var photoList: MutableList<UploadMerchantUserPhoto> = ArrayList()
        // Three entries with the same keys as getAddMerchantPersonalFirst, but built with the
        // seven-argument constructor.
        photoList.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive,"身份证信息","请上传身份证正面照片",true , 3 , 8 ))
        photoList.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back,"身份证信息","请上传身份证反面照片",true , 3 , 8 ))
        photoList.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive,"银行卡信息","请上传银行卡正面照片",true , 3 , 8 ))



        mUploadPhotoConfigIView?.onPhotoConifg(photoList)

    }

    /**
     * 初始化个人认证第一步上传图片
     */
    fun getAddMerchantPersonalFirst(){
        var photoList: MutableList<UploadMerchantUserPhoto> = ArrayList()
        // The only builder that passes an eighth constructor argument, 1, on each of its three
        // entries.
        photoList.add(UploadMerchantUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "拍摄身份证正面", "请上传身份证正面照片", true , 3 , 8 ,1))
        photoList.add(UploadMerchantUserPhoto("sff", R.drawable.icon_auth_idcard_back, "拍摄身份证反面", "请上传身份证反面照片", true , 3 , 8 ,1))
        photoList.add(UploadMerchantUserPhoto("jskz", R.drawable.icon_auth_bank_card_positive, "拍摄银行卡正面", "请上传银行卡正面照片", true , 3 , 8 ,1))



        mUploadPhotoConfigIView?.onPhotoConifg(photoList)
    }

    /**
     * 个人认证上传商铺图片
     */
    fun getAddMerchantPersonalOne() {
        var photoList: MutableList<UploadMerchantUserPhoto> = ArrayList()
        // The same three keys as the first three in getAddMerchantEnterpriseThree, but every flag
        // is false and the group title differs.
        photoList.add(UploadMerchantUserPhoto("mtz", R.drawable.icon_auth_shop_door,"商铺信息","请上传门头照片",false , 3 , 5))
        photoList.add(UploadMerchantUserPhoto("dnz", R.drawable.icon_auth_shop_photo,"商铺信息","请上传店内照片",false , 3 , 5 ))
        photoList.add(UploadMerchantUserPhoto("syt", R.drawable.icon_auth_shop_cashier,"商铺信息","请上传收银台照片",false , 3 , 6))


        mUploadPhotoConfigIView?.onPhotoConifg(photoList)
    }

    /**
     * 初始化机构认证上传图片
     */
    fun getAddEnterPriseFive(merBusinessType: Int?) {
        var photoList: MutableList<UploadUserPhoto> = ArrayList()
        // merBusinessType chooses the size of the document list. 0 gives 8 entries, 1 gives 9, and
        // anything else, including null, gives 12.
        if (merBusinessType==0){
            photoList.add(UploadUserPhoto("yyzz", R.drawable.icon_auth_shop_num, "上传营业执照"))
            photoList.add(UploadUserPhoto("khzm", R.drawable.icon_auth_shop_prove, "上传开户证明"))
            photoList.add(UploadUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "上传法人身份证正面"))
            photoList.add(UploadUserPhoto("sff", R.drawable.icon_auth_idcard_back, "上传法人身份证反面"))
            photoList.add(UploadUserPhoto("frsc", R.drawable.icon_auth_idcard_hold, "上传手持身份证"))
            photoList.add(UploadUserPhoto("hyzz", R.drawable.icon_auth_shop_leasing_agree, "上传行业资质照片"))
            photoList.add(UploadUserPhoto("xieyi", R.drawable.icon_auth_shop_leasing_agree, "上传协议照片"))
            // In every branch the last entry uses the key "add" with its own icon, so the view can
            // rely on it being last.
            photoList.add(UploadUserPhoto("add", R.drawable.icon_auth_shop_add_leasing_agree, "增加协议照片"))
        }else if (merBusinessType==1){
            photoList.add(UploadUserPhoto("yyzz", R.drawable.icon_auth_shop_num, "上传营业执照"))
            photoList.add(UploadUserPhoto("sfz", R.drawable.icon_auth_idcard_positive, "上传法人身份证正面"))
            photoList.add(UploadUserPhoto("sff", R.drawable.icon_auth_idcard_back, "上传法人身份证反面"))
            photoList.add(UploadUserPhoto("frsc", R.drawable.icon_auth_idcard_hold, "上传手持身份证"))
            photoList.add(UploadUserPhoto("bankz", R.drawable.icon_auth_bank_positive, "上传法人银行卡正面"))
            photoList.add(UploadUserPhoto("bankf", R.drawable.icon_auth_bank_back, "上传法人银行卡反面"))
            photoList.add(UploadUserPhoto("hyzz", R.drawable.icon_auth_shop_leasing_agree, "上传行业资质照片"))
            photoList.add(UploadUserPhoto("xieyi", R.drawable.icon_auth_shop_leasing_agree, "上传协议照片"))
            photoList.add(UploadUserPhoto("add", R.drawable.icon_auth_shop_add_leasing_agree, "增加协议照片"))
        }else{
            photoList.add(UploadUserPhoto("yyzz", R.drawable.icon_auth_shop_num, "上传营业执照"))
            photoList.add(UploadUserPhoto("frsfz", R.drawable.icon_auth_idcard_positive, "上传法人身份证正面"))
            photoList.add(UploadUserPhoto("frsff", R.drawable.icon_auth_idcard_back, "上传法人身份证反面"))
            photoList.add(UploadUserPhoto("jssfz", R.drawable.icon_auth_idcard_positive, "上传法人结算人身份证正面"))
            photoList.add(UploadUserPhoto("jssff", R.drawable.icon_auth_idcard_back, "上传法人结算人身份证反面"))
            photoList.add(UploadUserPhoto("jsrsc", R.drawable.icon_auth_idcard_hold, "上传法人结算人手持身份证"))
            photoList.add(UploadUserPhoto("bankz", R.drawable.icon_auth_bank_positive, "上传法人银行卡正面"))
            photoList.add(UploadUserPhoto("bankf", R.drawable.icon_auth_bank_back, "上传法人银行卡反面"))
            photoList.add(UploadUserPhoto("noLpProve", R.drawable.icon_auth_idcard_positive, "上传非法人结算证明文件"))
            photoList.add(UploadUserPhoto("hyzz", R.drawable.icon_auth_shop_leasing_agree, "上传行业资质照片"))
            photoList.add(UploadUserPhoto("xieyi", R.drawable.icon_auth_shop_leasing_agree, "上传协议照片"))
            photoList.add(UploadUserPhoto("add", R.drawable.icon_auth_shop_add_leasing_agree, "增加协议照片"))
        }


        //店铺照片
        var shopTypePhotoList: MutableList<UploadUserPhoto> = ArrayList()
        // The shop list is the same three entries whatever merBusinessType is.
        shopTypePhotoList.add(UploadUserPhoto("mt", R.drawable.icon_auth_shop_door, "上传门头照片"))
        shopTypePhotoList.add(UploadUserPhoto("dianpu", R.drawable.icon_auth_shop_cashier, "上传店铺收银台照片"))
        shopTypePhotoList.add(UploadUserPhoto("dianjing", R.drawable.icon_auth_shop_photo, "上传经营内景照片"))

        // Both lists are delivered in one callback, documents first and shop photos second.
        mAddEnterPriseFiveIView?.onFivePhotoConifg(photoList, shopTypePhotoList)
    }


    /**
     * 机构上传单张图片
     */
    fun addEnterPriseFive(merNo: String?, files: File) {
        LoadDialog.show(mActivity)
        // The single-file overload always sends mode 0 and isRepulseCause false, wrapping the file
        // in a one-element list.
        mIModel?.addEnterPriseFive(merNo, 0, mutableListOf(files),false)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The 0 matches the mode sent, so the view can tell this success apart from the list
            // upload's 1.
            mAddEnterPriseFiveIView?.onSuccess(0)

        }, {
            LoadDialog.dismiss(mActivity)
            // Only this single-file overload calls onVerifyFail. It does so before the toast, on
            // any kind of failure.
            mAddEnterPriseFiveIView?.onVerifyFail()
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })
    }


    /**
     * 机构上传图片列表
     */
    fun addEnterPriseFive(merNo: String?, files: MutableList<File>,isRepulseCause:Boolean) {
        LoadDialog.show(mActivity)
        // The list overload sends mode 1 and passes the caller's isRepulseCause through.
        mIModel?.addEnterPriseFive(merNo, 1, files,isRepulseCause)?.subscribe({
            LoadDialog.dismiss(mActivity)
            // Reports 1, the mode this overload sent.
            mAddEnterPriseFiveIView?.onSuccess(1)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val responseException = it
                val msg = responseException.baseResult.msg
                ToastUtils.makeText(AppContext.get(),msg,Toast.LENGTH_LONG).show()

            }else{
                ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }

        })
    }



}
