/*
 * Shows the signed-in agent's account page: balance, yesterday's and today's earnings, name fields
 * and a four-column grid of navigation entries. init creates a UserPresenter that reports back
 * through this fragment's view interfaces, registers it with the lifecycle and requests the nav
 * list. lazyLoad requests user info. onUserInfo fills the views, stores values in UserPreference
 * and LoginManager, and caches checkPass. The withdrawal taps and updateState read checkPass to
 * open either PayPasswordActivity ("0") or MyBalanceActivity ("1").
 */
package com.ixvaza.fastxagent.mine.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.ui.activity.ContactAgentActivity
import com.ixvaza.fastxagent.businessmanager.ui.activity.RiskManagementActivity
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.base.BaseFragment
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.kernel.util.LoginManager
import com.ixvaza.fastxagent.main.adapter.HomeNavAdapter
import com.ixvaza.fastxagent.main.repository.bean.HomeNav
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult
import com.ixvaza.fastxagent.mine.ui.activity.AboutActivity
import com.ixvaza.fastxagent.mine.ui.activity.CardListActivityNew
import com.ixvaza.fastxagent.mine.ui.activity.CustomerServiceActivity
import com.ixvaza.fastxagent.mine.ui.activity.FeedbackActivity
import com.ixvaza.fastxagent.mine.ui.activity.MyBalanceActivity
import com.ixvaza.fastxagent.mine.ui.activity.PayPasswordActivity
import com.ixvaza.fastxagent.mine.ui.activity.SettingActivity
import com.ixvaza.fastxagent.mine.view.MineIView
import com.ixvaza.fastxagent.mine.view.WithdrawalManageApplyForIView
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.fragment_user_layout.*

import java.lang.ref.WeakReference

