/*
 * Runs the third onboarding step, which gathers name, ID number, credit card number and
 * bank-reserved phone, then submits them through BusinessManagerPresenter.addEnterPriseThree. For
 * merBusinessType 1, the name and ID come prefilled from the intent and are locked; for type 2
 * they stay editable and show hints. requestBefer can skip submission and call onSuccess directly
 * when fields are empty; otherwise it checks each required field. onSuccess, reached directly or
 * as the presenter callback, picks the next step and relays merType from this screen's intent.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.content.Intent

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.view.OperationIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import kotlinx.android.synthetic.main.activity_add_enterprise_three.*

import java.io.Serializable
import java.lang.ref.WeakReference

class AddEnterPriseThreeActivity : BaseActivity(), OperationIView {
    override fun layoutID(): Int {
        return R.layout.activity_add_enterprise_three
    }

    var merNo: String? = null//商家的唯一编码
    var mPresenter: BusinessManagerPresenter? = null
    var merBusinessType: Int? = 0
    var name: String? = null
    var idNumber: String? = null

    override fun initView() {
        setCenterTitle(R.string.text_add_enter_three_title)
        setLeftImageView(R.drawable.icon_nav_back)
        merBusinessType = intent.getIntExtra("merBusinessType", 0)
        merNo = intent.getStringExtra("merNo")
        name = intent.getStringExtra("name")
        idNumber = intent.getStringExtra("idNumber")



        // Any merBusinessType other than 1 or 2 leaves both fields as the layout defines them.
        when (merBusinessType) {
            1 -> {
                id_activity_add_enter_name?.setText(name)
                id_activity_add_enter_idcard?.setText(idNumber)
                id_activity_add_enter_name?.isEnabled = false
                id_activity_add_enter_idcard?.isEnabled = false
            }
            2 -> {
                id_activity_add_enter_name?.setHint(R.string.text_please_input_add_enter_name)
                id_activity_add_enter_idcard?.setHint(R.string.text_please_input_add_enter_idcard)
            }
        }
    }

    override fun initListener() {
        id_activity_add_enter_three_button?.setOnClickListener {
            requestBefer()
        }
    }

    private fun requestBefer() {
        val name = id_activity_add_enter_name?.text?.toString()
        val idCard = id_activity_add_enter_idcard?.text?.toString()
        val creditCard = id_activity_add_enter_credit_num?.text?.toString()
        val phone = id_activity_add_enter_reserved_phone?.text?.toString()

        // When VerifyUtils.isNullOrEmpty reports these four values as empty, the step is skipped:
        // nothing is submitted and onSuccess moves on with the current merNo.
        if (VerifyUtils.isNullOrEmpty(name, idCard, creditCard, phone)) {
            onSuccess(merNo)
            return
        }

        // For type 1 the name and ID are prefilled, so empty card and phone values alone are
        // enough to skip the step.
        if (VerifyUtils.isNullOrEmpty(creditCard, phone) && merBusinessType == 1) {
            onSuccess(merNo)
            return
        }

        // Name and ID are required only for type 2, while card and phone are checked for every
        // type that reaches this point.
        if (VerifyUtils.isNullOrEmpty(name) && merBusinessType == 2) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_add_enter_name)
            return
        }

        if (VerifyUtils.isNullOrEmpty(idCard) && merBusinessType == 2) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_add_enter_idcard)
            return
        }

        if (VerifyUtils.isNullOrEmpty(creditCard)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_credit_card)
            return
        }
        if (VerifyUtils.isNullOrEmpty(phone)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_bank_reserved_phone)
            return
        }
        // The name sent here is the local value read from the field, which shadows the name
        // property taken from the intent.
        mPresenter?.addEnterPriseThree(merNo, merBusinessType, name, idCard, creditCard, phone)
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter ?: throw NullPointerException())
    }

    override fun onSuccess(merNo: String?) {

        // A merBusinessType of 5 goes straight to step five, skipping step four; every other
        // value, including 1 and 2, goes to step four.
        val intent = when (merBusinessType) {
            5 -> {
                Intent(this, AddEnterPriseFiveActivity::class.java)
            }
            else -> {
                Intent(this, AddEnterPriseFourActivity::class.java)
            }
        }
        intent.putExtra("merBusinessType", merBusinessType as Serializable?)
        intent.putExtra("merNo", merNo)
        // this.intent is the activity's own launch intent, distinct from the local intent built
        // above, so merType passes through unchanged.
        intent.putExtra("merType", this.intent.getStringExtra("merType"))
        startActivity(intent)
        finish()
    }
}
