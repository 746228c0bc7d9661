/*
 * Collects a new agent's details (agent name, legal person, ID card, contact name, 11-character
 * login account, region) and a set of photos, checks them, and sends them through
 * AgentManagerPresenter. The setup hooks authInitView, authInitListener and authInitData wire up
 * ID-card OCR, the photo list adapter and the presenter. The presenter fills the adapter through
 * onPhotoConifg. The region picker writes province, city and areaName, which authBefore later
 * reads into the request. When the presenter calls onAddSuccess with a non-empty agent number, the
 * screen hands over to AddAgentTwoActivity and closes.
 */
package com.ixvaza.fastxagent.mine.ui.activity.auth

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.fastxagent.agentmanager.repository.bean.request.AddAgentRequest
import com.ixvaza.fastxagent.agentmanager.view.AddAgentOneIView
import com.ixvaza.fastxagent.businessmanager.adapter.UploadMerchantUserPhotoAdapter
import com.ixvaza.fastxagent.businessmanager.repository.bean.UploadMerchantUserPhoto
import com.ixvaza.fastxagent.businessmanager.ui.activity.AuthNewBaseActivity
import com.ixvaza.fastxagent.businessmanager.view.UploadPhotoConfigIView
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.mine.repository.bean.RealAuthenticationBean
import com.ixvaza.fastxagent.uikit.widget.CityOptionDialog
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.bean.CityBean
import kotlinx.android.synthetic.main.activity_auth_authentication.*

import java.io.File
import java.lang.ref.WeakReference

class AddAgentOneActivity : AuthNewBaseActivity(), AddAgentOneIView, OnRecycleItemClickListener<UploadMerchantUserPhoto>, UploadPhotoConfigIView {
    var name: String? = null//实名认证姓名
    var idcard: String? = null//实名认证身份证号码
    var agentName: String? = null//代理商名称
    var agentLegalPerson: String? = null//代理商法人
    var loginAccount: String? = null//登录名
    /**
     * Set only by the region picker and never by typing; authBefore refuses to submit while any of
     * these three is null or empty.
     */
    var province: String? = null//省id
    var city: String? = null//市id
    var areaName: String? = null//省市名称

    var mPresenter: AgentManagerPresenter? = null
    /**
     * One-shot flag: it is cleared when the scan prompt is shown or when the scan button is
     * pressed, so the prompt appears at most once per activity instance.
     */
    var IDPositiveHint: Boolean = true//扫描身份证提示 默认显示

    override fun authTypeBefore(): Int {
        return 1
    }

    override fun authLayoutID(): Int {
        return R.layout.activity_auth_authentication
    }

    override fun authInitView() {
        initIDCardOCR()
        initIDCardOCRCallBack()

        // mAdapter comes from the base class; passing this as the listener routes photo taps to
        // onItemClick.
        mAdapter = UploadMerchantUserPhotoAdapter(this@AddAgentOneActivity, this)
        id_activity_add_agent_one_recycler_view?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        id_activity_add_agent_one_recycler_view?.adapter = mAdapter
    }

    override fun authInitListener() {
        // The scan prompt is shown the first time the legal-person field gains focus; its right
        // button simulates a tap on the scan button, so both paths share the same OCR setup.
        id_activity_auth_agent_legal_person?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (IDPositiveHint && hasFocus) {
                IDPositiveHint = false
                CenterDialog.merchantScanDialog(this@AddAgentOneActivity, object : OverallDiglog.ButtonOnClickListener() {
                    override fun onLeftClick(dialog: OverallDiglog?) {
                        dialog?.dismiss()
                    }

                    override fun onRightClick(dialog: OverallDiglog?) {
                        dialog?.dismiss()

                        //链接摄像头去拍摄身份证
                        id_activity_add_merchant_personal_scan_idcard?.callOnClick()
                    }
                })
            }
        }

        //扫描身份证
        id_activity_add_merchant_personal_scan_idcard?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                IDPositiveHint = false
                // Before OCR starts, the legal-person and ID-card fields become the targets for
                // recognised text, and the adapter's first item becomes the photo slot.
                setIDcardEt(id_activity_auth_agent_legal_person, id_activity_auth_cardholder_idcard)
                setUploadPhotoData(mAdapter?.getItem(0))

