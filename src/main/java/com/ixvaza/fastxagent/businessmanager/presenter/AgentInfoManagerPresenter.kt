/*
 * Presenter that serves several agent, rate and risk-management screens and routes their requests
 * through one shared AgentInfoRepositoryModelImpl. Each constructor takes one screen, gets the
 * model from ViewModelProviders scoped to that activity or fragment, and stores the single view
 * interface that screen implements. Each request method follows the same path: show a LoadDialog
 * on mActivity, subscribe to the model's observable, dismiss the dialog in both the success and
 * error callbacks, and pass the result to the view field its constructor filled. On error, a
 * ResponseException shows the server's message in a toast, and any other throwable shows a generic
 * string resource.
 */
package com.ixvaza.fastxagent.businessmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.model.impl.AgentInfoRepositoryModelImpl
import com.ixvaza.fastxagent.businessmanager.repository.bean.RateInfoBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.TemplateBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.AddAgentThreeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.TypeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningAgentRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantDetailsRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantNoticeRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantStatisticsRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.WarningMerchantTransactionRequest
import com.ixvaza.fastxagent.businessmanager.ui.activity.CooperationPartnerActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.CooperationPartnerQueryActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.RiskManagementAgentActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.RiskManagementClientDetailsActivity
import com.ixvaza.fastxagent.businessmanager.ui.fragment.RiskManagementClientDetailsFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.RiskManagementClientFragment
import com.ixvaza.fastxagent.businessmanager.view.CooperationPartnerDetailsIView
import com.ixvaza.fastxagent.businessmanager.view.CooperationPartnerIView
import com.ixvaza.fastxagent.businessmanager.view.RiskManagementAgentIView
import com.ixvaza.fastxagent.businessmanager.view.RiskManagementClientDetailsFragmentIView
import com.ixvaza.fastxagent.businessmanager.view.RiskManagementClientDetailsIView
import com.ixvaza.fastxagent.businessmanager.view.RiskManagementClientIVIew
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.mine.ui.activity.auth.AddAgentThreeActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.RateInfoActivity
import com.ixvaza.fastxagent.mine.ui.activity.auth.SelectRateInfoActivity
import com.ixvaza.fastxagent.mine.view.AgentRateInfoView
import com.ixvaza.fastxagent.mine.view.RateInfoView
import com.ixvaza.fastxagent.mine.view.SelectRateInfoIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import java.lang.ref.WeakReference

import rx.functions.Action1

class AgentInfoManagerPresenter : BasePresenter<Any> {
    /**
     * Comes from ViewModelProviders, so every presenter built for the same activity or fragment
     * owner gets the same model instance. That instance also outlives configuration changes of its
     * owner, as ViewModel does.
     */
    private var mIModel: AgentInfoRepositoryModelImpl? = null
    /**
     * Host for LoadDialog and for getString on the generic error text. The fragment constructors
     * take fragment.activity, which is null while the fragment is detached. The safe calls on
     * getString then give null text.
     */
    private var mActivity: Activity? = null
    /**
     * Each constructor fills exactly one of these view fields, and the others stay null. So a
     * method whose result goes to a view this presenter was not built with finishes its request,
     * and the ?. call drops the result.
     */
    private var IView: CooperationPartnerIView? = null
    private var cooperationPartnerDetailsIView: CooperationPartnerDetailsIView? = null
    private var riskManagementClientIVIew: RiskManagementClientIVIew? = null
    private var riskManagementClientDetailsIView: RiskManagementClientDetailsIView? = null
    private var riskManagementClientDetailsFragmentIView: RiskManagementClientDetailsFragmentIView? = null
    private var riskManagementAgentIView: RiskManagementAgentIView? = null
    private var agentRateInfoView: AgentRateInfoView? = null
    private var rateInfoView: RateInfoView? = null
    private var selectRateInfoIView: SelectRateInfoIView? = null

