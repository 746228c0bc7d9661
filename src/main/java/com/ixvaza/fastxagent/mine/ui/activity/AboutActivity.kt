/*
 * The presenter, attached to the lifecycle in initData, answers the two buttons through
 * SettingIView callbacks. onLogOut clears the stored login and restarts at the login screen.
 * onUpdateInfo compares the server version with the installed one, then either offers the download
 * or says the app is current.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.content.Intent
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.Constant
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.component.util.downdialog.UpdateAppDownloadDialog
import com.ixvaza.fastxagent.kernel.Appli
import com.ixvaza.fastxagent.kernel.util.LoginManager
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.fastxagent.mine.presenter.SettingPresenter
import com.ixvaza.fastxagent.mine.view.SettingIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_about.*

import java.lang.ref.WeakReference

/**
 * 关于我们: version, update check and logout through the server.
 */
class AboutActivity : BaseActivity(), SettingIView {

    private var mPresenter: SettingPresenter? = null

    override fun initView() {
        setCenterTitle("关于我们")
        setLeftImageView(R.drawable.icon_nav_back)
        // versionName is the readable label; the update check compares the integer versionCode
        // instead.
        id_activity_about_version?.text = "版本 " + packageManager.getPackageInfo(packageName, 0).versionName
    }

    override fun initData() {
        mPresenter = SettingPresenter(this, WeakReference(this as SettingIView))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_about_update?.setOnClickListener { mPresenter?.getUpdateInfo() }
        id_activity_about_logout?.setOnClickListener { mPresenter?.logout() }
    }

    override fun onLogOut() {
        ToastUtils.makeText(AppContext.get(), getString(R.string.text_exit_success), Toast.LENGTH_LONG).show()
        LoginManager.getInstance().loginOut()
        val intent = Intent()
        // NEW_TASK is needed to start from the application context. CLEAR_TASK drops every screen
        // in the task, this one included, so back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // This is an implicit action built from the package name, so the login screen has to
        // declare it to be found.
        intent.action = Constant.Param.mPacketName + ".intent.action.LoginActivity"
        AppContext.get().applicationContext.startActivity(intent)
    }

    override fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse) {
        // Both must hold: a non-empty path and a newer version. For example, server version 12
        // against installed 11 offers the download, while 11 against 11 shows the up-to-date
        // toast.
        if (!VerifyUtils.isNullOrEmpty(updateInfoResponse.updatePath) && updateInfoResponse.version > Appli.getVersionCode()) {
            UpdateAppDownloadDialog(this, updateInfoResponse.updatePath)
                    .setCancel(updateInfoResponse.force != 1)
                    .setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                        override fun onError(msg: String) {
                            ToastUtils.makeText(this@AboutActivity, msg, Toast.LENGTH_LONG).show()
                        }
                    })
                    .show()
        } else {
            ToastUtils.longToast(AppContext.get(), R.string.text_you_are_the_latest_version)
        }
    }

    override fun layoutID(): Int = R.layout.activity_about
}
