/*
 * Backs four screens with one presenter: the home fragment, the main activity, the message list
 * fragment and the message details activity. Each constructor stores only its own screen's view
 * and gets a HomeIModelImpl scoped to that fragment or activity. The view fields no constructor
 * set stay null, so a method meant for another screen still subscribes, but its view callbacks are
 * skipped by the ?. calls. Nav menus are built locally and passed straight to the view. Network
 * methods subscribe to the model's observables and then either forward the data, fall back to
 * defaults, hide a section, or show a toast built from a ResponseException message or a generic
 * string.
 */
package com.ixvaza.fastxagent.main.presenter

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.presenter.BasePresenter
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.data.romte.BaseResult
import com.ixvaza.fastxagent.kernel.network.ResponseException
import com.ixvaza.fastxagent.main.model.HomeIModel
import com.ixvaza.fastxagent.main.model.impl.HomeIModelImpl
import com.ixvaza.fastxagent.main.repository.bean.HomeNav
import com.ixvaza.fastxagent.main.repository.bean.response.BannerResult
import com.ixvaza.fastxagent.main.repository.bean.response.FeaturesResult
import com.ixvaza.fastxagent.main.repository.bean.response.MessagesResult
import com.ixvaza.fastxagent.main.repository.bean.response.NotifyResult
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateNoticeInfoBean
import com.ixvaza.fastxagent.main.ui.MainActivity
import com.ixvaza.fastxagent.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.fastxagent.main.ui.fragment.HomeFragment
import com.ixvaza.fastxagent.main.ui.fragment.MeassageChildFragment
import com.ixvaza.fastxagent.main.ui.view.MessagesDetailsIView
import com.ixvaza.fastxagent.main.view.HomeIView
import com.ixvaza.fastxagent.main.view.MessagesIView
import com.ixvaza.fastxagent.main.view.UpdateView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.banner.bean.Banner

import java.lang.ref.WeakReference

import rx.functions.Action1

