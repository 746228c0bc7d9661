/*
 * Runs two lookups for an activity. Each public method shows a LoadDialog, subscribes to the
 * Observable that the activity-scoped LifeIModelImpl returns, and dismisses the dialog on both the
 * success path and the error path. Results go to the stored view field, if it is set. Errors
 * become a long toast. A constructor must run first, because it sets the activity, model and view
 * that later calls read.
 */
package com.ixvaza.fastxagent.businessmanager.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.model.LifeIModel
import com.ixvaza.fastxagent.businessmanager.model.impl.LifeIModelImpl
import com.ixvaza.fastxagent.businessmanager.ui.activity.LifeMccListActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.fastxagent.businessmanager.view.MccListIView
import com.ixvaza.fastxagent.businessmanager.view.MccTypeIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import java.lang.ref.WeakReference

import rx.functions.Action1

class LifePresenter : BasePresenter<Any> {

    private var mActivity: Activity? = null

    private var mIModel: LifeIModel? = null

    /**
     * Read once from the weak reference at construction; if that reference was already cleared, it
     * stays null and the safe call drops success results.
     */
    private var mMccTypeIView: MccTypeIView? = null

    private var mMccListIView: MccListIView? = null

    constructor(activity : LifeMccTypeActivity, weakReference : WeakReference<MccTypeIView>) {
        this.mActivity = activity
        // Both constructors fetch the model from the activity's ViewModelStore, so presenters
        // created on one activity share one model.
        mIModel = ViewModelProviders.of(activity).get(LifeIModelImpl::class.java)
        mMccTypeIView = weakReference.get()
    }

    constructor(activity : LifeMccListActivity, weakReference : WeakReference<MccTypeIView>) {
        this.mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(LifeIModelImpl::class.java)
        mMccTypeIView = weakReference.get()
    }

    fun getLifeMccType(belongNum: String?, mccName: String?) {
        LoadDialog.show(mActivity)
        // Only onNext and onError handlers are given and no scheduler is set here, so the
        // callbacks run on whatever thread the returned Observable delivers on.
        mIModel?.getLifeMccType(belongNum, mccName)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            mMccTypeIView?.onMccTypeData(it.mccMainList)
        },Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    // A ResponseException carries the server's result object, and its msg is shown
                    // as the toast text.
                    ToastUtils.makeText(AppContext.get(), (it.baseResult as BaseResult).msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    // Any other throwable falls back to the localized request-failure string.
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Same flow as getLifeMccType, except the result's mccList is handed to mMccListIView.
     */
    fun getLifeMccList(fineClass: String?) {
        LoadDialog.show(mActivity)
        mIModel?.getLifeMccList(fineClass)?.subscribe(Action1 {
            LoadDialog.dismiss(mActivity)
            mMccListIView?.onMccListData(it.mccList)
        },Action1 {
            LoadDialog.dismiss(mActivity)
            when (it) {
                is ResponseException -> {
                    ToastUtils.makeText(AppContext.get(), (it.baseResult as BaseResult).msg, Toast.LENGTH_LONG).show()
                }
                else -> {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
