/*
 * Shows onboarding step 1, where personal, enterprise ("0") and enterprise-person ("2") fragments
 * can be switched, and registers ID card and bank card OCR. When isRepulse is above 0, initData
 * locks the radio buttons.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.fastxagent.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantEnterpriseOneFragment
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantPersonalTwoFragment

/**
 * 功能介绍：开通商户信息账户页面
 */
class AddMerchantOneActivity : MerchantAuthBaseActivity() {
    override fun authInitView() {
        setAuthStep(1)
        // These tags match the fragments by index: personal, then enterprise with "0", then
        // enterprise-person with "2".
        val fragmentTitles = arrayOf("fragment:personal", "fragment:enterprise", "fragment:enterprisePerson")
        val fragments = arrayOf<Fragment?>(AddMerchantPersonalTwoFragment(), AddMerchantEnterpriseOneFragment.newInstance("0"), AddMerchantEnterpriseOneFragment.newInstance("2"))
        setFragment(fragmentTitles, fragments)
        //注册身份证正反面OCR识别
        initIDCardOCR()

        initBankCardOCR()
    }

    override fun initData() {
        super.initData()
        val repulse = intent?.getIntExtra("isRepulse", 0)!!
        if (repulse > 0) {
            disableRadioButton()
            // Here setEnterpriseStepButton receives the isRepulse value as text, so 1 becomes "1",
            // rather than an "accountType" extra.
            setEnterpriseStepButton(intent?.getIntExtra("isRepulse", 0).toString())
        }

    }
}
