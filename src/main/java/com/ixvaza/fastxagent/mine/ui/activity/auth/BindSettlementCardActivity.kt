/*
 * Reuses the card layout without the scan button and verifies the card through
 * AuthPresenter.onAuthCard with the holder, ID number, card and reserved phone. When the card
 * field loses focus holding enough characters, the presenter's BIN lookup replies through
 * onCardBin, which shows the bank name. Success returns RESULT_OK to the caller.
 */
package com.ixvaza.fastxagent.mine.ui.activity.auth

import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.presenter.AuthPresenter
import com.ixvaza.fastxagent.mine.repository.bean.CardBin
import com.ixvaza.fastxagent.mine.view.AuthIView
import com.ixvaza.fastxagent.mine.view.CardBinIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_auth_card.*

import java.lang.ref.WeakReference

/**
 * 绑定结算卡: the debit card is verified with its holder and reserved phone; the bank is shown
 * from the card's BIN.
 */
class BindSettlementCardActivity : BaseActivity(), AuthIView, CardBinIView {

    private var mPresenter: AuthPresenter? = null

    override fun initView() {
        setCenterTitle("绑定结算卡")
        setLeftImageView(R.drawable.icon_nav_back)
        // This screen gives the presenter no OCR view, so the scan entry is hidden.
        id_activity_auth_card_scan?.visibility = View.GONE
    }

    override fun initData() {
        mPresenter = AuthPresenter(this, WeakReference<AuthIView>(this), WeakReference<CardBinIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_auth_card_num?.setOnFocusChangeListener { _, hasFocus ->
            val num = id_activity_auth_card_num?.text.toString()
            // The lookup runs only when focus leaves the field with at least six characters:
            // "622848" triggers it and "62284" does not, and each later focus loss repeats it.
            if (!hasFocus && num.length >= 6) mPresenter?.getBankBin(num)
        }
        id_activity_auth_card_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val name = id_activity_auth_card_name?.text.toString()
                val idcard = id_activity_auth_card_idcard?.text.toString()
                val cardNum = id_activity_auth_card_num?.text.toString()
                val phone = id_activity_auth_card_phone?.text.toString()
                // Required fields are checked first, then the phone; the first failure shows its
                // toast and stops.
                if (VerifyUtils.isNullOrEmpty(name, idcard, cardNum)) {
                    ToastUtils.longToast(AppContext.get(), "请填写完整信息")
                    return
                }
                if (!VerifyUtils.validatePhone(phone)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)
                    return
                }
                mPresenter?.onAuthCard(name, idcard, cardNum, phone)
            }
        })
    }

    override fun onCardBin(cardBin: CardBin?) {
        // A null reply or a missing bank name clears the label instead of keeping an earlier bank.
        id_activity_auth_card_bank?.text = cardBin?.bankname ?: ""
    }

    override fun onAuthSuccess() {
        ToastUtils.longToast(AppContext.get(), "绑定成功")
        setResult(RESULT_OK)
        finish()
    }

    override fun layoutID(): Int = R.layout.activity_auth_card
}
