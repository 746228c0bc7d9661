/*
 * Drives the settings and about screens. Either constructor fetches HomeIModel and UserModel view
 * models scoped to the activity and keeps the view taken from the weak reference. Each action
 * shows a LoadDialog and subscribes to a model Observable. Both the success and the error path
 * dismiss the dialog first. A success goes to the view, while an error becomes a long toast.
 */
package com.ixvaza.fastxagent.mine.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.main.model.HomeIModel
import com.ixvaza.fastxagent.main.model.impl.HomeIModelImpl
import com.ixvaza.fastxagent.mine.model.UserModel
import com.ixvaza.fastxagent.mine.model.impl.UserIModelImpl
import com.ixvaza.fastxagent.mine.ui.activity.AboutActivity
import com.ixvaza.fastxagent.mine.ui.activity.SettingActivity
import com.ixvaza.fastxagent.mine.view.SettingIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import java.lang.ref.WeakReference

/**
 * The generic argument is Any, so nothing about the view type is enforced through the base class.
 */
class SettingPresenter:BasePresenter<Any>{
    /** 视图**/
    private var iView: SettingIView?=null

    /** 商户**/
    private var mUserIModel: UserModel? = null

    /** 首页**/
    private var mHomeIModel: HomeIModel? = null

    /**
     * Used as the context for LoadDialog and ToastUtils in both actions.
     */
    private var mActivity: Activity? = null

    /**
     * The cast to FragmentActivity is what ViewModelProviders.of needs. The same activity always
     * yields the same two model instances.
     */
    constructor(activity: SettingActivity, weakReference: WeakReference<SettingIView>) : super() {
        this.mActivity = activity
        mHomeIModel = ViewModelProviders.of((activity as FragmentActivity)).get(HomeIModelImpl::class.java)
        mUserIModel = ViewModelProviders.of((activity as FragmentActivity)).get(UserIModelImpl::class.java)
        // The reference is read once. If it is already cleared, iView stays null and every view
        // callback is skipped through the safe call.
        this.iView = weakReference.get()
    }

    /**
     * Same setup as the SettingActivity constructor, so the about screen shares the logout and
     * update logic.
     */
    constructor(activity: AboutActivity, weakReference: WeakReference<SettingIView>) : super() {
        this.mActivity = activity
        mHomeIModel = ViewModelProviders.of((activity as FragmentActivity)).get(HomeIModelImpl::class.java)
        mUserIModel = ViewModelProviders.of((activity as FragmentActivity)).get(UserIModelImpl::class.java)
        this.iView = weakReference.get()
    }


    /**
     * 登出
     */
    fun logout() {
        // The dialog opens before the subscription, and each callback below closes it before doing
        // anything else.
        LoadDialog.show(mActivity)
        mUserIModel?.logout()?.subscribe({
            LoadDialog.dismiss(mActivity)
            iView?.onLogOut()
        }, {
            LoadDialog.dismiss(mActivity)
            // A ResponseException carries the server's BaseResult, whose msg is shown. Any other
            // throwable shows the generic request-failure string.
            if (it is ResponseException) {
                val baseResult = it.baseResult
                ToastUtils.makeText(mActivity, baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * 获取更新信息
     */
    fun getUpdateInfo() {
        LoadDialog.show(mActivity)
        // The same dialog and error handling as logout, but using the home model.
        mHomeIModel?.getUpdateInfo()?.subscribe({
            LoadDialog.dismiss(mActivity)
            // The update info is handed to the view as emitted, with no checks here.
            iView?.onUpdateInfo(it)
        }, {
            LoadDialog.dismiss(mActivity)
            if (it is ResponseException) {
                val baseResult = it.baseResult
                ToastUtils.makeText(mActivity, baseResult.msg, Toast.LENGTH_LONG).show()
            } else {
                ToastUtils.makeText(mActivity, R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
            }
        })
    }

}
