/*
 * Fetches wealth statistics, curve and agent-count data through the fragment's ViewModel and hands
 * each result to the view it was built with. Each constructor fills a different set of views:
 * WealthChildFragment sets mView and wealthCurveIView2, WealthFragment sets wealthCurveIView, and
 * StatisticsChildFragment sets mView. A call whose target view was not set throws the result away
 * through a safe call, but its error toast still shows. Every subscription goes into
 * mSubscriptions, which is cleared on ON_DESTROY.
 */
package com.ixvaza.fastxagent.wealth.presenter

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.wealth.model.WealthIModel
import com.ixvaza.fastxagent.wealth.model.impl.WealthIModelImpl
import com.ixvaza.fastxagent.wealth.repository.bean.Wealth
import com.ixvaza.fastxagent.wealth.repository.bean.request.StandardRequest
import com.ixvaza.fastxagent.wealth.repository.bean.request.WealthRequest
import com.ixvaza.fastxagent.wealth.ui.fragment.StatisticsChildFragment
import com.ixvaza.fastxagent.wealth.ui.fragment.WealthChildFragment
import com.ixvaza.fastxagent.wealth.ui.fragment.WealthFragment
import com.ixvaza.fastxagent.wealth.view.WealthCurveIView
import com.ixvaza.fastxagent.wealth.view.WealthIView
import rx.subscriptions.CompositeSubscription

import java.lang.ref.WeakReference
import java.util.ArrayList

class WealthPresenter : BasePresenter<Any> {
    private var mIModel: WealthIModel? = null

    private var mView: WealthIView? = null

    /**
     * Receives getAccount results, and is set only by the WealthChildFragment constructor.
     */
    private var wealthCurveIView2: WealthCurveIView? = null

    private var mActivity: Activity? = null
    /**
     * Receives getWealthData(request) results, and is set only by the WealthFragment constructor.
     */
    private var wealthCurveIView: WealthCurveIView? = null

    /**
     * Requests still running when the fragment is destroyed are dropped there, so no answer
     * reaches a view that is gone.
     */
    private val mSubscriptions = CompositeSubscription()

    override fun onLifecycleChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Unsubscribes before the base class handles the event. Once a CompositeSubscription is
        // unsubscribed, anything added to it later is unsubscribed right away.
        if (event == Lifecycle.Event.ON_DESTROY) mSubscriptions.unsubscribe()
        super.onLifecycleChanged(owner, event)
    }

    constructor(fragment: WealthChildFragment, weakReference: WeakReference<WealthIView>, weakReference2: WeakReference<WealthCurveIView>) {
        mActivity = fragment?.activity
        mIModel = ViewModelProviders.of(fragment).get(WealthIModelImpl::class.java)
        // The weak references are read once and then held strongly. If get() returns null at this
        // point, the field stays null for the presenter's whole life.
        mView = weakReference.get()
        wealthCurveIView2 = weakReference2.get()

    }
    constructor(fragment: WealthFragment, weakReference: WeakReference<WealthCurveIView>) {
        mActivity = fragment?.activity
        mIModel = ViewModelProviders.of(fragment).get(WealthIModelImpl::class.java)
        wealthCurveIView = weakReference.get()
    }
    constructor(fragment: StatisticsChildFragment, weakReference: WeakReference<WealthIView>) {
        mActivity = fragment?.activity
        mIModel = ViewModelProviders.of(fragment).get(WealthIModelImpl::class.java)
        mView = weakReference.get()
    }

    fun getStatisticsData(type: Int?, productType: String?, localDate: String?) {
        val rObservable = mIModel?.getWealth(WealthRequest(type, productType, localDate))
        rObservable?.subscribe(
                //成功
                {mView?.setWealthData(it?.getDataList)},
                //失败
                { error ->
                    val data: MutableList<Wealth> = ArrayList<Wealth>()
                    // Sends an empty list on failure so the view replaces rows from an earlier
                    // load instead of keeping them.
                    mView?.setWealthData(data)

                    if (error is ResponseException) {
                        // A ResponseException carries the server's own message, and that message
                        // is shown in place of the generic failure text.
                        val msg = error.baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                }
        )?.let(mSubscriptions::add)
    }

    fun getWealthData(type: Int?, todayDate: String?) {


    }


    fun getWealthData(request: WealthRequest) {
        // When the presenter was built from another fragment, wealthCurveIView is null, so a
        // successful result is dropped.
        val rObservable = mIModel?.getWealthCurve(request)
        rObservable?.subscribe(
                //成功
                { result ->
                    wealthCurveIView?.setData(result)
                },
                //失败
                { error ->
                    if (error is ResponseException) {
                        val msg = error.baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                }
        )?.let(mSubscriptions::add)
    }

    fun getStandardCurve(request: StandardRequest) {


    }

    fun getAccount(request: WealthRequest) {
        // getAgentCount sets request.posType before sending the request, so any posType the caller
        // set is replaced.
        val rObservable = mIModel?.getAgentCount(request)
        rObservable?.subscribe(
                //成功
                { result ->
                    wealthCurveIView2?.setData(result)
                },
                //失败
                { error ->
                    if (error is ResponseException) {
                        val msg = error.baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    } else {
                        ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
                    }
                }
        )?.let(mSubscriptions::add)
    }

}
