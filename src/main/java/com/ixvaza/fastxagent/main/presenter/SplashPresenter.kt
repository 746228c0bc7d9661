/*
 * Loads agreement info and the app's request-URL data through RepositoryUtils.post and passes each
 * result to a SplashIView. On failure the view gets null through the same method, so one callback
 * handles both outcomes. Both constructors store the activity and the view, and only the
 * SplashActivity one also starts CommonApi.getCityDatas.
 */
package com.ixvaza.fastxagent.main.presenter

import android.app.Activity

import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.kernel.network.RepositoryUtils
import com.ixvaza.fastxagent.main.repository.bean.response.AppReqUrlResponse
import com.ixvaza.fastxagent.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.fastxagent.main.ui.activity.SplashActivity
import com.ixvaza.fastxagent.main.view.SplashIView
import com.ixvaza.fastxagent.mine.ui.activity.LoginActivity

import java.lang.ref.WeakReference

import rx.Observable
import rx.functions.Action1

class SplashPresenter: BasePresenter<Any> {
    private var mView: SplashIView? = null
    private val mActivity: Activity

    constructor(activity: SplashActivity, weakReference: WeakReference<SplashIView>){
        this.mActivity = activity
        // The weak reference is read once. If it is already cleared, mView stays null and no
        // callbacks reach a view.
        this.mView = weakReference.get()

        // City data loading starts as soon as the splash presenter is built. The LoginActivity
        // constructor skips this step.
        CommonApi.getCityDatas(this.mActivity)
    }
    constructor(activity: LoginActivity, weakReference: WeakReference<SplashIView>){
        this.mActivity = activity
        this.mView = weakReference.get()
    }

    /**
     * onlyPolicy is not used for the request. It is passed unchanged to setBasicsInfo on both
     * success and failure.
     */
    fun getBasicsInfo(onlyPolicy: Boolean) {
        val callback: Observable<BasicsInfoResponse>? =
                RepositoryUtils.post("/basics/getAgreementInfo.do", BasicsInfoResponse::class.java)
        callback?.subscribe(object : Action1<BasicsInfoResponse> {
            override fun call(t: BasicsInfoResponse) {
                mView?.setBasicsInfo(t, onlyPolicy)
            }
        }, object : Action1<Throwable> {
            override fun call(t: Throwable?) {
                mView?.setBasicsInfo(null, onlyPolicy)
            }
        })
    }

    fun getAppBaseReqUrl() {
        val observable =
            RepositoryUtils.post("/basics/getReqUrl.do", AppReqUrlResponse::class.java)
        observable?.subscribe(object : Action1<AppReqUrlResponse> {
            override fun call(t: AppReqUrlResponse?) {
                mView?.setReqUrl(t)
            }
        }, object : Action1<Throwable> {
            override fun call(t: Throwable?) {
                // null tells the view that the request-URL call failed.
                mView?.setReqUrl(null)
            }
        })
    }
}
