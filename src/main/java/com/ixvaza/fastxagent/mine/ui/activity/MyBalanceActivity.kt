/*
 * Shows the user's available balance and links to withdrawal and account details. When drawalType
 * is "1" it also links to profit details. drawalType is read from the launch intent and forwarded
 * to the linked screens in a bundle. initData builds a UserPresenter and registers it as a
 * lifecycle observer. onResume asks it for user info each time the screen becomes visible, and the
 * presenter answers through onUserInfo.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.os.Bundle
import android.view.View
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.main.repository.bean.HomeNav
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult
import com.ixvaza.fastxagent.mine.view.MineIView
import kotlinx.android.synthetic.main.activity_my_balance.*
import java.lang.ref.WeakReference

class MyBalanceActivity : BaseActivity() , MineIView{

    var mPresenter: UserPresenter? = null
    var drawalType:String ? = null

    override fun initView() {
        setCenterTitle(R.string.text_balance)
        setLeftImageView(R.drawable.icon_nav_back)

        // This can be null, and it is forwarded unchanged to the linked screens.
        drawalType = intent?.getStringExtra("drawalType")
        val url = NetConfig.H5.WEB_URL_BALANCE_HINT
        // The hint is shown only when the URL constant is non-null, prefixed with a label.
        if (url != null)
            this.id_my_balance_account_hint?.text = "提示："+url
    }

    override fun initListener() {
        id_my_balance_balance_cash_out?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("drawalType",drawalType)
                openActivity(UserAdvanceActivity::class.java,bundle)
            }
        })
        id_my_balance_account_detailed?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("drawalType",drawalType)
                openActivity(AccountDetailActivity::class.java,bundle)
            }
        })
        // The profit entry is made visible and clickable only for "1"; otherwise its visibility is
        // whatever the layout sets.
        if (drawalType == "1"){
            id_my_balance_profit_detailed?.visibility = View.VISIBLE
            id_my_balance_profit_detailed?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    openActivity(ProfitRevertActivity::class.java)
                }

            })
        }
    }

    override fun initData() {
        // The view is passed as a WeakReference, so the presenter alone does not keep the activity
        // reachable.
        mPresenter = UserPresenter(this, WeakReference<MineIView>(this))
        lifecycle.addObserver(mPresenter!!)

    }

    override fun onResume() {
        // While mPresenter is null the ?. call does nothing. Otherwise the balance refreshes on
        // every return to the screen, such as after a withdrawal.
        mPresenter?.getUserInfo()
        super.onResume()
    }

    override fun layoutID(): Int = R.layout.activity_my_balance

    override fun onUserInfo(result: LoginResult) {
        // A null uplay or useAmount sets null text, which shows an empty balance.
        this.id_my_balance_balance_tv?.text = result.uplay?.useAmount
    }

    override fun setUserNavData(navData: List<HomeNav>?) {

    }

}