class HomePresenter: BasePresenter<Any> {
    private var mIModel: HomeIModel? = null
    private var messageIView: MessagesIView? = null
    private var messagesDetailsIView: MessagesDetailsIView? = null
    private var updateView: UpdateView? = null
    private var mView: HomeIView? = null
    private var mActivity: Activity? = null
    constructor(fragment: HomeFragment, weakReference: WeakReference<HomeIView>) : super() {
        // The weak reference is read once and the result is kept in a normal field. If the
        // reference is already cleared, mView is null and every home view call is skipped.
        this.mView = weakReference.get()
        // mActivity is left null by this constructor. getFeaturesData takes its fallback text from
        // AppContext, while getMessagesList and updateNoticeInfo take theirs from mActivity, which
        // gives a null text here.
        mIModel = ViewModelProviders.of(fragment).get(HomeIModelImpl::class.java)
    }
    constructor(activity: MainActivity, weakReference: WeakReference<UpdateView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        this.updateView = weakReference.get()
    }
    constructor(fragment: MeassageChildFragment, weakReference: WeakReference<MessagesIView>) {
        mActivity = fragment.mActivity
        mIModel = ViewModelProviders.of(fragment).get(HomeIModelImpl::class.java)
        this.messageIView = weakReference.get()
    }
    constructor(activity: MessagesDetailsActivity, weakReference: WeakReference<MessagesDetailsIView>) {
        mActivity = activity
        mIModel = ViewModelProviders.of(activity).get(HomeIModelImpl::class.java)
        this.messagesDetailsIView = weakReference.get()
    }
    /**
     * 主页顶部菜单栏数据
     */
    fun getHomeTopNavData() {
        // Each of these four entries passes 2 as a third argument, while getHomeNavData builds its
        // entries with the two-argument form.
        val dataList = mutableListOf<HomeNav>().apply {
            add(HomeNav(R.drawable.icon_home_nav_add_partner, "新增伙伴", 2))
            add(HomeNav(R.drawable.icon_home_nav_add_merchant, "商户进件", 2))
            add(HomeNav(R.drawable.icon_home_nav_merchant_manage, "商户管理", 2))
            add(HomeNav(R.drawable.icon_home_nav_active_record, "终端划拨", 2))
        }
        mView?.setHomeTopNavData(dataList)
    }
    /**
     * 主页菜单栏假数据
     */
    fun getHomeNavData() {
        // getFeaturesData also calls setHomeNavData, so whichever of these two finishes last sets
        // the list the view shows.
        val dataList = mutableListOf<HomeNav>().apply {
            add(HomeNav(R.drawable.icon_home_nav_rate_mold, "费率模板"))
            add(HomeNav(R.drawable.icon_home_nav_transaction_query, "交易查询"))
            add(HomeNav(R.drawable.icon_home_nav_pig, "交易汇总"))
            add(HomeNav(R.drawable.icon_home_nav_device_manage, "终端管理"))
            add(HomeNav(R.drawable.icon_home_nav_extention, "展业推广"))
            add(HomeNav(R.drawable.icon_home_nav_transaction_detail, "交易明细"))
        }
        mView?.setHomeNavData(dataList)
    }
    fun getBanner() {
        val observable = mIModel?.getBanner()
        observable?.subscribe(object : Action1<BannerResult> {
            override fun call(t: BannerResult) {
                // When the list is null or empty, the view gets the three default banners. On
                // success with items, the server list is passed on unchanged.
                if (VerifyUtils.isNullOrEmpty(t.getDataList)) mView?.setBannerView(getDefaultBanner())
                else mView?.setBannerView(t.getDataList)
            }
        }, object : Action1<Throwable> {
            override fun call(t: Throwable?) {
                // Errors also fall back to the defaults, so the banner view gets a list on either
                // path once the observable exists.
                mView?.setBannerView(getDefaultBanner())
            }
        })
    }
    /**
     * 默认的banner
     */
    private fun getDefaultBanner(): MutableList<Banner> {
        // Three entries that all use the same drawable.
        return mutableListOf<Banner>().apply {
            add(Banner(R.drawable.icon_home_banner_default2))
            add(Banner(R.drawable.icon_home_banner_default2))
            add(Banner(R.drawable.icon_home_banner_default2))
        }
    }
    /**
     * 功能块
     */
    fun getFeaturesData() {
        val observable = mIModel?.getFeaturesData()
        observable?.subscribe(object : Action1<FeaturesResult> {
            override fun call(t: FeaturesResult?) {
                // The list is forwarded even when null or empty, with no fallback, unlike
                // getBanner.
                mView?.setHomeNavData(t?.getDataList)
            }
        }, object : Action1<Throwable> {
            override fun call(t: Throwable) {
                // A ResponseException carries the server's BaseResult, and its msg is shown. Any
                // other error shows the generic request-failure string.
                if(t is ResponseException){
                    val message = (t as ResponseException).baseResult.msg
                    ToastUtils.makeText(AppContext.get(), message, Toast.LENGTH_LONG).show()
                }else{
                    ToastUtils.makeText(AppContext.get(), AppContext.get().getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }
    fun getNotifyData(){
        val observable = mIModel?.getNotifyData()
        observable?.subscribe(object : Action1<NotifyResult>{
            override fun call(t: NotifyResult?) {
                // A null result or an empty list hides the notify section, and so does an error.
                // setNotifyData is only reached with a non-empty list.
                if (VerifyUtils.isNullOrEmpty(t?.notifyList)) mView?.setNotifyDataViewGone()
                else mView?.setNotifyData(t?.notifyList)
            }
        }, object : Action1<Throwable>{
            override fun call(t: Throwable?) {
                mView?.setNotifyDataViewGone()
            }
        })
    }

    fun getMessagesList(pageNo:Int, type:Int, isRefresh: Boolean){
        val observable = mIModel?.getMessageData(pageNo, type)
        observable?.subscribe(object : Action1<MessagesResult>{
            override fun call(t: MessagesResult) {
                // Type 0 selects messagesList and any other type selects getNotifyList. The third
                // argument is true when the chosen list is null or empty. Example: type 1 with an
                // empty notify list gives onMessagesData(empty list, isRefresh, true).
                messageIView?.onMessagesData(if(type == 0) t.messagesList else t.getNotifyList, isRefresh, VerifyUtils.isNullOrEmpty(if(type == 0) t.messagesList else t.getNotifyList))
            }
        }, object : Action1<Throwable>{
            override fun call(t: Throwable?) {
                // The view is first given an empty list with the empty flag true, the same shape
                // as an empty page, and only then the toast is shown. isRefresh is passed through
                // so the view can handle it as it would a successful reply.
                messageIView?.onMessagesData(mutableListOf(), isRefresh, true)
                if (t is ResponseException) {
                    val message = (t as ResponseException).baseResult.msg
                    ToastUtils.makeText(AppContext.get(), message, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    fun updateNoticeInfo(bean: UpdateNoticeInfoBean){
        val observable = mIModel?.updateNoticeInfo(bean)
        observable?.subscribe(object : Action1<BaseResult> {
            override fun call(t: BaseResult) {
                // Only success is signalled. The BaseResult body is not read.
                messagesDetailsIView?.onSuccessful()
            }
        }, object : Action1<Throwable> {
            override fun call(t: Throwable?) {
                if (t is ResponseException) {
                    val message = (t as ResponseException).baseResult.msg
                    ToastUtils.makeText(AppContext.get(), message, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.makeText(AppContext.get(), mActivity?.getString(R.string.text_please_request_failure), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    fun getUpdateInfo(){
        val observable = mIModel?.getUpdateInfo()
        observable?.subscribe(object : Action1<UpdateInfoResponse>{
            override fun call(t: UpdateInfoResponse) {
                updateView?.onUpdateInfo(t)
            }
        }, object : Action1<Throwable>{
            // Errors are ignored, so updateView gets no call when the check fails.
            override fun call(t: Throwable?) {
            }
        })
    }
}
