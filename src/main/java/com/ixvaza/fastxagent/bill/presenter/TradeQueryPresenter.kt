/*
 * Sends the requests of five bill screens through one TradeQueryIModel and delivers each result to
 * the view of the screen that built the presenter. Each constructor stores the host activity for
 * the load dialog, obtains the model from ViewModelProviders scoped to that activity or fragment,
 * and sets exactly one of the five view fields, leaving the other four null. Every request method
 * except getChargeList shows LoadDialog and then subscribes to the model's observable. On success
 * it dismisses the dialog before passing the data on; on failure it informs the view where that
 * view has a way to hear of it, then calls onError, which dismisses the dialog and shows a toast.
 */
package com.ixvaza.fastxagent.bill.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.bill.model.TradeQueryIModel
import com.ixvaza.fastxagent.bill.model.impl.TradeQueryIModelImpl
import com.ixvaza.fastxagent.bill.repository.bean.request.VoucherListRequest
import com.ixvaza.fastxagent.bill.ui.activity.QueryDayTradeActivity
import com.ixvaza.fastxagent.bill.ui.activity.TradeDetailedActivity
import com.ixvaza.fastxagent.bill.ui.activity.VoucherActivity
import com.ixvaza.fastxagent.bill.ui.fragment.TradeQueryChildFragment
import com.ixvaza.fastxagent.bill.view.DailyTradeQueryIView
import com.ixvaza.fastxagent.bill.view.DealSummaryIView
import com.ixvaza.fastxagent.bill.view.TradeQueryIView
import com.ixvaza.fastxagent.bill.view.VoucherListIView
import com.ixvaza.fastxagent.businessmanager.ui.activity.DealSummaryActivity
import com.ixvaza.fastxagent.common.bean.AgentTranSumBean
import com.ixvaza.fastxagent.common.view.CommonDetailedIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import java.lang.ref.WeakReference

/**
 * Presenter of the bill screens; like AgentManagerPresenter, each constructor fills only its own view.
 */
class TradeQueryPresenter : BasePresenter<Any> {
    /**
     * Used only as the owner passed to LoadDialog.show and dismiss.
     */
    private var mActivity: Activity? = null
    /**
     * Obtained through ViewModelProviders, so presenters built on the same activity or fragment
     * share one TradeQueryIModelImpl while that owner lives.
     */
    private var mIModel: TradeQueryIModel? = null
    private var mDailyIView: DailyTradeQueryIView? = null
    /**
     * Only the field set by the constructor that ran is non-null. A request whose view field is
     * null is still sent, but its result reaches no screen.
     */
    private var mTradeQueryIView: TradeQueryIView? = null
    private var mDetailedIView: CommonDetailedIView? = null
    private var mVoucherIView: VoucherListIView? = null
    private var mDealSummaryIView: DealSummaryIView? = null

    constructor(activity: QueryDayTradeActivity, weakReference: WeakReference<DailyTradeQueryIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(TradeQueryIModelImpl::class.java)
        // The view is taken from the WeakReference once, here; if the reference is already
        // cleared, mDailyIView stays null and day-record results are dropped.
        mDailyIView = weakReference.get()
    }

    constructor(activity: TradeDetailedActivity, weakReference: WeakReference<CommonDetailedIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(TradeQueryIModelImpl::class.java)
        mDetailedIView = weakReference.get()
    }

    constructor(activity: VoucherActivity, weakReference: WeakReference<VoucherListIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(TradeQueryIModelImpl::class.java)
        mVoucherIView = weakReference.get()
    }

    constructor(fragment: TradeQueryChildFragment, weakReference: WeakReference<TradeQueryIView>) {
        // fragment.activity is read only once, and it is null if the fragment is not attached yet.
        mActivity = fragment.activity
        // Scoped to the fragment rather than its activity, so this model instance is separate from
        // one obtained by the activity-based constructors.
        mIModel = ViewModelProviders.of(fragment).get(TradeQueryIModelImpl::class.java)
        mTradeQueryIView = weakReference.get()
    }

    constructor(activity: DealSummaryActivity, weakReference: WeakReference<DealSummaryIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(TradeQueryIModelImpl::class.java)
        mDealSummaryIView = weakReference.get()
    }

