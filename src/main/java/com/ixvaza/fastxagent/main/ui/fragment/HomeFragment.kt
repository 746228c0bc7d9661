/*
 * Drives a home screen: a banner carousel, a headline ticker, two four-column navigation grids,
 * transaction totals and an account-type switcher, with taps routed to other screens. data()
 * creates a HomePresenter and a UserPresenter that call back into the set* methods and onUserInfo
 * to fill the views. onUserInfo records isFormalAgent and the policy types, chooses the active
 * type into NetConfig.merType, and caches it per phone number in UserPreference. The bottom dialog
 * then lets the user switch type through onClickSign. Navigation taps go to onItemClick, and the
 * merchant entry fetches a saved step so that stepInfo can resume it or start over.
 */
package com.ixvaza.fastxagent.main.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import com.drabenix.ads.BannerAd
import com.drabenix.ads.BannerAdListener
import com.bun.miitmdid.content.ContextKeeper
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.ui.activity.AgentNextListActivity
import com.ixvaza.fastxagent.bill.ui.activity.TradeQueryActivity
import com.ixvaza.fastxagent.bill.ui.activity.VoucherActivity
import com.ixvaza.fastxagent.businessmanager.repository.bean.StepBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.DeleteStepRequest
import com.ixvaza.fastxagent.businessmanager.repository.bean.request.StepRequest
import com.ixvaza.fastxagent.businessmanager.ui.activity.BusinessManagerActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.CooperationPartnerQueryActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.DealSummaryActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.PropertyManagementActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.RiskManagementActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.WithdrawalManageActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantEnterpriseFourActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantEnterpriseThreeActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantEnterpriseTwoActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantOneActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.add.AddMerchantPersonalFourActivity
import com.ixvaza.fastxagent.businessmanager.view.GetStepIView
import com.ixvaza.fastxagent.businessmanager.view.InTotalIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.ButtonOnClickListener
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.Utils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.devicesmanager.ui.activity.ActivityChangelistActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.DevicesManagerActivity
import com.ixvaza.fastxagent.devicesmanager.ui.activity.PosAscriptionActivity
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.kernel.util.LoginManager
import com.ixvaza.fastxagent.main.adapter.HomeNavAdapter
import com.ixvaza.fastxagent.main.presenter.HomePresenter
import com.ixvaza.fastxagent.main.repository.bean.HeadlineBean
import com.ixvaza.fastxagent.main.repository.bean.HomeNav
import com.ixvaza.fastxagent.main.ui.activity.FeaturesUrlActivity
import com.ixvaza.fastxagent.main.ui.activity.MessagesDetailsActivity
import com.ixvaza.fastxagent.main.ui.activity.UrlActivity
import com.ixvaza.fastxagent.main.ui.view.TaobaoHeadline
import com.ixvaza.fastxagent.main.view.HomeIView
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult
import com.ixvaza.fastxagent.mine.ui.activity.ProfitDetailActivity
import com.ixvaza.fastxagent.mine.ui.activity.RecruitTeamActivity
import com.ixvaza.fastxagent.mine.view.MineIView
import com.ixvaza.fastxagent.ratemould.ui.activity.MposRateMouldActivityNew
import com.ixvaza.fastxagent.uikit.widget.MerTypeBottomDialog
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.banner.BannerView
import com.ixvaza.fastxagent.uikit.widget.banner.bean.Banner
import com.ixvaza.fastxagent.uikit.widget.banner.holder.BannerItemViewHolder

import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_home_layout.*

import java.lang.ref.WeakReference

/**
 * 功能：首页详情
 */
