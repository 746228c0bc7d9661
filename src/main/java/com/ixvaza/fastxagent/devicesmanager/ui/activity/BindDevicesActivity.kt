/*
 * Collects a merchant number and a device SN, validates both, then asks the presenter to bind
 * them. The presenter is created in initData with no initial request, and onBindPosSuccess is the
 * only result callback handled here.
 */
package com.ixvaza.fastxagent.devicesmanager.ui.activity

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
 * 绑定机具：输入商户编号和机具SN
 */
class BindDevicesActivity : BaseActivity(), BindPosIView {

    var mPresenter: DevicesPresenter? = null

    override fun layoutID(): Int = R.layout.activity_bind_devices

    override fun initView() {
        setCenterTitle(R.string.dev_bind_devices)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<View>(R.id.id_activity_bind_devices_confirm)?.setOnClickListener {
            val merNo = findViewById<EditText>(R.id.id_activity_bind_devices_mer_no)?.text?.toString()
            val posNo = findViewById<EditText>(R.id.id_activity_bind_devices_pos_no)?.text?.toString()
            // Fields are checked in order, so when both are blank only the merchant-number prompt
            // shows and no request is sent.
            if (VerifyUtils.isNullOrEmpty(merNo)) {
                showToast(R.string.dev_bind_mer_no_hint)
                return@setOnClickListener
            }
            if (VerifyUtils.isNullOrEmpty(posNo)) {
                showToast(R.string.text_please_input_sn)
                return@setOnClickListener
            }
            // Values are sent as typed, with no trimming here.
            mPresenter?.bindPos(merNo, posNo)
        }
    }

    override fun initData() {
        mPresenter = DevicesPresenter(this, WeakReference<BindPosIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onBindPosSuccess() {
        showToast(R.string.dev_bind_success)
        // Posts bind_device_success with true on RxBus before finishing, so screens listening for
        // that key learn of the new binding.
        RxBus.get().post("bind_device_success", true)
        finish()
    }
}