    /**
     * The weak reference is dereferenced once, here, and the view is then held strongly in a field
     * for the presenter's lifetime. If the reference had already been cleared, the field is null
     * and every later callback is skipped.
     */
    constructor(cooperationPartnerQueryActivity: CooperationPartnerQueryActivity, contextWeakReference: WeakReference<CooperationPartnerIView>) {
        this.mActivity = cooperationPartnerQueryActivity
        // ViewModelProviders.of needs a FragmentActivity, so the stored Activity is cast back. The
        // cast throws ClassCastException if the screen is not a FragmentActivity.
        mIModel = ViewModelProviders.of(mActivity!! as FragmentActivity).get(AgentInfoRepositoryModelImpl::class.java)
        this.IView = contextWeakReference.get()
    }

    constructor(addAgentThreeActivity: AddAgentThreeActivity, contextWeakReference: WeakReference<AgentRateInfoView>) {
        this.mActivity = addAgentThreeActivity
        mIModel = ViewModelProviders.of(mActivity!! as FragmentActivity).get(AgentInfoRepositoryModelImpl::class.java)
        this.agentRateInfoView = contextWeakReference.get()
    }

    constructor(cooperationPartnerActivity: CooperationPartnerActivity, contextWeakReference: WeakReference<CooperationPartnerDetailsIView>) {
        this.mActivity = cooperationPartnerActivity
        mIModel = ViewModelProviders.of(mActivity!! as FragmentActivity).get(AgentInfoRepositoryModelImpl::class.java)
        this.cooperationPartnerDetailsIView = contextWeakReference.get()
    }

    constructor(rateInfoActivity: RateInfoActivity, contextWeakReference: WeakReference<RateInfoView>) {
        this.mActivity = rateInfoActivity
        // The !! is absent here, but mActivity was assigned the non-null parameter one line
        // earlier, so the cast succeeds whenever the activity is a FragmentActivity.
        mIModel = ViewModelProviders.of(mActivity as FragmentActivity).get(AgentInfoRepositoryModelImpl::class.java)
        this.rateInfoView = contextWeakReference.get()
    }

    constructor(selectRateInfoActivity: SelectRateInfoActivity, contextWeakReference: WeakReference<SelectRateInfoIView>) {
        this.mActivity = selectRateInfoActivity
        mIModel = ViewModelProviders.of(mActivity as FragmentActivity).get(AgentInfoRepositoryModelImpl::class.java)
        this.selectRateInfoIView = contextWeakReference.get()
    }

    constructor(riskManagementClientFragment: RiskManagementClientFragment, contextWeakReference: WeakReference<RiskManagementClientIVIew>) {
        // The activity is read from the fragment, but the model below is scoped to the fragment
        // itself. So this presenter does not share a model instance with presenters built from the
        // host activity.
        this.mActivity = riskManagementClientFragment.activity
        mIModel = ViewModelProviders.of(riskManagementClientFragment as Fragment).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskManagementClientIVIew = contextWeakReference.get()
    }

    constructor(riskManagementClientDetailsActivity: RiskManagementClientDetailsActivity, contextWeakReference: WeakReference<RiskManagementClientDetailsIView>) {
        this.mActivity = riskManagementClientDetailsActivity
        mIModel = ViewModelProviders.of(mActivity!! as FragmentActivity).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskManagementClientDetailsIView = contextWeakReference.get()
    }

    constructor(riskManagementClientDetailsFragment: RiskManagementClientDetailsFragment, contextWeakReference: WeakReference<RiskManagementClientDetailsFragmentIView>) {
        this.mActivity = riskManagementClientDetailsFragment.activity
        // The model is scoped to this fragment, as in the client-fragment constructor, so its
        // state lives and dies with the fragment rather than the activity.
        mIModel = ViewModelProviders.of(riskManagementClientDetailsFragment as Fragment).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskManagementClientDetailsFragmentIView = contextWeakReference.get()
    }


