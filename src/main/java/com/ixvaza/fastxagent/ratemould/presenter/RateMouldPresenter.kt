/*
 * One presenter backs six rate-template screens. Each constructor stores the activity, gets a
 * RateMouldIModelImpl from that activity's ViewModelProviders scope, and keeps only the view
 * interface its screen implements, leaving the others null. Every request shows LoadDialog on
 * mActivity and subscribes to the model's stream. On success it dismisses the dialog and passes
 * the result to the stored view. Failures go through onError, which dismisses the dialog and shows
 * a toast. Since each view call is null-safe, a method called from a screen that did not register
 * that view still sends the request but notifies no one.
 */
package com.ixvaza.fastxagent.ratemould.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.ui.activity.EditTemplateActivity
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.ratemould.model.RateMouldIModel
import com.ixvaza.fastxagent.ratemould.model.impl.RateMouldIModelImpl
import com.ixvaza.fastxagent.ratemould.repository.bean.AgentRateBean
import com.ixvaza.fastxagent.ratemould.repository.bean.request.AddRateMouldRequest
import com.ixvaza.fastxagent.ratemould.repository.bean.request.MyRateInfoRequest
import com.ixvaza.fastxagent.ratemould.ui.activity.AddTemplateActivity
import com.ixvaza.fastxagent.ratemould.ui.activity.DzRateMouldActivity
import com.ixvaza.fastxagent.ratemould.ui.activity.FeeRateMouldActivity
import com.ixvaza.fastxagent.ratemould.ui.activity.MposRateMouldActivityNew
import com.ixvaza.fastxagent.ratemould.ui.activity.RateMouldActivity
import com.ixvaza.fastxagent.ratemould.view.AddRateMouldIView
import com.ixvaza.fastxagent.ratemould.view.DzRateInfoIView
import com.ixvaza.fastxagent.ratemould.view.FeeRateInfoIView
import com.ixvaza.fastxagent.ratemould.view.RateInfoIView
import com.ixvaza.fastxagent.ratemould.view.MyRateInfoIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.dialog.LoadDialog

import java.lang.ref.WeakReference

/**
 * Presenter of the rate template screens; each constructor fills only its own view.
 */
class RateMouldPresenter : BasePresenter<Any> {
    /**
     * Anchor for LoadDialog in every request; set by init in each constructor.
     */
    private var mActivity: Activity? = null
    /**
     * Fetched through ViewModelProviders, so other lookups of the same class within the same
     * activity get this same instance.
     */
    private var mIModel: RateMouldIModel? = null
    /**
     * At most one of these five view fields is non-null per presenter, chosen by the constructor
     * that was used.
     */
    private var mAddIView: AddRateMouldIView? = null
    private var mDzIView: DzRateInfoIView? = null
    private var mRateIView: RateInfoIView? = null
    private var mFeeIView: FeeRateInfoIView? = null
    private var mMyRateIView: MyRateInfoIView? = null

