/*
 * Shows two customer-service numbers read from SettingPreference. Tapping either number opens the
 * phone dialer with that number already filled in.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.content.Intent
import android.net.Uri

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.VerifyUtils
import kotlinx.android.synthetic.main.activity_customer_service.*

/**
 * 联系客服: the numbers LoginActivity cached from the basics info; a tap opens the dialer.
 */
class CustomerServiceActivity : BaseActivity() {

    override fun initView() {
        setCenterTitle("联系客服")
        setLeftImageView(R.drawable.icon_nav_back)
        // Each number is read with an empty default and turned into text for display.
        id_activity_customer_service_phone?.text = SettingPreference.get("customer_service", "").toString()
        id_activity_customer_service_phone_z?.text = SettingPreference.get("customer_phoneZNum", "").toString()
    }

    override fun initData() {
    }

    override fun initListener() {
        // Each listener dials whatever text its own view shows when tapped, not a value stored
        // earlier.
        id_activity_customer_service_phone?.setOnClickListener { dial(id_activity_customer_service_phone?.text.toString()) }
        id_activity_customer_service_phone_z?.setOnClickListener { dial(id_activity_customer_service_phone_z?.text.toString()) }
    }

    private fun dial(number: String) {
        // A blank number returns early, so the dialer never opens with a bare "tel:" URI;
        // "4001234" becomes "tel:4001234".
        if (VerifyUtils.isNullOrEmpty(number)) return
        // ACTION_DIAL only fills in the dialer. The user still places the call, so no call
        // permission is needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    override fun layoutID(): Int = R.layout.activity_customer_service
}