    /**
     * 交易查询: totals first, then the page of days
     */
    fun getTradeRecordList(type: Int?, pageNo: Int, startDate: String?, endDate: String?, isRefresh: Boolean) {
        // The dialog is shown before subscribing; the success branch dismisses it directly and the
        // error branch dismisses it through onError.
        LoadDialog.show(mActivity)
        mIModel?.getTradeRecordData(type, pageNo, startDate, endDate)
                ?.subscribe({ retBean ->
                    LoadDialog.dismiss(mActivity)
                    // A single response produces two view calls, first the totals and then the
                    // page of days.
                    mTradeQueryIView?.onTradeRecordData(retBean.transaction)
                    // The third argument is true when the page list is null or empty; isRefresh is
                    // passed through unchanged from the caller.
                    mTradeQueryIView?.onTradeRecordData(retBean.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(retBean.getDataList))
                }, { t ->
                    mTradeQueryIView?.onTradeRecordData(mutableListOf(), isRefresh, true)
                    onError(t)
                })
    }

    /**
     * 按日交易流水
     */
    fun getTradeRecordList(type: Int?, pageNo: Int, localdate: String?, isRefresh: Boolean) {
        // Same flow as the date-range overload, but for a single localdate and with no totals
        // call. The two overloads are told apart by their argument count.
        LoadDialog.show(mActivity)
        mIModel?.getTradeRecordData(type, pageNo, localdate)
                ?.subscribe({ retBean ->
                    LoadDialog.dismiss(mActivity)
                    mDailyIView?.onTradeRecordData(retBean.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(retBean.getDataList))
                }, { t ->
                    mDailyIView?.onTradeRecordData(mutableListOf(), isRefresh, true)
                    onError(t)
                })
    }

    /**
     * 交易详情
     */
    fun getTradeDetailed(serial: String?) {
        LoadDialog.show(mActivity)
        mIModel?.getTradeDetailed(serial)
                ?.subscribe({ retBean ->
                    LoadDialog.dismiss(mActivity)
                    // Only the success path reaches the view; a failure shows just the toast.
                    mDetailedIView?.onCommonDetailed(retBean)
                }, { t -> onError(t) })
    }

    /**
     * 交易汇总
     */
    fun getAgentTranSum(localDate: String?, posType: String?, pageNo: Int, isRefresh: Boolean) {
        val request = AgentTranSumBean()
        request.localDate = localDate
        request.posType = posType
        // In this request the page number travels as a string, so 2 becomes "2".
        request.pageNo = pageNo.toString()
        LoadDialog.show(mActivity)
        mIModel?.getAgentTranSum(request)
                ?.subscribe({ retBean ->
                    LoadDialog.dismiss(mActivity)
                    mDealSummaryIView?.onTradeRecordData(retBean.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(retBean.getDataList))
                }, { t ->
                    mDealSummaryIView?.onFailure(isRefresh)
                    onError(t)
                })
    }

    /**
     * 服务费列表
     */
    fun getChargeList() {
        // No load dialog is shown for this request. On failure only the toast appears and the view
        // is not told.
        mIModel?.getChargeList()
                ?.subscribe({ retBean ->
                    mVoucherIView?.onGetServiceList(retBean.getDataList)
                }, { t -> onError(t) })
    }

    /**
     * 商户返现余额列表
     */
    fun getVoucherList(request: VoucherListRequest, isRefresh: Boolean) {
        LoadDialog.show(mActivity)
        mIModel?.getVoucherList(request)
                ?.subscribe({ retBean ->
                    LoadDialog.dismiss(mActivity)
                    // The empty flag is true for a null or empty list; the failure branch below
                    // passes an empty list with the flag set.
                    mVoucherIView?.onGetVoucherList(retBean.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(retBean.getDataList))
                }, { t ->
                    mVoucherIView?.onGetVoucherList(mutableListOf(), isRefresh, true)
                    onError(t)
                })
    }

    private fun onError(t: Throwable) {
        // The dialog is dismissed here for every error path, so the error lambdas above do not
        // dismiss it themselves.
        LoadDialog.dismiss(mActivity)
        // A ResponseException carries the server's message in baseResult.msg, and that text is
        // shown. Any other Throwable shows the generic text_please_request_failure string.
        if (t is ResponseException) {
            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG).show()
        } else {
            ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
        }
    }
}