                goIDCardOCR()
            }

        })

        //提交信息
        id_activity_auth_authentication_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                authBefore()
            }
        })

        //配置代理商地址
        id_activity_auth_agent_address?.setOnClickListener { openChoiceCity() }
    }

    override fun authInitData() {
        // The activity is passed as both view interfaces through weak references; registering the
        // presenter as a lifecycle observer ties it to this activity's lifecycle.
        mPresenter = AgentManagerPresenter(this, WeakReference(this), WeakReference(this))
        mPresenter?.getAddAgentOne()
        lifecycle.addObserver(mPresenter!!)

        // Initial focus goes to the agent name field, so the legal-person prompt waits until the
        // user moves to that field.
        id_activity_auth_agent_name?.isFocusable = true
        id_activity_auth_agent_name?.isFocusableInTouchMode = true
        id_activity_auth_agent_name?.requestFocus()
    }

    /**
     * 开始实名认证前判断
     */
    fun authBefore() {
        name = id_activity_auth_cardholder_name?.text.toString()
        idcard = id_activity_auth_cardholder_idcard?.text.toString()

        agentName = id_activity_auth_agent_name?.text.toString()
        agentLegalPerson = id_activity_auth_agent_legal_person?.text.toString()
        loginAccount = id_activity_auth_agent_login_name?.text.toString()

        // The request is filled before validation but is only sent if every check below passes.
        val mRequestParams = AddAgentRequest()
        mRequestParams.agentName = agentName
        mRequestParams.commissary = agentLegalPerson
        mRequestParams.linkPhone = loginAccount
        mRequestParams.identityNum = idcard
        mRequestParams.province = province
        mRequestParams.city = city
        mRequestParams.areaName = areaName
        mRequestParams.linkMan = name

        // Checks run in a fixed order; the first failing one shows its toast and returns, so only
        // one message appears per tap.
        if (TextUtils.isEmpty(agentName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_agent_name)
            return
        }

        if (TextUtils.isEmpty(agentLegalPerson)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_legal_person_name)
            return
        }

        if (TextUtils.isEmpty(idcard)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_id_card)
            return
        }

        // verifyIDCard returns 0 for a valid number; any other result is treated as invalid.
        if (VerifyUtils.verifyIDCard(idcard) != 0) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_correct_idcard)
            return
        }

        if (VerifyUtils.isNullOrEmpty(areaName, province, city)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_setting_shop_address)
            return
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_real_name)
            return
        }

        // The login account must be exactly 11 characters; for example, a 10-character entry shows
        // the toast and stops submission.
        if (TextUtils.isEmpty(loginAccount) || !loginAccount.isNullOrEmpty() && loginAccount?.length != 11) {
            ToastUtils.longToast(AppContext.get(), R.string.text_agent_input_login_account)
            return
        }

        val mList = mAdapter?.getList() as MutableList<UploadMerchantUserPhoto>


        //判断必传项
        val photos = mList.mapNotNull {
            // For an item with no bitmap or no path, a required item shows its label as a toast,
            // and the return leaves authBefore itself because mapNotNull is inline, so nothing is
            // sent. Optional items are just dropped: with three items and an empty optional second
            // one, two files are sent.
            if (it.bitmap == null || VerifyUtils.isNullOrEmpty(it.path)) {
                if (it.required) {
                    ToastUtils.longToast(AppContext.get(), it.label)
                    return
                }

                null
            } else {
                File(it.path)
            }
        }

        //开始提交认证请求
        mPresenter?.addAgent(mRequestParams, photos.toMutableList())
    }

    /**
     * 省市区选择
     */
    private fun openChoiceCity() {
        // If the cached city list is empty, the data is fetched first and this method is called
        // again from the load callback, which then shows the picker.
        if (VerifyUtils.isNullOrEmpty(SettingPreference.getCityList())) {
            CommonApi.getCityDatas(this, object : LoadListener {
                override fun onLoadFinish(obj: Any?) {
                    openChoiceCity()
                }
            })

            return
        }

        CityOptionDialog(this@AddAgentOneActivity, resources.getString(R.string.text_choice_region))
                .setOnSelectListener(object : CityOptionDialog.OnSelectListener {
                    override fun onTimeSelect(options1: CityBean?, options2: CityBean?, options3: CityBean?) {
                        // Province and city keep codes for the request. areaName keeps names
                        // joined by commas, as in "A,B,C", while the label shows the same names
                        // run together.
                        province = options1?.code
                        city = options2?.code
                        areaName = "${options1?.name},${options2?.name},${options3?.name}"
                        id_activity_auth_agent_address?.text = "${options1?.name}${options2?.name}${options3?.name ?: null}"
                    }
                })
                .setPicker(SettingPreference.getCityList())
                .show()
    }

    override fun onItemClick(view: View, position: Int, data: UploadMerchantUserPhoto?) {
        // Tapping the item with alias "sfz" re-targets OCR to the legal-person and ID-card fields,
        // the same as the scan button does.
        if ("sfz" == data?.alias) {
            setIDcardEt(id_activity_auth_agent_legal_person, id_activity_auth_cardholder_idcard)
        }
        setUploadPhotoData(data)
        onPhotoItemClick()
    }

    override fun onPhotoConifg(list: MutableList<UploadMerchantUserPhoto>) {
        // The presenter's photo configuration replaces the adapter contents; items marked required
        // there are the ones authBefore enforces.
        mAdapter?.replace(list)
    }

    override fun onAddSuccess(result: RealAuthenticationBean?) {
        // If agentNum is null or empty, the activity stays open and nothing is shown. Otherwise it
        // is passed as "merNo" along with the legal-person name, and finish removes this step from
        // the back stack.
        if (result?.agentNum != null && result.agentNum != "") {
            startActivity(Intent(this@AddAgentOneActivity, AddAgentTwoActivity::class.java)
                    .putExtra("merNo", result.agentNum ?: null)
                    .putExtra("agentLegalPerson",agentLegalPerson)
            )
            finish()
        }
    }

}
