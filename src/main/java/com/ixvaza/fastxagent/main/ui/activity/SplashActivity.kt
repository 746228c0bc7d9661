/*
 * Runs the launch screen. It draws the window under the status bar, then checks on a background
 * thread whether the storage permission still needs granting. From that result it either opens
 * PermissionsActivity, asks SplashPresenter for basic configuration, or moves on. Configuration
 * arrives in setBasicsInfo, which copies it into NetConfig and Constant statics and into
 * SettingPreference. Each forward step is a goToNextPage post delayed 500 ms on mHandler, which
 * picks the guide, gesture, main or login screen and finishes this activity; onDestroy cancels
 * pending posts and the permission subscription.
 */
package com.ixvaza.fastxagent.main.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.Constant
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.util.JsonUtils
import com.ixvaza.fastxagent.component.util.Utils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.main.presenter.SplashPresenter
import com.ixvaza.fastxagent.main.repository.bean.response.AppReqUrlResponse
import com.ixvaza.fastxagent.main.repository.bean.response.BasicsInfoResponse
import com.ixvaza.fastxagent.main.ui.MainActivity
import com.ixvaza.fastxagent.main.view.SplashIView
import com.ixvaza.fastxagent.mine.ui.activity.GestureActivity
import com.ixvaza.fastxagent.mine.ui.activity.LoginActivity

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

class SplashActivity : AppCompatActivity(), SplashIView {

