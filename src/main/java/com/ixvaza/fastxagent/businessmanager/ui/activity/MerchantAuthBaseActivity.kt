/*
 * Base screen for a multi-step merchant authentication flow: it shows one of several fragments in
 * a single frame according to a radio-group choice, and restyles a step indicator to match.
 * Subclasses do their setup in authInitView and must call setFragment there, because initView
 * shows fragment 0 right afterwards and that reads the tag and fragment arrays. setAuthStep
 * records the current stage. The stage decides whether choosing a type reshapes the indicator, and
 * it marks earlier steps as checked. Fragments come from the subclass's array or are recovered by
 * tag from the fragment manager, then added once and toggled with hide/show.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.uikit.widget.MyRadioGroup

/**
 * 认证信息
 */
abstract class MerchantAuthBaseActivity : OCRandPhotoActivity() {
    private var mFragmentManager: FragmentManager? = null
    /**
     * Stage set by setAuthStep. If a subclass never calls it, the value stays 0 and every
     * stage-1-only branch is skipped.
     */
    private var authStep: Int = 0
    /**
     * Tag for each slot, matched to mFragments by index. It is lateinit, so any read before
     * setFragment throws.
     */
    private lateinit var FRAGMENT_TAGS: Array<String>
    /**
     * Null entries are filled lazily from the fragment manager by tag in addMainTabFragment.
     */
    private lateinit var mFragments: Array<Fragment?>
    /**
     * Index of the fragment currently shown. -1 means none yet, so the first call hides nothing.
     */
    private var mLastIndex = -1

    override fun layoutID(): Int {
        return R.layout.activity_auth_merchant_base
    }

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle(R.string.text_merchant_info)
        authInitView()
        // Set before the first addMainTabFragment call, which uses it for tag lookup and for the
        // transaction.
        mFragmentManager = supportFragmentManager
        addMainTabFragment(0)

