/*
 * Binds a device SN to a merchant fixed by the "merNo" extra, reusing the bind layout with its
 * merchant field filled in and disabled. Only the SN is validated. The merchant number sent is the
 * stored extra, not a value re-read from the field.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.devicesmanager.presenter.DevicesPresenter
import com.ixvaza.fastxagent.devicesmanager.view.BindPosIView
import java.lang.ref.WeakReference

/**
 * 商户绑定机具：商户编号来自 extra "merNo"，只需输入机具SN
 */
class BindDevicesForBusinessActivity : BaseActivity(), BindPosIView {

    var mPresenter: DevicesPresenter? = null
    var merNo: String? = null

    override fun layoutID(): Int = R.layout.activity_bind_devices

    override fun initView() {
        setCenterTitle(R.string.dev_bind_devices)
        setLeftImageView(R.drawable.icon_nav_back)
        // If the extra is missing, merNo is null, the field stays empty and bindPos receives null.
        merNo = intent.getStringExtra("merNo")
        findViewById<EditText>(R.id.id_activity_bind_devices_mer_no)?.apply {
            setText(merNo)
            isEnabled = false
        }
    }

    override fun initListener() {
        findViewById<View>(R.id.id_activity_bind_devices_confirm)?.setOnClickListener {
            val posNo = findViewById<EditText>(R.id.id_activity_bind_devices_pos_no)?.text?.toString()
            if (VerifyUtils.isNullOrEmpty(posNo)) {
                showToast(R.string.text_please_input_sn)
                return@setOnClickListener
            }
            mPresenter?.bindPos(merNo, posNo)
        }
    }

    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference<BindPosIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onBindPosSuccess() {
        showToast(R.string.dev_bind_success)
        RxBus.get().post("bind_device_success", true)
        // RESULT_OK is set before finish so a caller that started this screen for a result sees
        // it. The RxBus post goes out as in the general bind screen.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
