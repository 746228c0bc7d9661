/*
 * Collects settlement card details for the second personal-authentication step and submits them
 * for the merchant number in the intent. The name extra is only displayed. The three required
 * fields are checked in a fixed order. The presenter reports completion through onSuccess, which
 * opens the third step with the returned merchant number.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.view.OperationIView
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils

import java.io.File
import java.lang.ref.WeakReference

/**
 * 个人认证第二步：结算卡信息
 */
class AddPersonalTwoActivity : BaseActivity(), OperationIView {

    var mPresenter: BusinessManagerPresenter? = null

    override fun layoutID(): Int = R.layout.activity_add_personal_two

    /**
     * Reads a view's current text as a String for the checks and the submit.
     */
    private fun text(id: Int): String = findViewById<TextView>(id)?.text.toString()

    override fun initView() {
        setCenterTitle(R.string.text_add_personal_title)
        setLeftImageView(R.drawable.icon_nav_back)
        findViewById<TextView>(R.id.id_personal_two_name)?.text = intent.getStringExtra("name")
    }

    override fun initListener() {
        findViewById<View>(R.id.id_personal_two_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Checks card number, bank and branch in that order; the first empty one shows its
                // prompt and stops the submit. The bank number field is not checked and may be
                // sent empty.
                for ((id, hint) in arrayOf(R.id.id_personal_two_card to "请输入结算卡号", R.id.id_personal_two_bank_head to "请输入所属银行",
                        R.id.id_personal_two_bank_name to "请输入开户支行")) {
                    if (VerifyUtils.isNullOrEmpty(text(id))) {
                        showToast(hint)
                        return
                    }
                }
                // Arguments are positional: bank, branch, card, then bank number; the trailing
                // false and empty file list go to the presenter unchanged.
                mPresenter?.addPersonalTwo(intent.getStringExtra("merNo"), text(R.id.id_personal_two_bank_head), text(R.id.id_personal_two_bank_name),
                        text(R.id.id_personal_two_card), text(R.id.id_personal_two_bank_num), false, ArrayList<File>())
            }
        })
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference<OperationIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onSuccess(merNo: String?) {
        // Passes the merchant number from the result, not the incoming extra, and finishes so Back
        // skips this step.
        startActivity(Intent(this, AddPersonalThreeActivity::class.java).putExtra("merNo", merNo))
        finish()
    }
}
