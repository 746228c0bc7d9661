/*
 * Keeps exactly one of two check controls, gesture login or password login, selected, starting
 * from UserPreference.settingGesture. Turning gesture on opens GestureActivity in setting mode for
 * a result. Any result other than RESULT_OK for GESTURE_SETTING_CODE flips the controls back to
 * password.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.app.Activity
import android.content.Intent
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import kotlinx.android.synthetic.main.activity_login_model.*

class LoginModelActivity : BaseActivity() {

    // This is the request code that ties the gesture-setting launch to the check in
    // onActivityResult.
    val GESTURE_SETTING_CODE = 100

    override fun initView() {
        setCenterTitle(R.string.text_other_login_model)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
    }

    override fun initListener() {
        // The initial states are set before the listeners are attached, so these assignments
        // trigger neither listener.
        this.id_activity_login_model_gesture?.isChecked = UserPreference.settingGesture
        this.id_activity_login_model_password?.isChecked = !UserPreference.settingGesture

        // Checking password unchecks gesture, which runs the gesture listener's else branch and
        // clears settingGesture.
        this.id_activity_login_model_password?.setOnCheckedChangeListener { _, isChecked ->
            this.id_activity_login_model_gesture?.isChecked = !isChecked
        }
        this.id_activity_login_model_gesture?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Unchecking password runs its listener, which sets gesture to true; it is already
                // true, so no further callback fires. settingGesture stays unchanged here and is
                // set only by GestureActivity on success.
                this.id_activity_login_model_password?.isChecked = false
                val intent = Intent(this, GestureActivity::class.java)
                intent.putExtra("validateType",0)
                startActivityForResult(intent,GESTURE_SETTING_CODE)
            } else {
                UserPreference.settingGesture = false
                this.id_activity_login_model_password?.isChecked = true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != GESTURE_SETTING_CODE || resultCode != Activity.RESULT_OK) {
            // Unchecking gesture here also runs its listener's else branch, so settingGesture is
            // reset to false.
            this.id_activity_login_model_gesture?.isChecked = false
            this.id_activity_login_model_password?.isChecked = true
        }
    }

    override fun layoutID(): Int = R.layout.activity_login_model

}
