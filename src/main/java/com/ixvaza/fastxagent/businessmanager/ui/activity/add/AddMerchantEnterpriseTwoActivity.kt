/*
 * Shows enterprise onboarding step 2, the account information step, with three
 * AddMerchantEnterpriseTwoFragment instances created with 0, 1 and 2. It also registers ID card
 * and bank card OCR.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.fastxagent.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantEnterpriseTwoFragment

/**
 * 功能介绍：开通商户公司类型账户信息页面
 */
class AddMerchantEnterpriseTwoActivity : MerchantAuthBaseActivity() {
    override fun authInitView() {
        setAuthStep(2)
        enterpriseTitile()
        showThirdRadioButton()
        setRadioButtonText()
        setThreeStepName()
        // The three tags pair by index with the fragments built with arguments 0, 1 and 2.
        val tag = arrayOf("fragment:epPublic", "fragment:epLegal", "fragment:epNoLegal")
        val fragments = arrayOf<Fragment?>(AddMerchantEnterpriseTwoFragment.newInstance(0), AddMerchantEnterpriseTwoFragment.newInstance(1), AddMerchantEnterpriseTwoFragment.newInstance(2))
        setFragment(tag, fragments)
        //注册身份证正反面OCR识别
        initIDCardOCR()

        initBankCardOCR()
    }

    override fun initData() {
        super.initData()
        // Only when isRepulse is above 0 are the radio buttons locked and the account type preset;
        // the default of 0 leaves the choice open.
        val repulse = intent?.getIntExtra("isRepulse", 0)!!
        if (repulse > 0) {
            disableRadioButton()
            setEnterpriseStepButton(intent.getStringExtra("accountType"))
        }
    }
}