class UserFragment : BaseFragment(), MineIView, WithdrawalManageApplyForIView,
    OnRecycleItemClickListener<HomeNav> {

    /**
     * Created in init; calls made before init returns are skipped by the safe calls.
     */
    var mPresenter : UserPresenter? = null
    private var userNavAdapter: HomeNavAdapter? = null
    /**
     * Null until onUserInfo runs, so early withdrawal taps match neither branch and open nothing.
     */
    var checkPass : String? = null
    var avlBal : String? = null

    override fun init(view: View?) {

        // The fragment is passed in three roles: directly and as two weak references.
        mPresenter = UserPresenter(this, WeakReference(this@UserFragment),
                                   WeakReference(this@UserFragment))
        // Registering as an observer lets the presenter receive this fragment's lifecycle events.
        mPresenter?.let { lifecycle.addObserver(it) }

        userNavAdapter = HomeNavAdapter(this)
        // Four columns, so six nav items lay out as one row of four and one row of two.
        id_mid_nav_rv?.layoutManager = GridLayoutManager(mActivity, 4)
        id_mid_nav_rv?.adapter = userNavAdapter
        // The list comes back through setUserNavData.
        mPresenter?.getUserTopNavData()
        id_fragment_user_setting_layout?.setOnClickListener {
            val bundle = Bundle()
            // May still be null if user info has not arrived yet.
            bundle.putString("checkPass", checkPass)
            openActivity(SettingActivity::class.java,bundle)
        }
        // Uses the same checkPass branching and bundle extras as the withdrawal button below.
        id_could_withdrawal?.setOnClickListener {
            if ("0" == checkPass) {
                val bundle = Bundle()
                bundle.putInt("Type", 0)
                bundle.putInt("jump", 1)
                openActivity(PayPasswordActivity::class.java, bundle)
            } else if ("1" == checkPass) {
                    val bundle = Bundle()
                    openActivity(MyBalanceActivity::class.java,bundle)
            }
        }
        id_withdrawal_button?.setOnClickListener{
            if ("0" == checkPass) {
                val bundle = Bundle()
                bundle.putInt("Type", 0)
                bundle.putInt("jump", 1)
                openActivity(PayPasswordActivity::class.java, bundle)
            } else if ("1" == checkPass) {
                    val bundle = Bundle()
                    openActivity(MyBalanceActivity::class.java,bundle)
            }
        }

        id_fragment_user_message_layout?.setOnClickListener {
            (mActivity as com.ixvaza.fastxagent.main.ui.MainActivity).setTabIndex(2)
        }
    }

    override fun data() {
        // Calls setUserVisibleHint(true) only when both flags hold; otherwise nothing happens.
        if (isVisible && isInitial) {
            setUserVisibleHint(true)
        }
    }

    override fun layoutID(): Int {
        return R.layout.fragment_user_layout
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // User info is requested only after initialisation, and only while the fragment is
        // visible.
        if (isInitial && isVisible) {
            mPresenter?.getUserInfo()
        }
    }

    override fun onSuccess() {

    }

    /**
     * Set on the first pause and never reset, so every later resume calls lazyLoad again.
     */
    private var isPause: Boolean = false
    override fun onResume() {
        super.onResume()
        if (isPause) {
            lazyLoad()
        }
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun setUserNavData(navData: List<HomeNav>?) {
        // The presenter's nav list is handed to the adapter as it arrives, including null.
        userNavAdapter?.replace(navData)
    }

    override fun onItemClick(view: View?, position: Int, data: HomeNav?) {
        // Matches the item's name against fixed labels; a null item or an unknown name opens
        // nothing.
        if ("意向代理" == data?.name) openActivity(ContactAgentActivity::class.java)
        else if ("修改结算卡" == data?.name) openActivity(CardListActivityNew::class.java)
        else if ("反馈" == data?.name) openActivity(FeedbackActivity::class.java)
        else if("关于我们" == data?.name) return openActivity(AboutActivity::class.java)
        else if("联系客服" == data?.name) return openActivity(CustomerServiceActivity::class.java)
        else if ("风控管理" == data?.name) openActivity(RiskManagementActivity::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun onUserInfo(result: LoginResult) {
        (activity as com.ixvaza.fastxagent.main.ui.MainActivity).setMessageNumber(result.msgCount.orEmpty())
        // joinToString uses ", " as the separator, so ["A", "B"] is stored as "A, B"; a null list
        // stores null.
        UserPreference.putBlacklistCity(result.regionList?.joinToString { it })
        LoginManager().putUserInfo(result.adminInfo)
        // Falls back to "B" when adminInfo or dqType is null.
        val type = result.adminInfo?.dqType ?: "B"
        UserPreference.saveString("dqTypeIcon", type)
        // The key is built from the stored phone, so phone "123" gives "123_mertype_status";
        // nothing is saved when phone is null.
        UserPreference.phone?.let {
            UserPreference.saveString(it + "_mertype_status",
                result.adminInfo?.switchStatus)
        }
        // A null useAmount shows as 0, giving "余额 ￥0".
        id_rest_money?.text = ("余额 ￥" + (result?.uplay?.useAmount ?: 0).toString())
        id_fragment_yesterday_earnings?.text = (result.yesterday ?: "0")
        id_fragment_user_today_earnings?.text = (result.today ?: "0")
        icon_fragment_user_num?.text = UserPreference.user?.agentName
        UserPreference.putcashWithdrawal(result.uplay?.cash_withdrawal)
        // objNo is shown only when adminInfo is present and the stored user has an objNo;
        // otherwise the welcome hint is shown.
        icon_fragment_user_name?.text =
           if (result.adminInfo != null)
               UserPreference.user?.objNo ?: resources.getString(R.string.text_welcome_hint)
            else resources.getString(R.string.text_welcome_hint)
        // Defaults to "0", so once info has loaded, a missing flag sends withdrawal taps to
        // password setup.
        checkPass = result.uplay?.checkPass ?: "0"
        avlBal = result.uplay?.avlBal ?: "0"
        id_fragment_yesterday_earnings?.text = (result.yesterday ?: "0")
        id_fragment_user_today_earnings?.text = (result.today ?: "0")
        // A status of "1" shows the server's message as a long toast.
        if ("1" == result.uplay?.status) {
            ToastUtils.makeText(AppContext.get(), result.uplay?.msg, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * type "0" repeats the checkPass branching of the withdrawal taps but also forwards
     * drawalType; type "1" shows a dialog; any other value does nothing.
     */
    override fun updateState(type: String?, drawalType: String?) {
        //可提现
        if ("0" == type) {
            //密码不存在
            if ("0" == checkPass) {
                val bundle = Bundle()
                bundle.putInt("Type", 0)
                bundle.putInt("jump", 1)
                bundle.putString("drawalType", drawalType)
                openActivity(PayPasswordActivity::class.java, bundle)
            } else if ("1" == checkPass) {
                val bundle = Bundle()
                bundle.putString("drawalType", drawalType)
                openActivity(MyBalanceActivity::class.java,bundle)
            }
            //暂停提现
        } else if ("1" == type) {
            // The right button sends the apply request through the presenter before dismissing;
            // the left button only dismisses.
            CenterDialog.publicDialog(getActivity(),"提现功能已暂停，点击申请并与上级代理核实！", "确定","取消",
                object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog?) {
                        dialog?.dismiss()
                    }

                    override fun onRightClick(dialog: OverallDiglog?) {
                        mPresenter?.withdrawalManageApplyFor()
                        dialog?.dismiss()
                    }
                })
        }

    }
}