    /**
     * Shared first step of every constructor: binds the activity and its ViewModel-scoped model
     * before the view is stored.
     */
    private fun init(activity: FragmentActivity) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(RateMouldIModelImpl::class.java)
    }

    constructor(activity: AddTemplateActivity, weakReference: WeakReference<AddRateMouldIView>) {
        init(activity)
        // The view is taken out of the weak reference once and held in a plain field from here on.
        mAddIView = weakReference.get()
    }

    /**
     * The edit screen shares AddRateMouldIView with the add screen, so both receive onAddSuccess.
     */
    constructor(activity: EditTemplateActivity, weakReference: WeakReference<AddRateMouldIView>) {
        init(activity)
        mAddIView = weakReference.get()
    }

    constructor(activity: DzRateMouldActivity, weakReference: WeakReference<DzRateInfoIView>) {
        init(activity)
        mDzIView = weakReference.get()
    }

    constructor(activity: RateMouldActivity, weakReference: WeakReference<RateInfoIView>) {
        init(activity)
        mRateIView = weakReference.get()
    }

    constructor(activity: FeeRateMouldActivity, weakReference: WeakReference<FeeRateInfoIView>) {
        init(activity)
        mFeeIView = weakReference.get()
    }

    constructor(activity: MposRateMouldActivityNew, weakReference: WeakReference<MyRateInfoIView>) {
        init(activity)
        mMyRateIView = weakReference.get()
    }

    /**
     * 提交代理商费率
     */
    fun addRateMould(hdArMark: String?, hdFjArMark: String?, hdDzArMark: String?, arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?) {
        // The dialog is shown before subscribing; the success branch and onError each dismiss it.
        LoadDialog.show(mActivity)
        mIModel?.addRateMould(hdArMark, hdFjArMark, hdDzArMark, arMark, fjArMark, dzArMark, merType)
                ?.subscribe({ retBean ->
                    LoadDialog.dismiss(mActivity)
                    // The model's reply is passed through as onAddSuccess's result.
                    mAddIView?.onAddSuccess(retBean)
                }, { t -> onError(t) })
    }

    /**
     * 修改商户费率; the reply carries no voucher hint
     */
    fun addRateTemplate(arMark: String?, fjArMark: String?, dzArMark: String?, merType: String?, merno: String?) {
        LoadDialog.show(mActivity)
        // The five arguments are packed into one AddRateMouldRequest here, while addRateMould
        // passes loose arguments to the model.
        mIModel?.addRateTemplate(AddRateMouldRequest(arMark, fjArMark, dzArMark, merType, merno))
                ?.subscribe({
                    LoadDialog.dismiss(mActivity)
                    mAddIView?.onAddSuccess(null)
                }, { t -> onError(t) })
    }

    fun getDzRateInfo(modelname: String?, isActive: String?, pageNo: Int, isRefresh: Boolean) {
        LoadDialog.show(mActivity)
        mIModel?.getDzRateInfo(modelname, isActive, pageNo)
                ?.subscribe({ retBean ->
                    LoadDialog.dismiss(mActivity)
                    // isNull is computed from the returned list with VerifyUtils.isNullOrEmpty.
                    // For example, a load-more that returns [] arrives as isRefresh false and
                    // isNull true, so the screen can step its page back.
                    mDzIView?.onRateData(retBean.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(retBean.getDataList))
                }, { t ->
                    mDzIView?.onRateData(mutableListOf(), isRefresh, true)
                    // On failure the view first gets an empty list flagged as empty, with the same
                    // isRefresh, so it treats the failure like an empty page and stops its
                    // indicator. onError then dismisses the dialog and shows a toast.
                    onError(t)
                })
    }

    /**
     * Same flow as getDzRateInfo, with modeltype in place of isActive and results sent to
     * mRateIView.
     */
    fun getRateInfo(modelname: String?, modeltype: String?, pageNo: Int, isRefresh: Boolean) {
        LoadDialog.show(mActivity)
        mIModel?.getRateInfo(modelname, modeltype, pageNo)
                ?.subscribe({ retBean ->
                    LoadDialog.dismiss(mActivity)
                    mRateIView?.onRateData(retBean.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(retBean.getDataList))
                }, { t ->
                    mRateIView?.onRateData(mutableListOf(), isRefresh, true)
                    onError(t)
                })
    }

    /**
     * Same flow for fee templates; FeeRateMouldActivity sends isActive as a numeric string such as
     * "0".
     */
    fun getFeeRateInfo(modelname: String?, isActive: String?, pageNo: Int, isRefresh: Boolean) {
        LoadDialog.show(mActivity)
        mIModel?.getFeeRateInfo(modelname, isActive, pageNo)
                ?.subscribe({ retBean ->
                    LoadDialog.dismiss(mActivity)
                    mFeeIView?.onRateData(retBean.getDataList, isRefresh, VerifyUtils.isNullOrEmpty(retBean.getDataList))
                }, { t ->
                    mFeeIView?.onRateData(mutableListOf(), isRefresh, true)
                    onError(t)
                })
    }

    /**
     * 我的费率模板
     */
    fun getMyRateInfo(merType: String?) {
        // No paging: the whole list comes back in one reply, requested as
        // MyRateInfoRequest(merType).
        LoadDialog.show(mActivity)
        mIModel?.getMyRateInfo(MyRateInfoRequest(merType))
                ?.subscribe({ retBean ->
                    LoadDialog.dismiss(mActivity)
                    mMyRateIView?.onMyRateInfo(retBean.getDataList)
                }, { t ->
                    mMyRateIView?.onMyRateInfo(null)
                    // On failure the view gets null, and MposRateMouldActivityNew still stops its
                    // refresh indicator before replacing the list.
                    onError(t)
                })
    }

    /**
     * type 1 makes the template the default one, any other value removes it as default
     */
    fun setRateMould(type: Int, bean: AgentRateBean?) {
        // Sends the bean's isActive, its three marks and merType; a null bean sends all of them as
        // null.
        LoadDialog.show(mActivity)
        mIModel?.setRateMould(type, bean?.isActive, bean?.arMark, bean?.fjArMark, bean?.dzArMark, bean?.merType)
                ?.subscribe({
                    LoadDialog.dismiss(mActivity)
                    // The view reloads its list here, so the default badge moves only after the
                    // server confirms.
                    mMyRateIView?.onSetSuccess()
                }, { t -> onError(t) })
    }

    /**
     * A ResponseException carries the server's reply, and its msg is shown. Any other throwable
     * gets the generic failure string.
     */
    private fun onError(t: Throwable) {
        LoadDialog.dismiss(mActivity)
        if (t is ResponseException) {
            ToastUtils.makeText(AppContext.get(), t.baseResult.msg, Toast.LENGTH_LONG).show()
        } else {
            ToastUtils.makeText(AppContext.get(), R.string.text_please_request_failure, Toast.LENGTH_LONG).show()
        }
    }
}
