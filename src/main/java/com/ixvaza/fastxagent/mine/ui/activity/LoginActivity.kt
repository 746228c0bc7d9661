/*
 * Runs the login screen, and first makes the user accept a privacy policy before any login,
 * register or reset action goes ahead. On first start the policy text is fetched through
 * SplashPresenter. Accepting the policy leads to a storage permission check, and then to a second
 * fetch that stores the server's config values in NetConfig.H5 and SettingPreference. Login itself
 * goes through LoginPresenter, which calls back onLoginSucceed. That method saves the token, the
 * merchant type and the user info, then replaces this screen with MainActivity. The
 * SettingPreference key "registrationPOLICY" and the accepted-policy flag together decide which
 * branch each entry point takes.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.InputType
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.Constant
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.common.callback.ButtonOnClickListener
import com.ixvaza.fastxagent.component.util.JsonUtils
import com.ixvaza.fastxagent.component.util.RxBus
import com.ixvaza.fastxagent.component.util.Utils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.kernel.util.LoginManager
import com.ixvaza.fastxagent.main.presenter.SplashPresenter
import com.ixvaza.fastxagent.main.repository.bean.response.AppReqUrlResponse
import com.ixvaza.fastxagent.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.fastxagent.main.ui.MainActivity
import com.ixvaza.fastxagent.main.ui.activity.PermissionsActivity
import com.ixvaza.fastxagent.main.view.SplashIView
import com.ixvaza.fastxagent.mine.presenter.LoginPresenter
import com.ixvaza.fastxagent.mine.repository.bean.response.LoginResult
import com.ixvaza.fastxagent.mine.view.LoginIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

/**
 * Acts as the view for two presenters: LoginPresenter answers with onLoginSucceed, and
 * SplashPresenter answers with setBasicsInfo and setReqUrl.
 */
class LoginActivity : BaseActivity(), LoginIView, SplashIView {

    /**
     * The same array goes to Utils.needPermissions and to PermissionsActivity as an extra, so both
     * check the same permission set.
     */
    private val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private var mPresenter: LoginPresenter? = null
    /**
     * One request code serves both the register screen and the find-password screen, and
     * onActivityResult treats their results the same way.
     */
    val DISPLAY_ACCOUNT_CODE = 1
    /**
     * The eye icon flips this flag, and switchPsw reads it to choose the icon and the input type.
     */
    private var isShowPsw = false
    var mSplashPresenter: SplashPresenter? = null
    /**
     * Holds the subscription that checkPermissions receives in onSubscribe.
     */
    private var mDisposablePermissions : Disposable? = null
    /**
     * When adminInfo is null this returns without any message or navigation, so the user stays on
     * the login screen. Otherwise the push alias is set to objNo, and the empty callback ignores
     * the outcome.
     */
    override fun onLoginSucceed(mLoginResult: LoginResult, phone: String) {
        if(mLoginResult.adminInfo == null){
            return
        }
        JPushInterface.setAlias(AppContext.get(), mLoginResult.adminInfo?.objNo, object : TagAliasCallback {
            override fun gotResult(p0: Int, p1: String?, p2: MutableSet<String>?) {
            }
        })

        // Tokens are kept as one JSON map keyed by phone. If nothing is stored yet, an empty map
        // is used, and logging in again with the same phone overwrites that phone's entry. Because
        // toString is called on a nullable value, a null token is stored as the text "null".
        val tokenMap = JsonUtils.JsonToMap(UserPreference.tokenList) ?: hashMapOf()
        tokenMap[phone] = mLoginResult.adminInfo?.token.toString()
        // Only the first element of policyType is read. Each of its keys is written in turn, so
        // NetConfig.merType and "<phone>_mertype" end up holding the last key in iteration order.
        // For example, with keys A then B, both hold B.
        if (mLoginResult.adminInfo?.policyType != null && !VerifyUtils.isNullOrEmpty(mLoginResult.adminInfo?.policyType)) {
            mLoginResult.adminInfo?.policyType?.get(0)?.apply {
                for ((k, _) in this) {
                    NetConfig.merType = k
                    UserPreference.saveString(phone + "_mertype", k)
                }
            }
        }
        // The token map is written back only after the merchant-type step. The "mertype_refresh"
        // post then lets listeners reload with the new type. finish() takes this screen off the
        // back stack, so Back from MainActivity does not return here.
        UserPreference.putTokenList(JsonUtils.mapToJson(tokenMap))
        UserPreference.putDQType(mLoginResult.isDQ)
        LoginManager().putUserInfo(mLoginResult.adminInfo)
        RxBus.get().post("mertype_refresh", true)
        openActivity(MainActivity::class.java)
        finish()
    }

