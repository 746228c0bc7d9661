/*
 * Collects the business licence, legal person and business details for the first enterprise step
 * and submits them through the presenter. A credit-code lookup can fill in the merchant and legal
 * names. The region is picked in a three-level city dialog, and the business category comes back
 * as the result of LifeMccTypeActivity. When the presenter reports success, onAddOneSuccess starts
 * step two with the new merchant number and the names the server returned, then closes this
 * screen. merType and merNo arrive as extras and are read again at submit time.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.LifeMccDetailBean
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.BusinessClrlesResult
import com.ixvaza.fastxagent.businessmanager.ui.activity.LifeMccTypeActivity
import com.ixvaza.fastxagent.businessmanager.view.AddEnterPriseOneIView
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
 * 机构认证第一步：营业执照与法人、经营信息（merBusinessType、merType 由启动方传入）
 */
class AddEnterPriseOneActivity : BaseActivity(), AddEnterPriseOneIView {

    /**
     * Request code matched in onActivityResult to recognise the category picker's result.
     */
    val REQUEST_MCC_CODE = 101

    var mPresenter: BusinessManagerPresenter? = null
    /**
     * Read with getIntExtra, so a missing extra becomes 0 rather than null.
     */
    var merBusinessType: Int? = null
    /**
     * Starts at 0 and becomes 1 when the long-term button is tapped; nothing in this screen sets
     * it back to 0.
     */
    var islongtime = 0
    /**
     * Region names and codes joined with commas. Picking levels A, B and C gives merArea "A,B,C"
     * and shows "ABC" in the field.
     */
    var merArea: String? = null
    var merCode: String? = null
    /**
     * The category picked in LifeMccTypeActivity. Its name, code and number are all sent with
     * submit.
     */
    var mcc: LifeMccDetailBean? = null

    override fun layoutID(): Int = R.layout.activity_add_enterprise_one

    /**
     * Returns a view's current text as a String, and every form value goes through it.
     */
    private fun text(id: Int): String = findViewById<TextView>(id)?.text.toString()

    override fun initView() {
        setCenterTitle(R.string.text_add_enter_one_title)
        setLeftImageView(R.drawable.icon_nav_back)
        merBusinessType = intent.getIntExtra("merBusinessType", 0)
    }

    override fun initListener() {
        findViewById<View>(R.id.id_enter_one_credit_query)?.setOnClickListener {
            // Looks up the typed credit code; the answer arrives in onBusinessClrlesInfo.
            mPresenter?.getBusinessClrles(text(R.id.id_enter_one_credit_code))
        }
        findViewById<View>(R.id.id_enter_one_long)?.setOnClickListener {
            islongtime = 1
            // Only the end-date text changes. That text is still read from the field and sent,
            // together with islongtime.
            findViewById<TextView>(R.id.id_enter_one_src_end)?.text = "长期"
        }
        findViewById<View>(R.id.id_enter_one_area)?.setOnClickListener { openChoiceCity() }
        findViewById<View>(R.id.id_enter_one_mcc)?.setOnClickListener {
            openActivity(Intent(this, LifeMccTypeActivity::class.java), REQUEST_MCC_CODE)
        }
        findViewById<View>(R.id.id_enter_one_button)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                submit()
            }
        })
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference<AddEnterPriseOneIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    private fun openChoiceCity() {
        // The city tree is taken from settings. When it is empty it is fetched first, and this
        // method calls itself again once loading finishes.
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
                        merArea = "${options1?.name},${options2?.name},${options3?.name}"
                        merCode = "${options1?.code},${options2?.code},${options3?.code}"
                        findViewById<TextView>(R.id.id_enter_one_area)?.text = "${options1?.name}${options2?.name}${options3?.name}"
                    }
                }).setPicker(SettingPreference.getCityList()).show()
    }

    /**
     * Checks the fields in a fixed order and shows the hint of the first empty one, so only one
     * problem is reported per tap.
     */
    private fun submit() {
        val merName = text(R.id.id_enter_one_mer_name)
        val legalName = text(R.id.id_enter_one_legal_name)
        val legalCerno = text(R.id.id_enter_one_legal_cerno)
        val linkPhone = text(R.id.id_enter_one_link_phone)
        for ((value, hint) in arrayOf(text(R.id.id_enter_one_credit_code) to "请输入统一社会信用代码", merName to "请输入商户名称",
                legalName to "请输入法人姓名", legalCerno to "请输入法人身份证号", linkPhone to "请输入联系电话")) {
            if (VerifyUtils.isNullOrEmpty(value)) {
                showToast(hint)
                return
            }
        }
        // Region and category are chosen through pickers, not typed, so they are checked against
        // the stored selections instead of the fields.
        if (VerifyUtils.isNullOrEmpty(merCode) || mcc == null) {
            showToast("请选择经营地区和经营类目")
            return
        }
        // Arguments are positional and must keep the presenter's parameter order. The nulls and
        // the final false are passed as they stand.
        mPresenter?.addEnterPriseOne(intent.getStringExtra("merType"), intent.getStringExtra("merNo"), merBusinessType,
                text(R.id.id_enter_one_credit_code), islongtime, text(R.id.id_enter_one_src_start), text(R.id.id_enter_one_src_end),
                merName, legalName, null, legalCerno, text(R.id.id_enter_one_legal_start), text(R.id.id_enter_one_legal_end),
                text(R.id.id_enter_one_main_business), text(R.id.id_enter_one_shop_address), text(R.id.id_enter_one_capital),
                null, null, null, text(R.id.id_enter_one_short_name), null, null, merArea, merCode, text(R.id.id_enter_one_mer_address),
                mcc?.mccName, mcc?.mcc, mcc?.mccNum, text(R.id.id_enter_one_agreement), text(R.id.id_enter_one_link_man),
                text(R.id.id_enter_one_link_email), linkPhone, false)
    }

    override fun onBusinessClrlesInfo(result: BusinessClrlesResult) {
        // Only the merchant and legal names are filled in from the lookup; the user fills every
        // other field.
        findViewById<TextView>(R.id.id_enter_one_mer_name)?.text = result.entName
        findViewById<TextView>(R.id.id_enter_one_legal_name)?.text = result.legalName
    }

    override fun onAddOneSuccess(type: Int?, merchantNum: String?, name: String?, idNumber: String?) {
        val intent = Intent(this, AddEnterPriseTwoActivity::class.java)
        // Cast to Serializable so the nullable type value goes through putExtra; step two reads it
        // back with getIntExtra.
        intent.putExtra("merBusinessType", type as Serializable?)
        intent.putExtra("merNo", merchantNum)
        intent.putExtra("merType", this.intent.getStringExtra("merType"))
        intent.putExtra("name", name)
        intent.putExtra("idNumber", idNumber)
        startActivity(intent)
        // Finishing removes step one from the back stack, so Back from step two does not return
        // here.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MCC_CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns its choice under the mccData key. Any other request code or a
            // cancelled result leaves mcc unchanged.
            mcc = data?.getSerializableExtra("mccData") as LifeMccDetailBean?
            findViewById<TextView>(R.id.id_enter_one_mcc)?.text = mcc?.mccName
        }
    }
}
