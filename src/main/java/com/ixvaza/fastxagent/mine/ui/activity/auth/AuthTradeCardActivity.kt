/*
 * Validates the card form and sends the holder, ID number, card and reserved phone to
 * AuthPresenter.onAuthCard, with no SMS code or merNo. A picked card photo is copied by PhotoPick
 * to bank_card.jpg in the cache and sent to bank-card OCR, whose reply fills the card number
 * through onSuccess. Success shows a toast and closes the screen.
 */
package com.ixvaza.fastxagent.mine.ui.activity.auth

import android.content.Intent
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.presenter.AuthPresenter
import com.ixvaza.fastxagent.mine.view.AuthIView
import com.ixvaza.fastxagent.mine.view.OcrIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_auth_card.*

import java.lang.ref.WeakReference

/**
 * 储蓄卡认证: holder, ID number, card (scan fills it by OCR) and reserved phone.
 */
class AuthTradeCardActivity : BaseActivity(), AuthIView, OcrIView {

    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    private val PICK_CARD = 1
    private var mPresenter: AuthPresenter? = null

    override fun initView() {
        setCenterTitle("储蓄卡认证")
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        mPresenter = AuthPresenter(this, WeakReference<AuthIView>(this), WeakReference<OcrIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_auth_card_scan?.setOnClickListener { PhotoPick.start(this, PICK_CARD) }
        id_activity_auth_card_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val name = id_activity_auth_card_name?.text.toString()
                val idcard = id_activity_auth_card_idcard?.text.toString()
                val cardNum = id_activity_auth_card_num?.text.toString()
                val phone = id_activity_auth_card_phone?.text.toString()
                // An empty holder, ID or card number stops the submit before the phone is checked.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick for PICK_CARD is handled, and if toFile returns null no OCR
        // request is made.
        if (requestCode == PICK_CARD && resultCode == RESULT_OK) {
            PhotoPick.toFile(this, data, "bank_card")?.let { mPresenter?.onBankCardOcr(it) }
        }
    }

    /** Bank card OCR: fills the card number when the reply carries cardNum. */
    override fun onSuccess(result: Map<*, *>?) {
        result?.get("cardNum")?.let { id_activity_auth_card_num?.setText(it.toString()) }
    }

    override fun onAuthSuccess() {
        ToastUtils.longToast(AppContext.get(), "认证成功")
        // The screen closes right after the toast without setting a result code.
        finish()
    }

    override fun layoutID(): Int = R.layout.activity_auth_card
}
