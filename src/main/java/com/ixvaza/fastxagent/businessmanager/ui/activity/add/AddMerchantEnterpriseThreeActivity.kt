/*
 * Shows enterprise onboarding step 3, configured like the other enterprise steps, with a single
 * AddMerchantEnterpriseThreeFragment under the tag "fragment:enterprise".
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.fastxagent.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantEnterpriseThreeFragment

/**
 * 功能介绍：入驻第三步
 */
class AddMerchantEnterpriseThreeActivity : MerchantAuthBaseActivity() {
    override fun authInitView() {
        setAuthStep(3)
        enterpriseTitile()
        showThirdRadioButton()
        setRadioButtonText()
        setThreeStepName()
        val tag = arrayOf("fragment:enterprise")
        val fragments = arrayOf<Fragment?>(AddMerchantEnterpriseThreeFragment())
        setFragment(tag, fragments)
    }

    override fun initData() {
        super.initData()
        disableRadioButton()
        // After the base initData, the radio buttons are disabled, so the account type passed in
        // through "accountType" is the only one shown.
        setEnterpriseStepButton(intent.getStringExtra("accountType"))
    }
}