        // Stage 1 starts with the collapsed personal indicator. Other stages keep the layout's
        // default indicator.
        if (authStep == 1) {
            personalTitle()
        }

    }

    abstract fun authInitView()

    override fun initData() {
    }

    /**
     * Must run before initView reaches addMainTabFragment(0), so in practice from authInitView.
     * Tags and fragments are paired by position.
     */
    protected fun setFragment(tags: Array<String>, fragments: Array<Fragment?>) {
        this.FRAGMENT_TAGS = tags
        this.mFragments = fragments
    }

    /**
     * Locks all four type buttons so the chosen type can no longer be changed. Any button missing
     * from the layout is skipped.
     */
    protected fun disableRadioButton() {
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_one)?.let {
            it.isEnabled = false
        }
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_two)?.let {
            it.isEnabled = false
        }
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_three)?.let {
            it.isEnabled = false
        }
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_person)?.let {
            it.isEnabled = false
        }
    }

    /**
     * Maps a type code to a checked button: "1" to the second, "2" to the third, "3" to the
     * personal one. Null or any other code leaves the selection unchanged, and no code selects the
     * first button.
     */
    protected fun setEnterpriseStepButton(type: String?) {
        if (("1" == type)) {
            findViewById<RadioButton>(R.id.id_merchant_type_radio_group_two)?.let {
                it.isChecked = true
            }
        } else if ("2" == type) {
            findViewById<RadioButton>(R.id.id_merchant_type_radio_group_three)?.let {
                it.isChecked = true
            }
        } else if ("3" == type) {
            findViewById<RadioButton>(R.id.id_merchant_type_radio_group_person)?.let {
                it.isChecked = true
            }
        }
    }


    protected fun showThirdRadioButton() {
        findViewById<LinearLayout>(R.id.id_activity_add_merchant_base_rb_three)?.let {
            it.visibility = View.VISIBLE
        }
    }

    //设置名字
    protected fun setRadioButtonText() {
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_one)?.let {
            it.setText(R.string.text_account_type_public)
        }
        findViewById<RadioButton>(R.id.id_merchant_type_radio_group_two)?.let {
            it.setText(R.string.text_enterprise_the_private_legal_person)
        }
    }

    /**
     * Labels the three steps for the enterprise flow and makes the third label visible. The
     * matching lines and circles are shown separately by enterpriseTitile.
     */
    protected fun setThreeStepName() {

        findViewById<TextView>(R.id.id_auth_merchant_base_step_one)?.let {
            it.setText(R.string.text_merchant_info)
        }
        findViewById<TextView>(R.id.id_auth_merchant_base_step_two)?.let {
            it.setText(R.string.text_settlement_info)
        }
        findViewById<TextView>(R.id.id_auth_merchant_base_step_three)?.let {
            it.setText(R.string.text_upload_qualification)
        }
        findViewById<TextView>(R.id.id_auth_merchant_base_step_three)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Relabels only the first two steps and leaves the third label as it was.
     */
    private fun setMerchantStepName() {
        findViewById<TextView>(R.id.id_auth_merchant_base_step_one)?.let {
            it.setText(R.string.text_card_info_auth)
        }
        findViewById<TextView>(R.id.id_auth_merchant_base_step_two)?.let {
            it.setText(R.string.text_merchant_info)
        }
    }

    /*个人类型认证起始样式*/
    protected fun personalTitle() {

        // Collapses the indicator to its first step by hiding the second and third labels with
        // their lines and circles. enterpriseTitile makes these same six views visible again.
        findViewById<TextView>(R.id.id_auth_merchant_base_step_three)?.let {
            it.visibility = View.GONE
        }
        findViewById<View>(R.id.id_activity_auth_base_third_line)?.let {
            it.visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.id_activity_auth_base_fourth_circle)?.let {
            it.visibility = View.GONE
        }

        findViewById<TextView>(R.id.id_auth_merchant_base_step_two)?.let {
            it.visibility = View.GONE
        }
        findViewById<View>(R.id.id_activity_auth_base_second_line)?.let {
            it.visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.id_activity_auth_base_second_circle)?.let {
            it.visibility = View.GONE
        }
    }

    /*企业类型认证起始样式*/
    protected fun enterpriseTitile() {

        findViewById<TextView>(R.id.id_auth_merchant_base_step_three)?.let {
            it.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.id_activity_auth_base_third_line)?.let {
            it.visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.id_activity_auth_base_fourth_circle)?.let {
            it.visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.id_auth_merchant_base_step_two)?.let {
            it.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.id_activity_auth_base_second_line)?.let {
            it.visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.id_activity_auth_base_second_circle)?.let {
            it.visibility = View.VISIBLE
        }
    }

    /*设置认证阶段*/
    protected fun setAuthStep(authStep: Int) {
        // Stages are cumulative: each threshold passed swaps another step's unchecked icon for the
        // checked one. For example, authStep = 3 hides the personal button, checks steps two and
        // three, and leaves step four unchecked. A lower value never reverts icons that were
        // already switched.
        this.authStep = authStep
        if (authStep > 1) {
            findViewById<LinearLayout>(R.id.id_activity_add_merchant_personal_rb)?.let {
                it.visibility = View.GONE
            }

            findViewById<ImageView>(R.id.id_activity_auth_base_two_nocheck)?.let {
                it.visibility = View.GONE
            }
            findViewById<ImageView>(R.id.id_activity_auth_base_two_check)?.let {
                it.visibility = View.VISIBLE
            }
        }

        if (authStep > 2) {

            findViewById<ImageView>(R.id.id_activity_auth_base_three_nocheck)?.let {
                it.visibility = View.GONE
            }
            findViewById<ImageView>(R.id.id_activity_auth_base_three_check)?.let {
                it.visibility = View.VISIBLE
            }
        }
        if (authStep > 3) {

            findViewById<ImageView>(R.id.id_activity_auth_base_four_nocheck)?.let {
                it.visibility = View.GONE
            }
            findViewById<ImageView>(R.id.id_activity_auth_base_four_check)?.let {
                it.visibility = View.VISIBLE
            }
        }


    }

    override fun initListener() {
        // The selection always changes the visible fragment, but it restyles the indicator only at
        // stage 1, except for the personal button.
        findViewById<MyRadioGroup>(R.id.id_merchant_type_radio_group)?.let {
            it.setOnCheckedChangeListener(object : MyRadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: MyRadioGroup?, checkedId: Int) {
                    when (checkedId) {

                        R.id.id_merchant_type_radio_group_one -> {

                            // The first type maps to fragment 0 and the shorter personal-style
                            // indicator.
                            addMainTabFragment(0)
                            if (authStep == 1) {
                                setMerchantStepName()
                                personalTitle()
                            }
                        }
                        R.id.id_merchant_type_radio_group_two -> {
                            addMainTabFragment(1)
                            if (authStep == 1) {
                                setThreeStepName()
                                enterpriseTitile()
                            }
                        }
                        R.id.id_merchant_type_radio_group_three -> {
                            addMainTabFragment(2)
                            if (authStep == 1) {
                                setThreeStepName()
                                enterpriseTitile()
                            }
                        }
                        // The personal button shares fragment 2 with the third type. Unlike the
                        // others, it restyles the indicator at any stage.
                        R.id.id_merchant_type_radio_group_person -> {
                            addMainTabFragment(2)
                            setThreeStepName()
                            enterpriseTitile()
                        }

                    }
                }
            })
        }


    }

    /* 显示指定位置的Fragment，首次使用时添加，并隐藏上一个 */
    private fun addMainTabFragment(position: Int) {
        // Positions beyond the array are ignored. For example, with two fragments, choosing the
        // third type or the personal button leaves the frame unchanged.
        if (mFragments.size <= position) return
        if (mFragments[position] == null) {

            // A null slot is recovered by tag, which finds a fragment the manager already holds,
            // such as one restored after the activity was recreated.
            mFragments.set(position, mFragmentManager?.findFragmentByTag(FRAGMENT_TAGS[position]))

        }
        val transaction: FragmentTransaction? = mFragmentManager?.beginTransaction()
        val isAdded: Boolean? = mFragments[position]?.isAdded
        // A slot still null after the lookup has no fragment at all, and this path throws instead
        // of showing anything.
        if (isAdded == null) {
            throw NullPointerException()
        } else {
            if (!isAdded) {
                // The fragment is added only if the manager has nothing under this tag, so it is
                // never attached to the frame twice.
                if (this.supportFragmentManager.findFragmentByTag(FRAGMENT_TAGS[position]) == null) {
                    if (transaction != null) {
                        transaction.add(
                                R.id.id_activity_auth_base_frame, mFragments[position]
                                ?: throw NullPointerException(),
                                FRAGMENT_TAGS[position])
                    }

                }
            }
            // Hides the previously shown fragment, except on the first call or when the same
            // position is chosen again. For example, choosing 0 and then 2 hides 0 and shows 2.
            if (position != mLastIndex && this.mLastIndex != -1) {
                if (transaction != null) {
                    transaction.hide(mFragments[mLastIndex] ?: throw NullPointerException())
                }
            }
            if (transaction != null) {
                transaction.show(mFragments[position] ?: throw NullPointerException())
            }

            if (transaction != null) {
                // Lets the commit go through even after state has been saved, but this change may
                // then be missing from the restored state.
                transaction.commitAllowingStateLoss()
            }
            // Runs the commit immediately so the fragment is attached before its visibility hint
            // is set below.
            supportFragmentManager.executePendingTransactions()
            mFragments[position]?.let {
                it.userVisibleHint = true
            }
            // Updated only after the commit, so the next call hides the fragment that is actually
            // showing.
            mLastIndex = position
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Only logs the event; the actual saving is left to super.
        Log.e("pictestMABActivity-", "----------onSaveInstanceState----------")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        Log.e("pictestMABActivity-", "----------onRestoreInstanceState----------")
    }
}