    /**
     * The presenter is registered as a lifecycle observer so it can react to this activity's
     * lifecycle events.
     */
    override fun initData() {
        mPresenter = LoginPresenter(this)
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * Works out on an io thread whether PERMISSIONS still need granting, and handles the answer on
     * the main thread. If they do, PermissionsActivity is started and the flow continues in
     * onActivityResult. If not, getBasicsInfo(false) is called at once. On API 17 or lower neither
     * happens, and errors are ignored, so the flow stops there.
     */
    fun checkPermissions() {
        Observable.create<Boolean> {
            it.onNext(Utils.needPermissions(*PERMISSIONS))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposablePermissions = d
                    }
                    override fun onNext(t: Any) {
                        // The observer is typed Any, so the Boolean emitted above has to be cast
                        // back here.
                        var needPermiss: Boolean = t as Boolean
                        if (Build.VERSION.SDK_INT <= 17) {
                            return
                        } else {
                            if (needPermiss) {
                                val intent = Intent(AppContext.get(), PermissionsActivity::class.java)
                                intent.putExtra(PermissionsActivity.EXTRA_PERMISSIONS,
                                        PERMISSIONS)
                                ActivityCompat.startActivityForResult(this@LoginActivity, intent, Constant.REQUEST_CODE_ASK_PERMISSIONS, null)
                            } else {
                                mSplashPresenter?.getBasicsInfo(false)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun initView() {
        // A WeakReference to this activity is passed in rather than a plain reference.
        mSplashPresenter = SplashPresenter(this, WeakReference(this))
        lifecycle.addObserver(mSplashPresenter!!)
        // With no stored policy text, the text is fetched with getBasicsInfo(true), and
        // setBasicsInfo then decides whether to show the dialog.
        if (!VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationPOLICY", "").toString())) {
            // With stored text and the policy not yet accepted, the dialog is shown only when the
            // network is available. On accept, the permission check runs only if
            // PermissionsActivity.PERMISSIONS_NOT_HINT is set.
            if (!SettingPreference.isShowPolicyDialog() && !VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationPOLICY", "").toString())) {
                if (Utils.networkIsAvailable(this)) {
                    CenterDialog.showPolicyProtocolDialog(this, SettingPreference.get("registrationPOLICY", "").toString(), object : ButtonOnClickListener
                    {
                        override fun onYesOnClick() {
                            SettingPreference.showPolicyDialog()
                            if (PermissionsActivity.PERMISSIONS_NOT_HINT) {
                                checkPermissions()
                            }
                        }

                        override fun onNoOnClick() {
                        }
                    })
                }
            } else {
                // The policy was already accepted, so the dialog is skipped. The permission check,
                // and the config fetch that follows it, still need the network and
                // PERMISSIONS_NOT_HINT.
                if (Utils.networkIsAvailable(this)) {
                    if (PermissionsActivity.PERMISSIONS_NOT_HINT) {
                        checkPermissions()
                    }
                }
            }
        } else {
            mSplashPresenter?.getBasicsInfo(true)
        }
    }

    /**
     * Returns true only when neither write nor read external storage is denied. The read check
     * runs only if write is not denied.
     */
    private fun requestPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            false
        } else ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
    }

    override fun initListener() {
        // Each action is only allowed after the policy dialog has been accepted
        findViewById<Button>(R.id.id_activity_login_button)?.setOnClickListener {
            // Until the policy is accepted, a tap only fetches or shows the policy and then
            // returns, so the user must tap again after accepting. Unlike initView, accepting here
            // calls checkPermissions without looking at PERMISSIONS_NOT_HINT.
            if (!SettingPreference.isShowPolicyDialog()) {
                if (VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationPOLICY", "").toString())) {
                    mSplashPresenter?.getBasicsInfo(true)
                } else {
                    CenterDialog.showPolicyProtocolDialog(this, SettingPreference.get("registrationPOLICY", "").toString(), object : ButtonOnClickListener {
                        override fun onYesOnClick() {
                            SettingPreference.showPolicyDialog()
                            checkPermissions()
                        }

                        override fun onNoOnClick() {
                        }
                    })
                }
                return@setOnClickListener
            }
            loginBefore()
        }
        // Uses the same policy gate as the login button. Once it is passed, the register screen
        // opens with tag "register", and onActivityResult fills in any credentials it returns.
        findViewById<TextView>(R.id.id_activity_login_register)?.setOnClickListener {
            if (!SettingPreference.isShowPolicyDialog()) {
                if (VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationPOLICY", "").toString())) {
                    mSplashPresenter?.getBasicsInfo(true)
                } else {
                    CenterDialog.showPolicyProtocolDialog(this, SettingPreference.get("registrationPOLICY", "").toString(), object : ButtonOnClickListener {
                        override fun onYesOnClick() {
                            SettingPreference.showPolicyDialog()
                            checkPermissions()
                        }

                        override fun onNoOnClick() {
                        }
                    })
                }
                return@setOnClickListener
            }
            var intent: Intent = Intent(this, RegisterActivity::class.java)
            intent.putExtra("tag", "register")
            startActivityForResult(intent, DISPLAY_ACCOUNT_CODE)
        }
        // Uses the same policy gate, then opens the find-password screen under the shared request
        // code.
        findViewById<TextView>(R.id.id_activity_login_forget_password)?.setOnClickListener {
            if (!SettingPreference.isShowPolicyDialog()) {
                if (VerifyUtils.isNullOrEmpty(SettingPreference.get("registrationPOLICY", "").toString())) {
                    mSplashPresenter?.getBasicsInfo(true)
                } else {
                    CenterDialog.showPolicyProtocolDialog(this, SettingPreference.get("registrationPOLICY", "").toString(), object : ButtonOnClickListener {
                        override fun onYesOnClick() {
                            SettingPreference.showPolicyDialog()
                            checkPermissions()
                        }

                        override fun onNoOnClick() {
                        }
                    })
                }
                return@setOnClickListener
            }
            var intent: Intent = Intent(this, FindPasswordSettingActivity::class.java)
            startActivityForResult(intent, DISPLAY_ACCOUNT_CODE)
        }
        findViewById<ImageView>(R.id.id_activity_login_pwd_isshow)?.setOnClickListener {
            isShowPsw = !isShowPsw
            switchPsw()
        }
        // A tap anywhere on the row flips the checkbox, reading its current state, with false used
        // if the box is not found.
        findViewById<LinearLayout>(R.id.id_activity_login_remember_pwd_ll)?.setOnClickListener {
            findViewById<CheckBox>(R.id.id_activity_login_remember_pwd_check)?.apply {
                this.isChecked = !(findViewById<CheckBox>(R.id.id_activity_login_remember_pwd_check)?.isChecked
                        ?: false)
            }
        }
    }

    /**
     * The phone is checked before the password, so when both are empty only the phone message
     * appears. The presenter is called only when both fields have text.
     */
    fun loginBefore() {
        var mPhone = findViewById<EditText>(R.id.id_activity_login_edit_phone)?.text.toString()
        var mPassword = findViewById<EditText>(R.id.id_activity_login_edit_password)?.text.toString()
        if (VerifyUtils.isNullOrEmpty(mPhone)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_phone))
            return
        }
        if (VerifyUtils.isNullOrEmpty(mPassword)) {
            ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_pwd))
            return
        }
        mPresenter?.login(mPhone, mPassword)
    }

    /**
     * Changing inputType can move the cursor, so after the switch the cursor is put back at the
     * end of the current text.
     */
    private fun switchPsw() {
        if (isShowPsw) {
            findViewById<ImageView>(R.id.id_activity_login_pwd_isshow)?.apply {
                this.setImageResource(R.drawable.icon_stats_show)
            }
            findViewById<EditText>(R.id.id_activity_login_edit_password)?.apply {
                this.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
        } else {
            findViewById<ImageView>(R.id.id_activity_login_pwd_isshow)?.apply {
                this.setImageResource(R.drawable.icon_stats_hide)
            }
            findViewById<EditText>(R.id.id_activity_login_edit_password)?.apply {
                this.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
        }
        findViewById<EditText>(R.id.id_activity_login_edit_password)?.let {
            it.setSelection(findViewById<EditText>(R.id.id_activity_login_edit_password)?.text?.toString()?.length
                    ?: 0)
        }
    }

    /**
     * A RESULT_OK from register or find-password copies the "phone" and "pwd" extras into the
     * fields, and a missing extra leaves that field empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == DISPLAY_ACCOUNT_CODE && resultCode == Activity.RESULT_OK) {
            var phone = data?.getStringExtra("phone")
            var pwd = data?.getStringExtra("pwd")
            findViewById<EditText>(R.id.id_activity_login_edit_phone)?.setText(phone)
            findViewById<EditText>(R.id.id_activity_login_edit_password)?.setText(pwd)
        }
        when (requestCode) {
            Constant.REQUEST_CODE_ASK_PERMISSIONS -> {
                // After PermissionsActivity returns, any result code other than 1 goes on to
                // getBasicsInfo(false), while code 1 ends the flow here.
                if (resultCode != 1) {
                    mSplashPresenter?.getBasicsInfo(false)
                }
            }
        }
    }

    /**
     * A null response does nothing. The full chain on first start is: getBasicsInfo(true), then
     * this method with onlyPolicy true, then the dialog, then checkPermissions, then
     * getBasicsInfo(false), and finally this method again with onlyPolicy false.
     */
    override fun setBasicsInfo(basicsInfo: BasicsInfoResponse?, onlyPolicy: Boolean) {
        basicsInfo?.apply {
            if (onlyPolicy) {
                // The dialog is skipped when the policy is already accepted, the privacy text is
                // empty or the network is down, and the flow goes straight to checkPermissions.
                // The privacy text is not saved in this branch.
                if (!SettingPreference.isShowPolicyDialog() && !VerifyUtils.isNullOrEmpty(basicsInfo.privacy) && Utils.networkIsAvailable(this@LoginActivity)) {
                    CenterDialog.showPolicyProtocolDialog(this@LoginActivity, basicsInfo.privacy!!, object : ButtonOnClickListener {
                        override fun onYesOnClick() {
                            SettingPreference.showPolicyDialog()
                            checkPermissions()
                        }

                        override fun onNoOnClick() {
                        }
                    })
                } else {
                    checkPermissions()
                }
            } else {
                // The response fields are copied into the static NetConfig.H5 fields first. The
                // blocks below then save only non-empty values, so an empty value from the server
                // keeps the earlier saved one. CUSTOMER_NUM and WEB_URL_PROPERTY_EXPLAIN are not
                // assigned here, so whatever NetConfig already holds is what gets saved.
                NetConfig.H5.WEB_URL_REGISTER_POLICY = basicsInfo.privacy
                NetConfig.H5.CUSTOMER_NUM_NEW = basicsInfo.phoneNum
                NetConfig.H5.CUSTOMER_PHONEZNUM = basicsInfo.phoneZNum

                NetConfig.H5.WEB_URL_PROPERTY_HINT = basicsInfo.posTipsUrl
                NetConfig.H5.WEB_URL_BALANCE_HINT = basicsInfo.withdrawalTips
                NetConfig.H5.TEXT_REVOKE_INFO = basicsInfo.cheJiMes
                NetConfig.H5.TEXT_FROZEN_EXPLAIN = basicsInfo.frozenExplain
                NetConfig.H5.TEXT_VOUCHER_EXPLAIN = basicsInfo.voucher

                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.TEXT_VOUCHER_EXPLAIN)) {
                    SettingPreference.put("voucherExplain", NetConfig.H5.TEXT_VOUCHER_EXPLAIN)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.TEXT_FROZEN_EXPLAIN)) {
                    SettingPreference.put("frozenExplain", NetConfig.H5.TEXT_FROZEN_EXPLAIN)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.TEXT_REVOKE_INFO)) {
                    SettingPreference.put("textRevokeInfo", NetConfig.H5.TEXT_REVOKE_INFO)
                }

                // Saving this key is what makes initView and the click handlers show the stored
                // policy dialog next time instead of fetching the text again.
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_POLICY)) {
                    SettingPreference.put("registrationPOLICY", NetConfig.H5.WEB_URL_REGISTER_POLICY)
                }
                // userAgreement is taken straight from the response, without passing through
                // NetConfig.H5.
                if (!VerifyUtils.isNullOrEmpty(userAgreement)) {
                    SettingPreference.put("registrationUrl", userAgreement)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.CUSTOMER_NUM)) {
                    SettingPreference.put("customerUrl", NetConfig.H5.CUSTOMER_NUM)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.CUSTOMER_NUM_NEW)) {
                    SettingPreference.put("customer_service", NetConfig.H5.CUSTOMER_NUM_NEW)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.CUSTOMER_PHONEZNUM)) {
                    SettingPreference.put("customer_phoneZNum", NetConfig.H5.CUSTOMER_PHONEZNUM)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_PROPERTY_HINT)) {
                    SettingPreference.put("property_hint", NetConfig.H5.WEB_URL_PROPERTY_HINT)
                }
                if (!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_PROPERTY_EXPLAIN)) {
                    SettingPreference.put("property_explain", NetConfig.H5.WEB_URL_PROPERTY_EXPLAIN)
                }
            }
        }
    }

    override fun setReqUrl(appReqUrl: AppReqUrlResponse?) {
    }

    override fun isShowStatusBar(): Boolean {
        return false
    }

    override fun layoutID(): Int {
        return R.layout.activity_login
    }
}
