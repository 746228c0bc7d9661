/*
 * Hosts four bottom-navigation tabs, creating each tab's fragment only when it is first needed and
 * showing only the selected one. onCreate builds the navigation view and starts the presenter's
 * update check, whose answer comes back through onUpdateInfo. It then attaches the tab listener,
 * which routes selections through addMainTabFragment. If no newer version is found, or the user
 * declines an optional one, showDialog may show a rate-limited prompt. Only a second back press
 * within two seconds exits the app.
 */
package com.ixvaza.fastxagent.main.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.common.api.CommonApi
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.HuaShuBean
import com.ixvaza.fastxagent.component.common.Constant
import com.ixvaza.fastxagent.component.common.SettingPreference
import com.ixvaza.fastxagent.component.util.ActivityManager
import com.ixvaza.fastxagent.component.util.StatusBarUtils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.component.util.downdialog.UpdateAppDownloadDialog
import com.ixvaza.fastxagent.kernel.Appli
import com.ixvaza.fastxagent.kernel.util.LoginManager
import com.ixvaza.fastxagent.main.presenter.HomePresenter
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateInfoResponse
import com.ixvaza.fastxagent.main.ui.fragment.HomeFragment
import com.ixvaza.fastxagent.main.ui.fragment.MessagesFragment
import com.ixvaza.fastxagent.main.view.UpdateView
import com.ixvaza.fastxagent.mine.ui.fragment.UserFragment
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils
import com.ixvaza.fastxagent.uikit.widget.OverallDiglog
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import com.ixvaza.fastxagent.uikit.widget.navigation.BottomNavigationItem
import com.ixvaza.fastxagent.uikit.widget.navigation.BottomNavigationView
import com.ixvaza.fastxagent.wealth.ui.fragment.StatisticsFragment
import com.ixvaza.fastxagent.wealth.ui.fragment.WealthFragment

import java.lang.ref.WeakReference
import java.util.Date

