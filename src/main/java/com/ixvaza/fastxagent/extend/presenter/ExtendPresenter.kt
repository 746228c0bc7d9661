/*
 * Loads banner data through the fragment-scoped model and pushes the result into the view.
 * getBanner subscribes to the model's Observable. The success action picks either the server list
 * or an empty default. The error action also falls back to the empty list, then shows a toast. The
 * view is taken from the WeakReference once, at construction.
 */
package com.ixvaza.fastxagent.extend.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.extend.model.ExtendIModel
import com.ixvaza.fastxagent.extend.model.impl.ExtendIModelImpl
import com.ixvaza.fastxagent.extend.ui.fragment.ExtendFragment
import com.ixvaza.fastxagent.extend.view.ExtendIView
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.main.repository.bean.response.BannerResult
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.banner.bean.Banner

import java.lang.ref.WeakReference

import rx.functions.Action1

class ExtendPresenter(fragment: ExtendFragment, weakReference: WeakReference<ExtendIView>)
    : BasePresenter<Any>() {

    /**
     * Read once here; later callbacks use this field, not the WeakReference, and it is null if the
     * referent was already cleared.
     */
    private var mView: ExtendIView? = weakReference.get()
    private var mActivity: Activity? = fragment.mActivity
    /**
     * ViewModelProviders scopes the ViewModel to the fragment, so the same instance survives
     * configuration changes of that fragment.
     */
    private var mIModel: ExtendIModel? = ViewModelProviders.of(fragment).get(ExtendIModelImpl::class.java)

    fun getBanner() {
        // If the model or its Observable is null, nothing is subscribed and setBannerView is never
        // called.
        mIModel?.getBanner()?.subscribe(object : Action1<BannerResult> {
            override fun call(bannerResult: BannerResult) {
                // A null or empty server list still hands the view a list (the empty default)
                // rather than null.
                if (VerifyUtils.isNullOrEmpty(bannerResult.getDataList)) {
                    mView?.setBannerView(getDefaultBanner())
                } else {
                    mView?.setBannerView(bannerResult.getDataList)
                }
            }
        }, object : Action1<Throwable>{
            override fun call(throwable: Throwable?) {
                mView?.setBannerView(getDefaultBanner())
                // The view is reset before the toast whatever the error type. A ResponseException
                // shows the server's msg. Any other throwable, null included, shows the fixed
                // failure string.
                when(throwable) {
                    is ResponseException -> {
                        val msg = (throwable as ResponseException).baseResult.msg
                        ToastUtils.makeText(AppContext.get(), msg, Toast.LENGTH_LONG).show()
                    } else -> {
                        ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure) , Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * Builds a new empty list on each call, so no two callers share one.
     */
    private fun getDefaultBanner(): MutableList<Banner> {
        val bannerList=  ArrayList<Banner>()
        return bannerList
    }
}
