/*
 * A settings screen that links to identity switching, login-password change, pay-password handling
 * and the policy page; it also logs out and shows app-update prompts. initData creates
 * SettingPresenter with a weak reference to this activity as SettingIView and registers it as a
 * lifecycle observer. Update information reaches the screen through onUpdateInfo. The pay-password
 * entry depends on the checkPass extra read in initView, which chooses between managing an
 * existing pay password and creating one. Logout clears the whole task and restarts at the login
 * screen through an intent action.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.Constant
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.component.util.downdialog.UpdateAppDownloadDialog
import com.ixvaza.fastxagent.kernel.Appli
import com.ixvaza.fastxagent.kernel.util.LoginManager
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.fastxagent.main.ui.activity.UrlActivity
import com.ixvaza.fastxagent.mine.presenter.SettingPresenter
import com.ixvaza.fastxagent.mine.view.SettingIView
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_setting.*

import java.lang.ref.WeakReference

class SettingActivity: BaseActivity(), SettingIView{

    private var mPresenter: SettingPresenter?=null

    /**
     * Read from the launching intent; only "1" and "0" lead anywhere in the pay-password handler.
     */
    var checkPass:String?=null

    override fun initView() {
        setCenterTitle(R.string.text_setting)
        setLeftImageView(R.drawable.icon_nav_back)
        checkPass = intent.getStringExtra("checkPass")
    }

    override fun initListener() {
        //切换身份
        id_activity_setting_switch_login?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                openActivity(SwitchLoginActivity::class.java)
            }
        })

        //修改登录密码
        id_activity_setting_modify_pass?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                openActivity(UpdatePwdActivity::class.java)
            }
        })
        //退出登录
        id_activity_setting_exit_login?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Calls the view callback directly, so logging out from this button does not go
                // through the presenter.
                onLogOut()
            }
        })
        id_activity_setting_policy?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // When no policy URL is stored, the tap does nothing.
                if (VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationPOLICY",""
                            ).toString())) {
                    return
                }
                val intent = Intent(this@SettingActivity, UrlActivity::class.java)
                intent.putExtra("url", SettingPreference.get("registrationPOLICY",""
                    ).toString())
                intent.putExtra("titleName", "用户协议与隐私政策")
                startActivity(intent)
            }
        })
        //修改支付密码
        id_activity_setting_pay_modify_pass?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // "1" opens the pay-password menu. "0" goes straight to creating a pay password
                // with Type and jump both 0 and closes this screen. Null or any other value
                // ignores the tap.
                if ("1"==checkPass){
                    openActivity(SettingPayPasswordActivity::class.java)
                }else if ("0"==checkPass){

                    val bundle = Bundle()
                    bundle.putInt("Type",0)
                    bundle.putInt("jump",0)
                    openActivity(PayPasswordActivity::class.java,bundle)
                    finish()
                }

            }
        })

    }

    override fun initData() {
        mPresenter = SettingPresenter(this, WeakReference(this as SettingIView))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun onLogOut() {
        ToastUtils.makeText(AppContext.get(), R.string.text_exit_success, Toast.LENGTH_LONG).show()
        // The session is cleared before the login screen is launched.
        LoginManager.getInstance().loginOut()
        val intent = Intent()
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back cannot
        // return to signed-in screens. NEW_TASK is also required because the start happens from
        // the application context rather than from this activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The login screen is resolved by an implicit action built from the package-name constant,
        // not by its class.
        intent.action = Constant.Param.mPacketName + ".intent.action.LoginActivity"
        val context = AppContext.get()
        context.applicationContext.startActivity(intent)
    }

    override fun layoutID(): Int {
        return R.layout.activity_setting
    }

    override fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse) {
        // A prompt appears only when a download path exists and the offered version is strictly
        // higher. For example, offered 12 over installed 11 prompts, while equal versions fall
        // through to the up-to-date toast.
        if (!VerifyUtils.isNullOrEmpty(updateInfoResponse.updatePath)&&updateInfoResponse.version>Appli.getVersionCode()){
            // force == 1 gives a non-cancellable prompt with only the update button. The download
            // dialog it opens is also non-cancellable, so the user cannot skip the update from
            // here.
            if (updateInfoResponse.force==1){
                val diglog = OverallDiglog(this, 2)
                diglog.setTitle("版本升级")
                        .setContent(updateInfoResponse.remark)
                        .setCancel(false)
                        .setRightButtonText("立即更新")
                        .setLeftButtonVisibility(false)

                        .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                            override fun onRightClick(dialog: OverallDiglog) {
                                super.onRightClick(dialog)

                                // Unlike the optional branch, this branch makes no dismiss call of
                                // its own before opening the download dialog.
                                UpdateAppDownloadDialog(this@SettingActivity,updateInfoResponse.updatePath)
                                        .setCancel(false)
                                        .setDownErrorListener(object:UpdateAppDownloadDialog.OnDownErrorListener{
                                            override fun onError(msg: String) {
                                                // This handler only shows the failure message; it
                                                // offers no retry.
                                                ToastUtils.makeText(this@SettingActivity, msg, Toast.LENGTH_LONG).show()
                                            }

                                        })
                                        .show()
                            }
                        })
                        .show()
            }else{
                // Any force value other than 1 gives a cancellable prompt whose postpone button
                // simply dismisses it.
                val diglog = OverallDiglog(this, 2)
                diglog.setTitle("版本升级")
                        .setContent(updateInfoResponse.remark)
                        .setCancel(true)
                        .setRightButtonText("立即更新")
                        .setLeftButtonText("暂不更新")
                        .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                            override fun onRightClick(dialog: OverallDiglog) {
                                super.onRightClick(dialog)
                                dialog.dismiss()

                                // The optional download can itself be cancelled, matching the
                                // cancellable prompt.
                                UpdateAppDownloadDialog(this@SettingActivity,updateInfoResponse.updatePath)
                                        .setCancel(true)
                                        .setDownErrorListener(object:UpdateAppDownloadDialog.OnDownErrorListener{
                                            override fun onError(msg: String) {
                                                ToastUtils.makeText(this@SettingActivity, msg, Toast.LENGTH_LONG).show()
                                            }

                                        })
                                        .show()
                            }
                            override fun onLeftClick(dialog: OverallDiglog) {
                                super.onLeftClick(dialog)
                                dialog.dismiss()
                            }
                        })
                        .show()
            }
        }else{
            ToastUtils.longToast(AppContext.get(),R.string.text_you_are_the_latest_version)
        }
    }
}
