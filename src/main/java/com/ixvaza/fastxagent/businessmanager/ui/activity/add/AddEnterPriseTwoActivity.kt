/*
 * Collects the settlement account for the second enterprise step. The name and ID number come from
 * step one's extras, and the bank region is picked in a three-level city dialog. submit checks the
 * required fields and the region, then hands everything to the presenter. On success onSuccess
 * starts step three with the new merNo, then closes this screen.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.view.OperationIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.uikit.widget.CityOptionDialog
import com.ixvaza.fastxagent.uikit.widget.bean.CityBean

import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 机构认证第二步：结算账户，成功后进入第三步（信用卡校验）
 */
class AddEnterPriseTwoActivity : BaseActivity(), OperationIView {

    var mPresenter: BusinessManagerPresenter? = null
    /**
     * Read with getIntExtra, which gives 0 when the extra is missing; it is passed on unchanged to
     * the presenter and to step three.
     */
    var merBusinessType: Int? = null
    /**
     * Bank region names and codes joined with commas, in the same shape as the region fields of
     * step one.
     */
    var bankAddress: String? = null
    var bankAddressCode: String? = null

    override fun layoutID(): Int = R.layout.activity_add_enterprise_two

    private fun text(id: Int): String = findViewById<TextView>(id)?.text.toString()

    override fun initView() {
        setCenterTitle(R.string.text_add_enter_two_title)
        setLeftImageView(R.drawable.icon_nav_back)
        merBusinessType = intent.getIntExtra("merBusinessType", 0)
        // Pre-filled from step one. The values are sent back from these fields, and onSuccess
        // forwards them again.
        findViewById<TextView>(R.id.id_enter_two_name)?.text = intent.getStringExtra("name")
        findViewById<TextView>(R.id.id_enter_two_idnum)?.text = intent.getStringExtra("idNumber")
    }

    override fun initListener() {
        findViewById<View>(R.id.id_enter_two_area)?.setOnClickListener { openChoiceCity() }
        findViewById<View>(R.id.id_enter_two_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                submit()
            }
        })
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference<OperationIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    private fun openChoiceCity() {
        // When the cached city tree is empty it is loaded first, and this method runs again once
        // loading finishes.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(this, object : LoadListener {
                override fun onLoadFinish(data: Any?) {
                    openChoiceCity()
                }
            })
            return
        }
        CityOptionDialog(this, resources.getString(R.string.text_choice_region))
                .setOnSelectListener(object : CityOptionDialog.OnSelectListener {
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                        bankAddress = "${options1?.name},${options2?.name},${options3?.name}"
                        bankAddressCode = "${options1?.code},${options2?.code},${options3?.code}"
                        findViewById<TextView>(R.id.id_enter_two_area)?.text = "${options1?.name}${options2?.name}${options3?.name}"
                    }
                }).setPicker(SettingPreference.getCityList()).show()
    }

    private fun submit() {
        // Only these five fields are required, and the first empty one stops submit with its hint.
        // The ID number and the bank number field are sent without a check.
        for ((id, hint) in arrayOf(R.id.id_enter_two_name to "请输入开户名", R.id.id_enter_two_card to "请输入结算卡号",
                R.id.id_enter_two_bank_head to "请输入所属银行", R.id.id_enter_two_bank_name to "请输入开户支行", R.id.id_enter_two_phone to "请输入银行预留手机号")) {
            if (VerifyUtils.isNullOrEmpty(text(id))) {
                showToast(hint)
                return
            }
        }
        // The region is stored when it is picked, so it is checked through its code instead of a
        // field.
        if (VerifyUtils.isNullOrEmpty(bankAddressCode)) {
            showToast(getString(R.string.text_please_select_bank_region))
            return
        }
        // Positional arguments must follow the presenter's parameter order; the final false is
        // passed as it stands.
        mPresenter?.addEnterPriseTwo(intent.getStringExtra("merNo"), merBusinessType, text(R.id.id_enter_two_name), text(R.id.id_enter_two_idnum),
                text(R.id.id_enter_two_card), text(R.id.id_enter_two_bank_head), bankAddress, bankAddressCode, text(R.id.id_enter_two_bank_name),
                text(R.id.id_enter_two_bank_num), text(R.id.id_enter_two_phone), false)
    }

    /**
     * The merNo returned by the server replaces the incoming one for the next step.
     */
    override fun onSuccess(merNo: String?) {
        val intent = Intent(this, AddEnterPriseThreeActivity::class.java)
        intent.putExtra("merBusinessType", merBusinessType as Serializable?)
        intent.putExtra("merNo", merNo)
        intent.putExtra("merType", this.intent.getStringExtra("merType"))
        // Name and ID number are read back from the fields, so step three receives whatever is
        // shown when this runs.
        intent.putExtra("name", text(R.id.id_enter_two_name))
        intent.putExtra("idNumber", text(R.id.id_enter_two_idnum))
        startActivity(intent)
        // Closing this step keeps Back from returning to a form that has already been submitted.
        finish()
    }
}
