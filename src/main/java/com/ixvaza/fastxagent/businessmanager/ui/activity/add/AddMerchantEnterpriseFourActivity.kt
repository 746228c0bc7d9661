/*
 * Shows enterprise onboarding step 4 on MerchantAuthBaseActivity, with the enterprise title, the
 * third radio button and the step names. It installs one AddMerchantPersonalFourFragment, created
 * with argument 2, and initData locks the radio buttons and sets the step buttons from the
 * "accountType" extra.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.fastxagent.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantPersonalFourFragment

class AddMerchantEnterpriseFourActivity : MerchantAuthBaseActivity() {
    override fun authInitView() {
        setAuthStep(4)
        enterpriseTitile()
        showThirdRadioButton()
        setRadioButtonText()
        setThreeStepName()
        // The tag array and the fragment array are matched by index.
        val tag = arrayOf("fragment:enterprise")
        val fragments = arrayOf<Fragment?>(AddMerchantPersonalFourFragment.newInstance(2))
        setFragment(tag, fragments)
    }

    override fun initData() {
        super.initData()
        disableRadioButton()
        setEnterpriseStepButton(intent.getStringExtra("accountType"))
    }
}
