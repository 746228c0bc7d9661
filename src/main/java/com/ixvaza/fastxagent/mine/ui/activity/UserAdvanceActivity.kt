/*
 * Requests the balance from UserPresenter on every resume and shows the card, balance and fee
 * through advance, caching avlBal for the fill-all button. Submitting checks only that the amount
 * is a positive number, then forwards it together with drawalType from the launching intent.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.os.Bundle

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.repository.bean.request.BalanceInfoRequest
import com.ixvaza.fastxagent.mine.view.UserAdvanceIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_user_advance.*

import java.lang.ref.WeakReference

/**
 * 提现: shows the settlement card and the balance; the amount goes on to PayPasswordActivity
 * (Type 2), which asks for the pay password and sends the withdrawal.
 */
class UserAdvanceActivity : BaseActivity(), UserAdvanceIView {

    private var mPresenter: UserPresenter? = null
    /**
     * This value is taken from the launching intent and only passed on to PayPasswordActivity; it
     * is null if the caller sent none.
     */
    private var drawalType: String? = null
    /**
     * Null until the first balance reply arrives in advance.
     */
    private var avlBal: String? = null

    override fun initView() {
        setCenterTitle("提现")
        setLeftImageView(R.drawable.icon_nav_back)
        drawalType = intent.getStringExtra("drawalType")
    }

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference(this as UserAdvanceIView))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume and not just once, the figures are reloaded whenever
        // the screen comes back to the front, for example after PayPasswordActivity.
        mPresenter?.getBalanceInfo()
    }

    override fun initListener() {
        id_activity_user_advance_all?.setOnClickListener {
            id_activity_user_advance_money?.setText(avlBal)
        }
        id_activity_user_advance_button?.setOnClickListener {
            val money = id_activity_user_advance_money?.text.toString()
            // Text that is not a number maps to 0.0 and is refused, as are zero and negative
            // amounts: "abc" and "-5" show the toast, while "0.01" passes.
            if (VerifyUtils.isNullOrEmpty(money) || (money.toDoubleOrNull() ?: 0.0) <= 0.0) {
                ToastUtils.longToast(AppContext.get(), "请输入提现金额")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putInt("Type", 2)
            bundle.putString("money", money)
            bundle.putString("drawalType", drawalType)
            openActivity(PayPasswordActivity::class.java, bundle)
        }
    }

    override fun advance(result: BalanceInfoRequest) {
        avlBal = result.avlBal
        id_activity_user_advance_card?.text = (result.bankHeadname ?: "") + " " + (result.screennum ?: "")
        id_activity_user_advance_balance?.text = result.avlBal ?: "0"
        // With no fee in the reply the fee line is cleared rather than left showing earlier text.
        id_activity_user_advance_charge?.text = if (result.charge != null) "手续费：" + result.charge else ""
    }

    override fun layoutID(): Int = R.layout.activity_user_advance
}
