/*
 * Collects the holder, ID number, card number, reserved phone and SMS code, then hands them with
 * merNo to AuthPresenter.onAuthCard. A picked card photo is copied through PhotoPick and sent to
 * bank-card OCR, whose reply reaches onSuccess and fills the card number. The send button asks the
 * presenter for a code, and the presenter then drives onSendSMSTick and onSendSmsFinish to lock
 * and unlock that button. On success the caller receives RESULT_OK.
 */
package com.ixvaza.fastxagent.mine.ui.activity.auth

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.presenter.AuthPresenter
import com.ixvaza.fastxagent.mine.view.AuthCreditCardIView
import com.ixvaza.fastxagent.mine.view.OcrIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_auth_card.*

import java.lang.ref.WeakReference

/**
 * 信用卡认证 of merNo: like the debit card, plus an SMS code sent to the reserved phone.
 */
class AuthCreditCardActivity : BaseActivity(), AuthCreditCardIView, OcrIView {

    /**
     * Request code that ties the gallery pick to its result in onActivityResult.
     */
    private val PICK_CARD = 1
    private var mPresenter: AuthPresenter? = null
    private var merNo: String? = null

    override fun initView() {
        setCenterTitle("信用卡认证")
        setLeftImageView(R.drawable.icon_nav_back)
        merNo = intent.getStringExtra("merNo")
        // The shared card layout's SMS code row is made visible for this screen.
        id_activity_auth_card_code_ll?.visibility = View.VISIBLE
    }

    override fun initData() {
        mPresenter = AuthPresenter(this, WeakReference<AuthCreditCardIView>(this), WeakReference<OcrIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_auth_card_scan?.setOnClickListener { PhotoPick.start(this, PICK_CARD) }
        id_activity_auth_card_send?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val phone = id_activity_auth_card_phone?.text.toString()
                // The phone is validated before any code is requested, so an invalid number never
                // reaches sendSms.
                if (!VerifyUtils.validatePhone(phone)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)
                    return
                }
                mPresenter?.sendSms(phone, 3)
            }
        })
        id_activity_auth_card_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val name = id_activity_auth_card_name?.text.toString()
                val idcard = id_activity_auth_card_idcard?.text.toString()
                val cardNum = id_activity_auth_card_num?.text.toString()
                val phone = id_activity_auth_card_phone?.text.toString()
                val code = id_activity_auth_card_code?.text.toString()
                // The checks run in order and the first failure stops the submit: empty fields,
                // then the phone, then the code.
                if (VerifyUtils.isNullOrEmpty(name, idcard, cardNum)) {
                    ToastUtils.longToast(AppContext.get(), "请填写完整信息")
                    return
                }
                if (!VerifyUtils.validatePhone(phone)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_input_card_reserve_phone)
                    return
                }
                if (VerifyUtils.isNullOrEmpty(code)) {
                    ToastUtils.longToast(AppContext.get(), R.string.text_please_input_sms_code)
                    return
                }
                // merNo comes from the launching intent and is null if the caller sent none.
                mPresenter?.onAuthCard(name, idcard, cardNum, phone, code, merNo)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code is ignored, and if toFile returns null (no
        // URI or an unreadable stream) no OCR request is made.
        if (requestCode == PICK_CARD && resultCode == RESULT_OK) {
            PhotoPick.toFile(this, data, "credit_card")?.let { mPresenter?.onBankCardOcr(it) }
        }
    }

    /** Bank card OCR: fills the card number when the reply carries cardNum. */
    override fun onSuccess(result: Map<*, *>?) {
        result?.get("cardNum")?.let { id_activity_auth_card_num?.setText(it.toString()) }
    }

    override fun onAuthSuccess() {
        ToastUtils.longToast(AppContext.get(), "认证成功")
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Called on each countdown step; the button stays disabled and grey, showing the remaining
     * time, until onSendSmsFinish restores it.
     */
    override fun onSendSMSTick(time: Long) {
        id_activity_auth_card_send?.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
        id_activity_auth_card_send?.text = getString(R.string.text_get_verify_code_count, "" + time)
        id_activity_auth_card_send?.isEnabled = false
    }

    override fun onSendSmsFinish() {
        id_activity_auth_card_send?.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        id_activity_auth_card_send?.text = getString(R.string.text_send_sms)
        id_activity_auth_card_send?.isEnabled = true
    }

    override fun layoutID(): Int = R.layout.activity_auth_card
}