    constructor(riskManagementAgentActivity: RiskManagementAgentActivity, contextWeakReference: WeakReference<RiskManagementAgentIView>) {
        this.mActivity = riskManagementAgentActivity
        mIModel = ViewModelProviders.of(mActivity!! as FragmentActivity).get(AgentInfoRepositoryModelImpl::class.java)
        this.riskManagementAgentIView = contextWeakReference.get()
    }

    /**
     * Loads one agent's details by agentNum and hands the whole response to
     * cooperationPartnerDetailsIView. Only the CooperationPartnerActivity constructor sets that
     * view.
     */
    fun getAgentInfoDetails(agentNum: String?) {
        // The dialog is shown before subscribing and dismissed first in both callbacks below, so
        // it closes whether the request succeeds or fails.
        LoadDialog.show(mActivity)
        mIModel?.getAgentInfoDetails(agentNum)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            cooperationPartnerDetailsIView?.onSuccessful(it)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            // A ResponseException carries the parsed server result, and its msg is shown as is.
            // Any other throwable falls to the generic R.string.text_please_request_failure. The
            // toast uses AppContext.get(), so showing it does not depend on mActivity still
            // existing.
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Runs a paged agent search and passes getDataList, the isRefresh flag and an error flag to
     * IView, which only the CooperationPartnerQueryActivity constructor sets. isRefresh is not
     * read here; it is only forwarded.
     */
    fun getQueryAgentInfo(searchStr: String?, pageNum: Int?, isRefresh: Boolean) {
        LoadDialog.show(mActivity)
        mIModel?.getQueryAgentInfo(searchStr, pageNum)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            if (it.getDataList != null) {
                // The third argument is false on success and true on failure, so the view can tell
                // a failed page from a successful one that returned a null list.
                IView?.onAllAgentInfo(it.getDataList, isRefresh, false)
            } else {
                IView?.onAllAgentInfo(it.getDataList, isRefresh, false)
            }
        }, Action1 {
            // On failure the view gets a null list with the error flag set. It is notified before
            // the dialog is dismissed, the reverse of the success order.
            IView?.onAllAgentInfo(null, isRefresh, true)
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }


    /**
     * Deletes the item with the given id and then notifies IView with no data. The view has to
     * refresh or update its own list afterwards.
     */
    fun getDeleteSteps(id: String?) {
        LoadDialog.show(mActivity)
        mIModel?.getDeleteSteps(id)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            IView?.DeleteSteps()
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Fetches the agent steps data with no arguments and delivers the full response to IView.
     */
    fun getAgentInfoSteps() {
        LoadDialog.show(mActivity)
        mIModel?.getAgentInfoSteps()?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            IView?.onAgentInfoSteps(it)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Sends the caller's RateInfoBean unchanged. On success rateInfoView gets only a signal with
     * no response data.
     */
    fun saveRateInfo(request: RateInfoBean) {
        LoadDialog.show(mActivity)
        mIModel?.saveRateInfo(request)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            rateInfoView?.onSave()
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Packs the three strings into an AddAgentThreeRequest by position, so the order agentNum,
     * data, ctReObject must match that constructor. Success only tells agentRateInfoView that
     * saving finished.
     */
    fun saveAgentRateInfo(agentNum: String?, data: String?, ctReObject: String?) {
        LoadDialog.show(mActivity)

        val request = AddAgentThreeRequest(agentNum, data, ctReObject)
        mIModel?.saveAgentRateInfo(request)?.subscribe(Action1 { it ->
            LoadDialog.dismiss(mActivity)
            agentRateInfoView?.onSaveSuccess()

        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Unlike the other agentRateInfoView calls, this passes only getDataList from the response,
     * not the response itself.
     */
    fun getTraditionReturn() {
        LoadDialog.show(mActivity)

        mIModel?.getTraditionReturn()?.subscribe(Action1 { it ->
            LoadDialog.dismiss(mActivity)
            agentRateInfoView?.onGetTraditionReturn(it.getDataList)

        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })

    }

    /**
     * Wraps the single type string in a TypeRequest and delivers the whole response to
     * agentRateInfoView.onRateInfo.
     */
    fun getAgentRateInfo(type: String?) {
        LoadDialog.show(mActivity)

        val request = TypeRequest(type)
        mIModel?.getAgentRateInfo(request)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            agentRateInfoView?.onRateInfo(it)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Same shape as getAgentRateInfo but with no request body, and the result goes to rateInfoView
     * instead. A presenter built from AddAgentThreeActivity gets nothing back from this call.
     */
    fun getRateInfo() {
        LoadDialog.show(mActivity)
        mIModel?.getRateInfo()?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            rateInfoView?.onRateInfo(it)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Saves the template and passes the server's response to selectRateInfoIView.onSave. Only the
     * SelectRateInfoActivity constructor sets that view.
     */
    fun saveTemplateInfo(request: TemplateBean) {
        LoadDialog.show(mActivity)

        mIModel?.saveTemplateInfo(request)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            selectRateInfoIView?.onSave(it)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })

    }

    /**
     * Fetches one page of merchant warning transactions for RiskManagementClientFragment.
     * isRefresh is passed through to the view to tell it whether to replace the list or append to
     * it.
     */
    fun warningMerchantTransaction(type: Int?, pageNo: Int?, merType: String?, isRefresh: Boolean) {
        LoadDialog.show(mActivity)

        val request = WarningMerchantTransactionRequest()
        request.pageNo = pageNo
        // The page size is fixed at 20 and sent as a string, while pageNo and type keep the
        // caller's nullable Int values.
        request.pageSize = "20"
        request.type = type
        request.merType = NetConfig.merType
        mIModel?.warningMerchantTransaction(request)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            riskManagementClientIVIew?.onSuccess(it, isRefresh)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            // On failure the view still gets onSuccess, with null data, so its refresh or
            // load-more state finishes the same way as on success. The toast follows.
            riskManagementClientIVIew?.onSuccess(null, isRefresh)

            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })

    }

    fun warningThirdMerchantTransaction(type: Int?, pageNo: Int?, merType: String?, localdate: String?, isRefresh: Boolean) {
    }


    /**
     * Sends the caller-built statistics request and delivers the result to the details fragment's
     * view. That view is set only when the presenter comes from
     * RiskManagementClientDetailsFragment.
     */
    fun warningMerchantStatistics(request: WarningMerchantStatisticsRequest) {
        LoadDialog.show(mActivity)
        mIModel?.warningMerchantStatistics(request)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            riskManagementClientDetailsFragmentIView?.onSuccess(it)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })

    }

    /**
     * Builds the request with only merNo filled from the argument before the dialog is shown. The
     * result goes to riskManagementClientDetailsIView.onSuccess.
     */
    fun warningMerchantDetails(string: String?) {
        val request = WarningMerchantDetailsRequest()
        request.merNo = string
        LoadDialog.show(mActivity)
        mIModel?.warningMerchantDetails(request)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            riskManagementClientDetailsIView?.onSuccess(it)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })

    }

    /**
     * Shares riskManagementClientDetailsIView with warningMerchantDetails, so one presenter built
     * from RiskManagementClientDetailsActivity serves both the details call and the notice call.
     * They report through separate callbacks.
     */
    fun warningMerchantNotice(request: WarningMerchantNoticeRequest) {
        LoadDialog.show(mActivity)
        mIModel?.warningMerchantNotice(request)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            riskManagementClientDetailsIView?.onNoticeSuccess(it)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })

    }

    /**
     * Fetches one page of agent warnings with only pageNo set on the request. Unlike
     * warningMerchantTransaction, a failure here does not call the view, so it only gets the
     * toast.
     */
    fun warningAgent(pageNo: Int, isRefresh: Boolean) {
        val request = WarningAgentRequest()
        request.pageNo = pageNo
        LoadDialog.show(mActivity)
        mIModel?.warningAgent(request)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            riskManagementAgentIView?.onSuccess(it, isRefresh)
        }, Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    val baseResult = it.baseResult
                    val msg = baseResult.msg
                    ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })

    }

}