class MainActivity : RxAppCompatActivity(), UpdateView {
    var mPresenter: HomePresenter? = null
    private var mFragmentManager: FragmentManager? = null
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it stays 0 until the
     * first press.
     */
    private var exitTime: Long = 0
    /**
     * Fragment tags indexed by tab position 0–3. They let addMainTabFragment find fragments the
     * FragmentManager already holds, for example after the activity is recreated.
     */
    private val FRAGMENT_TAGS = arrayOf("fragment:main", "fragment:wealth", "fragment:extend", "fragment:user")
    /**
     * Holds the tab fragments by the same index; a slot stays null until its tab is first
     * selected.
     */
    private var mFragments = arrayOfNulls<Fragment>(FRAGMENT_TAGS.size)
    /**
     * Index of the tab currently shown, or -1 before any tab has been shown, so the first
     * selection hides nothing.
     */
    private var mLastIndex = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ActivityManager.getInstance().addActivity(this)
        StatusBarUtils.fullScreen(this)
        // onResume refreshes the user info too, so both calls run on first start.
        CommonApi.refreshUserInfo(this)
        // initView must run before initListener, because addMainTabFragment, reached through the
        // tab listener, uses the mFragmentManager set in initView.
        initView()
        initData()
        initListener()
    }

    fun initView() {
        findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)
                ?.addItem(BottomNavigationItem(R.drawable.icon_tab_home, R.drawable.icon_tab_home_selected, "首页", 0x0))
                ?.addItem(BottomNavigationItem(R.drawable.icon_tab_wealth, R.drawable.icon_tab_wealth_selected, "财富", 0x1))
                ?.addItem(BottomNavigationItem(R.drawable.icon_home_notify, R.drawable.icon_home_notify_select, "消息", 0x2))
                ?.addItem(BottomNavigationItem(R.drawable.icon_tab_user_two, R.drawable.icon_tab_user_selected, "我的", 0x3))


        mFragmentManager = supportFragmentManager
    }

    fun initData() {
        //获取版本信息
        mPresenter = HomePresenter(this, WeakReference<UpdateView>(this))
        // The result arrives in onUpdateInfo, which also decides whether showDialog runs.
        mPresenter?.getUpdateInfo()

        lifecycle.addObserver(mPresenter!!)
    }

    override fun onResume() {
        super.onResume()
        CommonApi.refreshUserInfo(this)
    }

    fun setMessageNumber(number: String) {
        findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)?.setMessageNem(number)
    }

    fun setTabIndex(index: Int) {
        findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)?.selectTabInternal(index)
    }

    fun showDialog() {
        // A config that VerifyUtils reports as null or empty shows no prompt.
        if (VerifyUtils.isNullOrEmpty(Constant.ControlSwitch.BULLET_PROMPT)) {
            return
        }
        // Any exception from parsing or converting the config is swallowed, so a malformed config
        // just skips the dialog.
        try {
            val model = Gson().fromJson(Constant.ControlSwitch.BULLET_PROMPT, HuaShuBean::class.java)
            // A rate of "0" turns the prompt off.
            if (model == null || "0" == model.rate) {
                return
            }
            // 保存的是下次允许弹出的时间（秒），间隔超过 rate 才再次弹出
            val oldTime = DateTimeUtils.toLong(SettingPreference.get("day_tag_main_dialog", "1") as String)
            // With now in seconds, the test reduces to now > oldTime. Example: with rate 86400, a
            // saved 1000 and now 2000, 87400 > 86400, so the dialog shows and 88400 is saved. At
            // now 50000 the result is 48000, so nothing shows. The default "1" lets the first call
            // show.
            if (Date().time / 1000 + DateTimeUtils.toLong(model.rate) - oldTime > DateTimeUtils.toLong(model.rate)) {
                CenterDialog.showMainTipsDialog(this, model)
                SettingPreference.saveString("day_tag_main_dialog", ((Date().time / 1000 + DateTimeUtils.toLong(model.rate)).toString()))
            }
        } catch (e: Exception) {

        }
    }

    fun initListener() {
        // The selection listener is attached before initialise() and selectTabInternal(0), and tab
        // clicks are handed back to the view's own onTabClick.
        findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)
                ?.setTabSelectedListener(object : BottomNavigationView.OnTabSelectedListener {
                    override fun onTabSelected(position: Int) {
                        addMainTabFragment(position)
                    }

                    override fun onTabUnselected(position: Int) {

                    }

                    override fun onTabReselected(position: Int) {

                    }
                })?.initialise()?.selectTabInternal(0)?.setOnTabClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        findViewById<BottomNavigationView>(R.id.id_activity_main_bottom_navigation)?.onTabClick(v)
                    }
                })
    }


    /**
     * 底部导航fragment适配
     */
    private fun addMainTabFragment(index: Int) {
        // 避免重复创建fragment
        if (mFragments[index] == null) {
            // Index must be 0–3. Looking up by tag first reuses a fragment the FragmentManager
            // already holds; a new one is created only when that lookup fails.
            mFragments[index] = mFragmentManager?.findFragmentByTag(FRAGMENT_TAGS[index])
            // 如果获取不到，说明这个fragment对象的确不存在需要新建
            if (mFragments[index] == null) { // 注意判空处理，保证可读性
                when (index) {
                    0x0 -> mFragments[index] = HomeFragment()
                    0x1 -> mFragments[index] = StatisticsFragment()
                    0x2 -> mFragments[index] = MessagesFragment()
                    0x3 -> mFragments[index] = UserFragment()
                }
            }
        }
        val ft = mFragmentManager?.beginTransaction()
        if (!mFragments[index]?.isAdded!!) {
            // Also checked by tag, so a fragment the manager already has under this tag is not
            // added a second time.
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAGS[index]) == null) {
                ft?.add(R.id.id_activity_main_fragments, mFragments[index]!!, FRAGMENT_TAGS[index])
            }
        }
        // Hides the previous tab's fragment unless it is this same tab or nothing was shown yet.
        if (index != mLastIndex && mLastIndex != -1) {
            ft?.hide(mFragments[mLastIndex]!!)
        }
        ft?.show(mFragments[index]!!)
        ft?.commitAllowingStateLoss()
        // Runs the committed transaction at once, so the show and hide take effect before the
        // status bar and visibility hint change below.
        supportFragmentManager.executePendingTransactions()
        // Only tab 2 passes true.
        when (index) {
            0 -> StatusBarUtils.setAndroidNativeLightStatusBar(this, false)
            1 -> StatusBarUtils.setAndroidNativeLightStatusBar(this, false)
            2 -> StatusBarUtils.setAndroidNativeLightStatusBar(this, true)
            3 -> StatusBarUtils.setAndroidNativeLightStatusBar(this, false)
        }
        mFragments[index]?.setUserVisibleHint(true)
        // Remembered so the next selection knows which fragment to hide.
        mLastIndex = index
    }


    fun refreshMerTypeData() {
        // Acts only when slot 1 holds a WealthFragment; an empty slot or any other type does
        // nothing.
        if (mFragments[1] != null && mFragments[1] is WealthFragment) {
            (mFragments[1] as WealthFragment).refreshMerTypeData()
        }
    }

    //版本更新回调
    override fun onUpdateInfo(updateInfoResponse: UpdateInfoResponse) {
        // A missing download path, or a version not newer than the installed one, means no update,
        // and the prompt dialog is tried instead.
        if (VerifyUtils.isNullOrEmpty(updateInfoResponse.updatePath) || updateInfoResponse.version <= Appli.getVersionCode()) {
            showDialog()
            return
        }

        // force == 1 gives a dialog that cannot be cancelled and has no left button. Its right
        // button opens a non-cancellable download dialog without dismissing this one.
        if (updateInfoResponse.force == 1) {
            OverallDiglog(this, 2)
                    .setTitle("版本升级")
                    .setContent(updateInfoResponse.remark)
                    .setCancel(false)
                    .setRightButtonText("立即更新")
                    .setLeftButtonVisibility(false)
                    .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                        override fun onRightClick(dialog: OverallDiglog) {
                            super.onRightClick(dialog)
                            UpdateAppDownloadDialog(this@MainActivity, updateInfoResponse.updatePath)
                                    .setCancel(false)
                                    .setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                                        override fun onError(msg: String) {
                                            ToastUtils.makeText(this@MainActivity, msg, Toast.LENGTH_LONG).show()
                                        }
                                    })
                                    .show()
                        }
                    })
                    .show()
            return
        }

        // Any other force value gives an optional update. Accepting dismisses this dialog and
        // opens a cancellable download; declining dismisses it and tries the prompt dialog.
        OverallDiglog(this, 2)
                .setTitle("版本升级")
                .setContent(updateInfoResponse.remark)
                .setCancel(true)
                .setRightButtonText("立即更新")
                .setLeftButtonText("暂不更新")
                .setButtonOnClickListener(object : OverallDiglog.ButtonOnClickListener() {
                    override fun onRightClick(dialog: OverallDiglog) {
                        super.onRightClick(dialog)
                        dialog.dismiss()
                        UpdateAppDownloadDialog(this@MainActivity, updateInfoResponse.updatePath)
                                .setCancel(true)
                                .setDownErrorListener(object : UpdateAppDownloadDialog.OnDownErrorListener {
                                    override fun onError(msg: String) {
                                        ToastUtils.makeText(this@MainActivity, msg, Toast.LENGTH_LONG).show()
                                    }
                                })
                                .show()
                    }

                    override fun onLeftClick(dialog: OverallDiglog) {
                        super.onLeftClick(dialog)
                        dialog.dismiss()
                        showDialog()
                    }

                })
                .show()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount == 0 ignores auto-repeats from a held key. A press more than 2000 ms after
        // the last toast only shows the toast again. For example, presses at t and t+1500 ms exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this, getString(R.string.main_exit_toast), Toast.LENGTH_LONG).show()
                exitTime = System.currentTimeMillis()
            } else {
                LoginManager.getInstance().appExit()
                finish()
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