    /**
     * Created in initData and registered as a lifecycle observer; getConfig only acts when it is
     * non-null.
     */
    private var mPresenter: SplashPresenter? = null
    /**
     * Built while the activity is constructed on the main thread, so posted navigation runs there.
     */
    val mHandler = Handler()
    /**
     * The single permission checked here; the same array is handed to PermissionsActivity as an
     * extra.
     */
    val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Kept so onDestroy can cancel the permission check if the activity is destroyed before it
     * emits.
     */
    var mDisposablePermissions: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // initData must run before checkPermissions, because the permission result can call
        // getConfig, which needs the presenter.
        initData()
        fullScreen(this)
        checkPermissions()
    }

    /**
     * 全屏activity
     */
    private fun fullScreen(activity: Activity) {
        // Below KitKat nothing changes. On API 21 and up the layout extends under a transparent
        // status bar; on 19 and 20 the status bar is made translucent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= 21) {
                var window: Window = activity.window
                var decorView: View = window.decorView
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.statusBarColor = Color.TRANSPARENT
            } else {
                var window: Window = activity.window
                var attributes: WindowManager.LayoutParams = window.attributes
                // OR keeps the flags already set on the window.
                attributes.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or attributes.flags
                window.attributes = attributes
            }
        }
    }

    private fun initData() {
        Constant.Param.mPacketName = "com.ixvaza.fastxagent"
        // The view is passed as a WeakReference alongside the activity itself.
        mPresenter = SplashPresenter(this, WeakReference<SplashIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    private fun checkPermissions() {
        // Utils.needPermissions runs on an io thread, and its Boolean is handled on the main
        // thread.
        Observable.create(ObservableOnSubscribe<Boolean> { e ->
            e.onNext(Utils.needPermissions(*PERMISSIONS));
            e.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposablePermissions = d
                    }

                    // The observer is typed Any, so the value is cast back to Boolean and passed
                    // to the private overload.
                    override fun onNext(o: Any) {
                        onNext(o as Boolean)
                    }

                    private fun onNext(aBoolean: Boolean) {
                        // API 17 及以下不做处理
                        if (Build.VERSION.SDK_INT <= 17) {
                            getConfig()
                            return
                        }

                        // With a true result, if the policy dialog flag is on, the network is up
                        // and PERMISSIONS_NOT_HINT is true, PermissionsActivity opens; every other
                        // true case goes to the next page after 500 ms without fetching config. A
                        // false result fetches config instead.
                        if (aBoolean) {
                            if (SettingPreference.isShowPolicyDialog() || !Utils.networkIsAvailable(this@SplashActivity)) {
                                if (Utils.networkIsAvailable(this@SplashActivity) && PermissionsActivity.PERMISSIONS_NOT_HINT) {
                                    val intentPermissions = Intent(AppContext.get(), PermissionsActivity::class.java)
                                    intentPermissions.putExtra(PermissionsActivity.EXTRA_PERMISSIONS, PERMISSIONS)
                                    ActivityCompat.startActivityForResult(this@SplashActivity, intentPermissions, Constant.REQUEST_CODE_ASK_PERMISSIONS, null)
                                } else {
                                    mHandler.postDelayed(Runnable { goToNextPage() }, 500)
                                }
                            } else {
                                mHandler.postDelayed(Runnable { goToNextPage() }, 500)
                            }
                        } else {
                            getConfig()
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 for this request skips the config fetch. Any other result, or another
        // request code, fetches config instead.
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSIONS && resultCode == 1) {
            mHandler.postDelayed(Runnable { goToNextPage() }, 500)
        } else {
            getConfig()
        }
    }

    /**
     * Fetches basic info through the presenter and does nothing if initData has not run.
     */
    fun getConfig() {
        if (mPresenter != null) {
            mPresenter?.getBasicsInfo(false)
        }
    }

    /**
     * 跳转到下一个页面
     */
    fun goToNextPage() {
        //升级后是否第一次打开APP(有版本）
        if (UserPreference.isVersionChanged()) {
            // A version change wins over every other branch and also clears the saved user info.
            UserPreference.clearUserInfo()
            startActivity(Intent(this, GuideActivity::class.java))
        } else if (UserPreference.getSettingGesture()) {
            // The gesture lock is checked before the login state; validateType 1 is passed to
            // GestureActivity.
            val intent = Intent(this, GestureActivity::class.java)
            intent.putExtra("validateType", 1)
            startActivity(intent)
        } else if (UserPreference.isLogin()) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        // Whichever screen opened, the splash finishes and leaves the back stack.
        finish()
    }

    /**
     * 设置基础信息
     */
    override fun setBasicsInfo(basicsInfo: BasicsInfoResponse?, onlyPolicy: Boolean) {
        // A null response skips storing but still schedules the next page below.
        if (basicsInfo != null) {
            //存入APP配置
            NetConfig.H5.WEB_URL_REGISTER_POLICY = basicsInfo.privacy
            NetConfig.H5.CUSTOMER_NUM_NEW = basicsInfo.phoneNum
            NetConfig.H5.CUSTOMER_PHONEZNUM = basicsInfo.phoneZNum
            NetConfig.H5.WEB_URL_PROPERTY_HINT = basicsInfo.posTipsUrl
            NetConfig.H5.WEB_URL_BALANCE_HINT = basicsInfo.withdrawalTips
            NetConfig.H5.TEXT_REVOKE_INFO = basicsInfo.cheJiMes
            NetConfig.H5.TEXT_FROZEN_EXPLAIN = basicsInfo.frozenExplain
            NetConfig.H5.TEXT_VOUCHER_EXPLAIN = basicsInfo.voucher
            // huaShu is stored as a JSON string.
            Constant.ControlSwitch.BULLET_PROMPT = JsonUtils.beanToJson(basicsInfo.huaShu)
            // Only non-empty values are persisted, so an empty field in the response leaves the
            // previously saved preference in place.
            if(!VerifyUtils.isNullOrEmpty(NetConfig.H5.TEXT_VOUCHER_EXPLAIN)){
                SettingPreference.put("voucherExplain", NetConfig.H5.TEXT_VOUCHER_EXPLAIN)
            }
            if(!VerifyUtils.isNullOrEmpty(NetConfig.H5.TEXT_FROZEN_EXPLAIN)){
                SettingPreference. put("frozenExplain", NetConfig.H5.TEXT_FROZEN_EXPLAIN)
            }
            if(!VerifyUtils.isNullOrEmpty(NetConfig.H5.TEXT_REVOKE_INFO)){
                SettingPreference.put("textRevokeInfo", NetConfig.H5.TEXT_REVOKE_INFO)
            }
            if(!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_REGISTER_POLICY)){
                SettingPreference.put("registrationPOLICY", NetConfig.H5.WEB_URL_REGISTER_POLICY)
            }
            if(!VerifyUtils.isNullOrEmpty(basicsInfo.userAgreement)){
                SettingPreference.put("registrationUrl", basicsInfo.userAgreement)
            }
            // CUSTOMER_NUM, and further down WEB_URL_PROPERTY_EXPLAIN, are not set from basicsInfo
            // here; whatever NetConfig.H5 already holds is what gets saved.
            if(!VerifyUtils.isNullOrEmpty(NetConfig.H5.CUSTOMER_NUM)){
                SettingPreference.put("customerUrl", NetConfig.H5.CUSTOMER_NUM)
            }
            if(!VerifyUtils.isNullOrEmpty(NetConfig.H5.CUSTOMER_NUM_NEW)){
                SettingPreference.put("customer_service", NetConfig.H5.CUSTOMER_NUM_NEW)
            }
            if(!VerifyUtils.isNullOrEmpty(NetConfig.H5.CUSTOMER_PHONEZNUM)){
                SettingPreference.put("customer_phoneZNum", NetConfig.H5.CUSTOMER_PHONEZNUM)
            }
            if(!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_PROPERTY_HINT)){
                SettingPreference.put("property_hint", NetConfig.H5.WEB_URL_PROPERTY_HINT)
            }
            if(!VerifyUtils.isNullOrEmpty(NetConfig.H5.WEB_URL_PROPERTY_EXPLAIN)){
                SettingPreference.put("property_explain", NetConfig.H5.WEB_URL_PROPERTY_EXPLAIN)
            }
        }
        // Runs whether or not basicsInfo was null.
        mHandler.postDelayed(Runnable { goToNextPage() }, 500)
    }
    /**
     * 拿到url后检查权限
     */
    override fun setReqUrl(appReqUrl: AppReqUrlResponse?) {
        // Receiving the URL response starts a fresh permission check, whose subscription replaces
        // the stored one.
        checkPermissions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending goToNextPage post, so a destroyed splash does not
        // open another page or call finish again.
        mHandler.removeCallbacksAndMessages(null)
        if (mDisposablePermissions != null && !mDisposablePermissions!!.isDisposed) {
            mDisposablePermissions!!.dispose()
        }
    }
}