class HomeFragment : BaseFragment(), HomeIView, MineIView, OnRecycleItemClickListener<HomeNav>,
    MerTypeBottomDialog.BottomDialogListener {

    /**
     * Carousel found in init; its pages come from setBannerView and its clicks are wired in
     * initListener, so init must run before either.
     */
    private var mBannerView: BannerView<Banner>? = null

    private var mPresenter: HomePresenter? = null

    private var mUserPresenter: UserPresenter? = null

    private var homeNavAdapter: HomeNavAdapter? = null


    /**
     * Adapter for the top grid; homeNavAdapter serves the middle grid, and both report taps to
     * this fragment's onItemClick.
     */
    private var topNavAdapter: HomeNavAdapter? = null

    /**
     * Set on the first pause and never cleared, so every later onResume reruns lazyLoad.
     */
    private var isPause = false
    /**
     * True only when the last onUserInfo saw att equal to "0"; it gates terminal transfer and
     * merchant onboarding, and stays false until user info arrives.
     */
    private var isFormalAgent = false

    /**
     * Only loadAd creates this ad, and onDestroy destroys it if present.
     */
    private var mBanner: BannerAd? = null
    /**
     * Policy types from the user info: each map links a type key to its display label, and the
     * switch button reads its size.
     */
    private var mertypeList: List<Map<String, String>>? = null
    /**
     * Labels collected from mertypeList without duplicates and shown as the dialog's choices;
     * never cleared, so it grows across onUserInfo calls.
     */
    private var mertypeTextList: ArrayList<String>? = null
    /**
     * Keys collected alongside the labels, also without duplicates; they are joined and saved
     * under the phone's "_mertype_key" preference.
     */
    private var mertypeValueList: ArrayList<String>? = null

    private var observable: Observable<Boolean>? = null

    private var mertypeDialog: MerTypeBottomDialog? = null
    override fun layoutID(): Int {
        return R.layout.fragment_home_layout
    }

    /**
     * The Kotlin synthetic view ids resolve against the inflated layout. The lists and dialog are
     * created before initListener, whose switch handler reads mertypeList.
     */
    override fun init(view: View?) {
        mBannerView = view?.findViewById(R.id.id_fragment_home_banner_pager)


        topNavAdapter = HomeNavAdapter(this)
        homeNavAdapter = HomeNavAdapter(this)
        // Both grids use four columns and share this fragment as their item listener.
        id_top_nav_rv?.layoutManager = GridLayoutManager(mActivity, 4)
        id_top_nav_rv?.adapter = topNavAdapter

        id_mid_nav_rv?.layoutManager = GridLayoutManager(mActivity, 4)
        id_mid_nav_rv?.adapter = homeNavAdapter
        mertypeList = ArrayList()

        mertypeTextList = ArrayList()
        mertypeValueList = ArrayList()
        mertypeDialog= MerTypeBottomDialog()
        // The dialog reports the chosen label back through onClickSign.
        mertypeDialog?.setBottomDialogListener(this)
        initListener()
    }

    /**
     * 功能：获取本地缓存的mertype
     */
    private fun getMerType() {
        // The cache key is the phone number plus "_mertype", so each account keeps its own type.
        // With no phone, NetConfig.merType stays as it is.
        val phone = UserPreference.phone
        if (phone != null) {
            val string = UserPreference.getString(phone + "_mertype")
            // An empty cached value falls back to "4".
            NetConfig.merType = if (string == "") "4" else string
        }
        // Only "0" gets the first label; every other type value, including the "4" fallback, gets
        // the second.
        id_fragment_home_postype_text?.text =
            "当前账户类型:" + if (NetConfig.merType == "0") "传统" else "电签"
    }

    private fun loadAd() {
        // Destroys any earlier ad first, so at most one BannerAd is held at a time.
        if (null != mBanner) {
            mBanner!!.destroy()
            mBanner = null
        }
        mBanner = BannerAd(activity, "YOUR_BANNER_AD_ID", object : BannerAdListener {

            override fun onAdLoaded() {
                Log.i("AdHubsDemo", " Banner ad onAdLoaded")
            }

            override fun onAdFailed(errorCode: Int) {
                Log.i("AdHubsDemo", " Banner ad onAdFailed $errorCode")
            }

            override fun onAdClosed() {
                Log.i("AdHubsDemo", " Banner ad onAdClosed")
            }

            override fun onAdShown() {
                Log.i("AdHubsDemo", " Banner ad onAdShown")
            }

            override fun onAdClick() {
                Log.i("AdHubsDemo", " Banner ad onAdClick")
            }
        }, 10000)
        // Logs only the width figure; the ad is not attached to any view here.
        val ctx = ContextKeeper.getApplicationContext()
        Log.d("getScreenWidthDp", "width" + getScreenWidthDp(ctx))
    }


    /**
     * 获取屏幕宽度 dp
     */
    fun getScreenWidthDp(context: Context): Float {
        val resources = context.resources
        // Despite its name, this holds the density scale factor, not dpi. A value of zero or less
        // becomes 1 so the division below cannot go wrong.
        var densityDpi = resources.displayMetrics.density
        densityDpi = if (densityDpi <= 0) 1f else densityDpi
        val dm = resources.displayMetrics
        // Example: 1080 px wide at density 3.0 gives 360 dp.
        return (dm.widthPixels / densityDpi).toFloat()
    }



    fun initListener() {

        mBannerView?.setBannerPageClickListener(object :
            BannerView.BannerPageClickListener<Banner> {
            override fun onPageClick(view: View?, position: Int, item: Banner) {
                // A page opens UrlActivity only when the item and its hrelUrl are both non-empty;
                // other taps do nothing.
                if (!VerifyUtils.isNullOrEmpty(item)) {
                    if (!VerifyUtils.isNullOrEmpty(item.hrelUrl)) {
                        val i = Intent(mActivity, UrlActivity::class.java)
                        i.putExtra("url", item.hrelUrl)
                        i.putExtra("titleName", item.title)
                        startActivity(i)
                    }
                }
            }
        })

        id_fragment_home_notify_headline?.setHeadlineClickListener(object :
            TaobaoHeadline.HeadlineClickListener {
            override fun onHeadlineClick(item: HeadlineBean?) {
                // Always opens the message detail with type 1; a null item passes null title,
                // content and time.
                startActivity(
                    Intent(mActivity, MessagesDetailsActivity::class.java)
                        .putExtra("type", 1)
                        .putExtra("title", item?.title)
                        .putExtra("content", item?.content)
                        .putExtra("time", item?.time))
            }
        })


        id_fragment_home_switch_layout?.setOnClickListener{
            // The count is of policy maps, not of entries, so one map holding several types still
            // shows the toast instead of the dialog.
            if ((mertypeList?.size ?: 0) > 1) {
                // Without a stored phone the dialog is not shown, because onClickSign could not
                // save the choice.
                if (UserPreference.phone != null) {
                    mertypeDialog?.show(activity?.supportFragmentManager,"DF")
                }
            } else {
                ToastUtils.longToast(mActivity, "当前账户类型不支持切换")
            }
        }
    }

    override fun data() {
        // When the fragment is already visible on first load, marks it as visible so that lazy
        // loading can run.
        if (isVisible && isInitial) {
            setUserVisibleHint(true)
        }
        // Both presenters get this fragment behind a WeakReference and are added as lifecycle
        // observers after their first requests are sent.
        mUserPresenter = UserPresenter(this, WeakReference<MineIView>(this))
        mUserPresenter?.getUserInfo()
        lifecycle.addObserver(mUserPresenter!!)

        mPresenter = HomePresenter(this, WeakReference<HomeIView>(this))
        // Each request reports back through the matching HomeIView callback: setBannerView,
        // setHomeTopNavData, setHomeNavData, and either setNotifyData or setNotifyDataViewGone.
        mPresenter?.getBanner()

        mPresenter?.getHomeTopNavData()
        mPresenter?.getHomeNavData()
        mPresenter?.getFeaturesData()
        mPresenter?.getNotifyData()
        lifecycle.addObserver(mPresenter!!)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Refreshes user info only while the fragment is initialised and visible, so the totals
        // and the account type update again on return.
        if (isInitial && isVisible) {
            mUserPresenter?.getUserInfo()
            val name = if ((UserPreference?.user?.agentName?.length ?: 0 )> 6 ) {
                UserPreference?.user?.agentName?.substring(0, 6) + "..."
            } else {
                UserPreference?.user?.agentName
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume, since data() has already fetched everything.
        if (isPause) {
            lazyLoad()
        }

    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onUserInfo(result: LoginResult) {
        // Stores adminInfo through LoginManager before reading it, so other screens see the fresh
        // profile.
        LoginManager().putUserInfo(result.adminInfo)

        isFormalAgent = "0" == result.adminInfo?.att

        //数据统计
        id_total_transaction_num?.text = "交易笔数${result.counts ?: 0}笔"
        // The prefix before the amount is five characters long, so the span starts at 5. Example:
        // sum 100 gives a string of length 9, and the span covers indexes 5 to 8, coloring only
        // "100元".
        val s = SpannableString("交易总金额${result.sumAmount ?: 0}元")
        val spannableBuilderPro = SpannableStringBuilder()
        spannableBuilderPro.append(s)
        // The !! makes this throw if the fragment has lost its activity when the callback arrives.
        val colorAccent: Int = activity?.resources?.getColor(R.color.color_ff5f56)!!
        spannableBuilderPro.setSpan(
            ForegroundColorSpan(colorAccent),
            5,
            s.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        id_total_transaction_money?.text = spannableBuilderPro
        // Replaced on every call, unlike mertypeTextList and mertypeValueList, which only gain
        // items.
        mertypeList= result.adminInfo?.policyType
        val phone = UserPreference.phone
        if (phone != null) {
            // 本地没有缓存的账户类型时，取第一个账户类型
            if (VerifyUtils.isNullOrEmpty(UserPreference.getString(phone + "_mertype"))) {
                // Only the first policy map is used. Each of its entries is written in turn, so
                // with more than one entry the last key stays in NetConfig.merType and in the
                // cache.
                result.adminInfo?.policyType?.firstOrNull()?.let {
                    for (entry in it.entries) {
                        NetConfig.merType = entry.key
                        UserPreference.saveString(phone + "_mertype", entry.key)
                    }
                }
            } else {
                // A cached type wins over the server's first type, so a choice made in the dialog
                // survives a refresh.
                NetConfig.merType = UserPreference.getString(phone + "_mertype")
            }
            var state_arrays1= false
            var state_arrays2= false
            // Walks every entry of every map: it sets the label of the active key and adds unseen
            // labels and keys to the lists.
            if (mertypeList != null && mertypeList?.size!! > 0) {
                for (item in mertypeList!!) {
                    for (map in item.entries) {
                        if (map.key == NetConfig.merType) {
                            id_fragment_home_postype_text?.text = "当前账户类型:${map.value}"
                        }
                        // The !! throws if the lists are null; init creates them, so init must run
                        // before user info arrives.
                        if (!mertypeTextList?.contains(map.value)!!) {
                            mertypeTextList?.add(map.value)
                            // The flags record whether anything new was added, so the dialog and
                            // the saved key list change only when needed.
                            state_arrays1 = true
                        }
                        if (!mertypeValueList?.contains(map.key)!!) {
                            mertypeValueList?.add(map.key)
                            state_arrays2 = true
                        }
                    }
                }
            }

            if (state_arrays1) {
                mertypeDialog?.setListData(mertypeTextList)
            }
            if (state_arrays2) {
                // 保存所有账户类型的key，逗号分隔
                val merTypeVal = java.lang.StringBuilder()
                // Joins keys with a trailing comma and then removes the last comma. Example: keys
                // "0" and "4" build "0,4," and are saved as "0,4".
                if (!VerifyUtils.isNullOrEmpty(this.mertypeValueList)) {
                    mertypeValueList?.size?.let {
                        for (i in 0 until it) {
                            merTypeVal.append(mertypeValueList!![i] + ",")
                        }
                    }
                }
                // Guarded so an empty builder never has a character deleted at index -1.
                if (!VerifyUtils.isNullOrEmpty(merTypeVal.toString())) {
                    merTypeVal.deleteCharAt(merTypeVal.length - 1)
                }
                UserPreference.saveString(phone + "_mertype_key", merTypeVal.toString())
            }
        }

    }

    override fun setNotifyData(notifyBeanList: List<HeadlineBean>?) {
        id_fragment_home_notify_headline?.setData(notifyBeanList)
    }

    override fun setUserNavData(userNavList: List<HomeNav>?) {

    }

    override fun setHomeNavData(navList: List<HomeNav>?) {
        // Both nav setters pass the list straight to the adapter, which decides what a null list
        // shows.
        homeNavAdapter?.replace(navList)
    }

    override fun setHomeTopNavData(navList: List<HomeNav>?) {
        topNavAdapter?.replace(navList)
    }

    override fun setNotifyDataViewGone() {
        // Called instead of setNotifyData when there are no headlines, so the ticker takes up no
        // space.
        id_fragment_home_notify_headline?.visibility = View.GONE
    }



    override fun setBannerView(items: List<Banner>?) {

        // A new BannerItemViewHolder is made by the factory lambda, and the carousel starts only
        // after its pages are set.
        mBannerView?.setPages(items) { BannerItemViewHolder() }
        mBannerView?.start()
    }

    override fun onItemClick(view: View?, position: Int, item: HomeNav?) {
        // The branches are checked top to bottom and the first match wins, some by display name
        // and some by id. A null item matches nothing and the tap is ignored. Some targets are
        // reachable both by name and by id.
        if ("新增伙伴" == item?.name) openActivity(CooperationPartnerQueryActivity::class.java)
        else if ("终端管理" == item?.name) openActivity(DevicesManagerActivity::class.java)

        else if ("终端划拨" == item?.name) {
            // Opens the subordinate list with isbound "3" for formal agents; all others get a
            // disabled-feature toast.
            if (isFormalAgent) {
                val bundle= Bundle()
                bundle.putString("isbound",  "3")
                openActivity(AgentNextListActivity::class.java, bundle)
            } else {
                ToastUtils.longToast(mActivity, "该功能已停用")
            }

        }

        else if ("交易查询" == item?.name) openActivity(TradeQueryActivity::class.java)

        else if ("交易汇总" == item?.name) openActivity(DealSummaryActivity::class.java)

        else if ("交易明细" == item?.name) openActivity(ProfitDetailActivity::class.java)

        else if ("商户进件" == item?.name){
            if (isFormalAgent) {
                // Asks the server for the saved onboarding progress under type "1"; stepInfo
                // decides whether to resume or start fresh.
                CommonApi.getStep(activity, StepRequest("1"), object : GetStepIView {
                    override fun onSuccess(result: StepBean) {
                        stepInfo(result)
                    }
                })
            } else {
                ToastUtils.longToast(mActivity, "该功能已停用")
            }

        }


        else if ("63" == item?.id) startActivity(
            Intent(
                mActivity,
                FeaturesUrlActivity::class.java
            ).putExtra("url", item?.href))


        else if ("商户管理" == item?.name) openActivity(BusinessManagerActivity::class.java)
        else if ("55" == item?.id) openActivity(TradeQueryActivity::class.java)
        else if ("59" == item?.id) openActivity(DealSummaryActivity::class.java)
        else if ("56" == item?.id) openActivity(ProfitDetailActivity::class.java)
        else if ("54" == item?.id) openActivity(DevicesManagerActivity::class.java)

        else if ("50" == item?.id) openActivity(CooperationPartnerQueryActivity::class.java)
        else if ("费率模板" == item?.name) openActivity(MposRateMouldActivityNew::class.java)

        else if ("57" == item?.id) openActivity(RiskManagementActivity::class.java)
        else if ("提现管理" == item?.name) openActivity(WithdrawalManageActivity::class.java)

        else if ("61" == item?.id) openActivity(RecruitTeamActivity::class.java)
        else if ("展业推广" == item?.name) openActivity(RecruitTeamActivity::class.java)

        else if ("60" == item?.id) openActivity(PosAscriptionActivity::class.java)
        else if ("62" == item?.id) openActivity(ActivityChangelistActivity::class.java)

        // 开票
        else if ("31" == item?.id) openActivity(VoucherActivity::class.java)
        // 资产管理
        else if ("58" == item?.id) {
            // The hint dialog appears only when it has not yet been accepted, a non-empty hint is
            // stored and the network is up. After acceptance the screen opens directly. If it is
            // not accepted and either the hint or the network is missing, the tap does nothing.
            if (!SettingPreference.isShowPropertyDialog() && !VerifyUtils.isNullOrEmpty(SettingPreference.get("property_hint", "").toString()) && Utils.networkIsAvailable(
                    activity
                )
            ) {
                CenterDialog.showPolicyProtocolDialog(
                    activity!!,
                    SettingPreference.get("property_hint", "").toString(),
                    object : ButtonOnClickListener {
                        override fun onYesOnClick() {
                            // Records acceptance first, so later taps take the direct branch.
                            SettingPreference.showPropertyDialog()
                            openActivity(PropertyManagementActivity::class.java)
                        }

                        // Declining just closes the dialog, and the dialog shows again on the next
                        // tap.
                        override fun onNoOnClick() {}
                    })
            } else if (SettingPreference.isShowPropertyDialog()) {
                openActivity(PropertyManagementActivity::class.java)
            }
        }
    }

    override fun onDestroy() {
        // Releases the ad before the fragment is torn down; it is null when loadAd never ran.
        mBanner?.destroy()
        super.onDestroy()
    }

    /**
     * 进件
     */
    fun stepInfo(result: StepBean) {
        // With no saved merchant number there is nothing to resume, so onboarding starts from the
        // first screen.
        if (result.objNo == null) {
            openActivity(AddMerchantOneActivity::class.java)
        }else{
            activity?.let {
                // The dialog asks whether to resume or discard: the right button resumes and the
                // left one deletes the saved step and restarts.
                CenterDialog.cooperationPartnerDialog(
                    it,
                    object : OverallDiglog.ButtonOnClickListener() {
                        override fun onRightClick(dialog: OverallDiglog?) {
                            dialog?.dismiss()
                            val enterprise: Intent
                            // Step and nature pick the screen. Nature "1" goes to PersonalFour at
                            // steps 4, 7 and 8, and to One at step 6. Other natures go to One at
                            // 4, EnterpriseTwo at 6, EnterpriseThree at 7 and EnterpriseFour at 8,
                            // and unknown steps go to One. Example: step "7", nature "2" opens
                            // EnterpriseThree with enterType "2".
                            when (result.step) {
                                "4" -> if (result.nature == "1") {
                                    enterprise =
                                        Intent(
                                            activity,
                                            AddMerchantPersonalFourActivity::class.java
                                        )
                                } else {
                                    enterprise =
                                        Intent(
                                            activity,
                                            AddMerchantOneActivity::class.java
                                        )
                                }
                                "6" -> if (result.nature == "1") {
                                    enterprise =
                                        Intent(activity, AddMerchantOneActivity::class.java)
                                } else {
                                    enterprise =
                                        Intent(
                                            activity,
                                            AddMerchantEnterpriseTwoActivity::class.java
                                        )
                                            .putExtra("enterType", result.nature)
                                }
                                "7" -> if (result.nature == "1") {
                                    enterprise =
                                        Intent(
                                            activity,
                                            AddMerchantPersonalFourActivity::class.java
                                        )
                                } else {
                                    enterprise =
                                        Intent(
                                            activity,
                                            AddMerchantEnterpriseThreeActivity::class.java
                                        )
                                            .putExtra("enterType", result.nature)
                                }
                                "8" -> if (result.nature == "1") {
                                    enterprise =
                                        Intent(
                                            activity,
                                            AddMerchantPersonalFourActivity::class.java
                                        )
                                } else {
                                    enterprise =
                                        Intent(
                                            activity,
                                            AddMerchantEnterpriseFourActivity::class.java
                                        )
                                }
                                else -> enterprise =
                                    Intent(activity, AddMerchantOneActivity::class.java)
                            }
                            // Every resume passes the merchant number, whichever screen was
                            // chosen.
                            enterprise.putExtra("merNo", result.objNo)
                            // Natures "0" and "2" at steps 7 and 8 also carry the account type.
                            if (result.nature == "0" || result.nature == "2") {
                                if (result.step == "7" || result.step == "8") {
                                    enterprise.putExtra("accountType", result.accountType)
                                }

                            }
                            // At step 6 the same natures carry the merchant and legal names that
                            // the second enterprise screen needs.
                            if (result.nature == "0" || result.nature == "2") {
                                if (result.step == "6") {
                                    enterprise.putExtra("enterpriseSecondMerName", result.merName)
                                    enterprise.putExtra("enterpriseSecondLegalName", result.objName)
                                }
                            }
                            // Nature "1" at steps 6 and 7 carries the legal name and ID number,
                            // even though step 6 sends it to the first screen.
                            if (result.nature == "1") {
                                if (result.step == "6" || result.step == "7") {
                                    enterprise.putExtra("LegalName", result.objName)
                                    enterprise.putExtra("legalCerno", result.identityNum)
                                }
                            }                       //是否是传统进件
                            // Merchant type is passed only when the server returned one.
                            if (!VerifyUtils.isNullOrEmpty(result.merType))
                                enterprise.putExtra("merchantMerType", result.merType)
                            startActivity(enterprise)
                        }

                        override fun onLeftClick(dialog: OverallDiglog?) {
                            dialog?.dismiss()
                            // Deletes the saved progress for this merchant under type "1", and
                            // opens the first onboarding screen only if the deletion succeeds.
                            CommonApi.deleteStep(
                                it,
                                DeleteStepRequest(result.objNo, "1"),
                                object : InTotalIView {
                                    override fun onSuccess() {
                                        startActivity(
                                            Intent(
                                                activity,
                                                AddMerchantOneActivity::class.java
                                            )
                                        )
                                    }
                                })
                        }
                    })
            }
        }
    }

    /**
     * Finds the entry whose label equals the chosen text, then makes its key the active type and
     * caches it for this phone. If two entries share a label, the last one wins. An unknown label
     * changes nothing.
     */
    override fun onClickSign(sign: String) {
        val phone = UserPreference.phone
        if (phone != null) {
            mertypeList?.forEach {
                for (item in it.entries) {
                   if(sign==item.value){
                       NetConfig.merType = item.key
                       UserPreference.saveString(phone + "_mertype", item.key)

                       // The label updates right away; the saved key is read back by getMerType or
                       // the next onUserInfo.
                       id_fragment_home_postype_text?.text = "当前账户类型:${sign}"
                   }
                }
            }
        }

    }

}
