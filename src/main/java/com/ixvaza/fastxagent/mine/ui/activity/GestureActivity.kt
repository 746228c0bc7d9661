/*
 * Lets the user either record an unlock pattern or check a drawn one, choosing the mode from the
 * "validateType" extra. Each finished drawing goes through isPatternOk, which passes the hit
 * indices and UserPreference.userName to PatternHelper. updateMsg then shows the helper's message
 * and branches on that text. When the locker view clears and the helper reports it is finished,
 * the screen returns RESULT_OK to its caller. patternHelper is the state these callbacks share.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.PatternIndicatorView
import com.github.ihsg.patternlocker.PatternLockerView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.Constant
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.PatternHelper
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.main.ui.MainActivity
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

class GestureActivity : BaseActivity() {

 private var validateType = 0  //0.设置手势;1.验证手势
  private var  patternHelper:PatternHelper? =null
    override fun initView() {
        patternHelper = PatternHelper()
        // A missing extra gives 0, so the screen opens in setting mode; only setting mode gets the
        // back icon.
        validateType = intent.getIntExtra("validateType", 0)
        if (validateType == 0) {
            setCenterTitle(R.string.text_setting_gesture)
            setLeftImageView(R.drawable.icon_nav_back)
        } else {
            setCenterTitle(R.string.text_verify_gesture)
        }
    }


    override fun initListener() {

        findViewById<PatternLockerView>(R.id.id_activity_pattern_lock_view)?.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                // error is the inverse of the helper's verdict, and both the locker and the
                // indicator use it to style the drawn pattern.
                val error: Boolean = !isPatternOk(hitIndexList)
                view.updateStatus(error)
                val patternIndicatorView = findViewById<PatternIndicatorView>(R.id.id_activity_pattern_indicator_view)
                patternIndicatorView?.updateState(hitIndexList, error)
                // This must run after isPatternOk, so the helper's message and isOk() describe the
                // drawing just made.
                updateMsg()
            }

            override fun onClear(view: PatternLockerView) {
                // The screen closes on clear rather than on complete, and only if the helper says
                // the flow is finished.
                finishIfNeeded()
            }

            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {
            }

            override fun onStart(view: PatternLockerView) {
            }
        })

        val textView: TextView = findViewById(R.id.id_activity_textMsg) as TextView
        textView.text = if (validateType == 0) "设置解锁图案" else "解锁图案"
        patternHelper = PatternHelper()

    }

    override fun initData() {
    }
    override fun layoutID(): Int = R.layout.activity_gesture

    /**
     * 校验是否正确
     */
    private fun isPatternOk(hitIndexList: List<Int>): Boolean {
        // Both checks are keyed by UserPreference.userName; the result is read afterwards through
        // isOk() rather than returned here.
        if (validateType == 0) {
            patternHelper?.validateForSetting(hitIndexList, UserPreference.userName)
        } else {
            patternHelper?.validateForChecking(hitIndexList, UserPreference.userName)
        }
        // The !! throws if the helper is null.
        return patternHelper!!.isOk()
    }
    /**
     * 更新状态
     */
    private fun updateMsg() {
        val textMsg = findViewById<TextView>(R.id.id_activity_textMsg)
        textMsg.text = patternHelper?.getMessage()

        val id_activity_textMsg = findViewById<TextView>(R.id.id_activity_textMsg)
        // Blue text marks a passed check and red marks a failed one.
        id_activity_textMsg.setTextColor(
                if (patternHelper!!.isOk())
                    ContextCompat.getColor(this, R.color.color_4788ff)
                else
                    ContextCompat.getColor(this, R.color.color_red))

        // Order matters: the unlock-success text also contains the general success text, so
        // testing it second would treat a successful unlock as a completed setting and set
        // settingGesture.
        if ((patternHelper?.getMessage() ?: "").contains("解锁成功")) {
            startActivity(Intent(this, MainActivity::class.java))
            findViewById<PatternLockerView>(R.id.id_activity_pattern_lock_view)?.clearHitState()
        } else if ((patternHelper?.getMessage() ?: "").contains("成功")) {
            UserPreference.settingGesture = true
            findViewById<PatternLockerView>(R.id.id_activity_pattern_lock_view)?.clearHitState()
        } else if ((patternHelper?.getMessage() ?: "").contains("密码错误")) {
            // If the wrong-password message also contains the digit 0, the stored user info is
            // cleared and the login screen is started.
            if (patternHelper?.getMessage().orEmpty().contains("0")) {
                UserPreference.clearUserInfo()
                ToastUtils.longToast(this, R.string.text_verify_gesture_fail_transfinite)
                val intent = Intent()
                // NEW_TASK is required because the start goes through the application context, and
                // CLEAR_TASK drops the existing back stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.action = Constant.Param.mPacketName + ".intent.action.LoginActivity"
                AppContext.get().applicationContext.startActivity(intent)
            }
        }
    }

    private fun finishIfNeeded() {
        // Comparing with true treats a null helper as not finished.
        if (patternHelper?.isFinish() == true) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
