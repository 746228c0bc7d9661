/*
 * Runs step four of the personal merchant flow inside MerchantAuthBaseActivity's step shell, as a
 * single fragment under the tag fragment:personal.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.support.v4.app.Fragment

import com.ixvaza.fastxagent.businessmanager.ui.activity.MerchantAuthBaseActivity
import com.ixvaza.fastxagent.businessmanager.ui.fragment.AddMerchantPersonalFourFragment

/**
 * 个人商户第四步：选择费率模板并提交（merNo、merchantMerType 由启动方传入）
 */
class AddMerchantPersonalFourActivity : MerchantAuthBaseActivity() {
    override fun authInitView() {
        setAuthStep(4)
        personalTitle()
        val tag = arrayOf("fragment:personal")
        val fragments = arrayOf<Fragment?>(AddMerchantPersonalFourFragment.newInstance(1))
        setFragment(tag, fragments)
    }

    override fun initData() {
        super.initData()
        // Runs only after the base setup in super.initData() has finished.
        disableRadioButton()
    }
}
