/*
 * Provides a shared frame for a multi-step flow. Subclasses supply a content layout id and a step
 * number. initView puts that layout into the frame's flipper, then sets the title and step
 * indicator from the step number. It then calls the subclass hooks in the fixed order view,
 * listener, data, so the data hook runs after views and listeners are set up.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_auth_base.*

abstract class AuthBaseActivity : BaseActivity() {

    override fun layoutID(): Int = R.layout.activity_auth_base

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        // A layout id of 0 adds nothing, so the flipper stays empty.
        if (authLayoutID() != 0)
            setAuthContentView(authLayoutID())
        // Step 0 skips both the title and the indicator. Steps 1 and 2 have their own titles, and
        // any other nonzero value, such as 4, falls through to the third title.
        if (authTypeBefore() != 0) {
            setCenterTitle(if (authTypeBefore() == 1) R.string.text_info_input else if (authTypeBefore() == 2) R.string.text_settlement_info else R.string.text_open_up_products)
            onTypeView(authTypeBefore())
        }
        authInitView()
        authInitListener()
        authInitData()
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    abstract fun authLayoutID(): Int

    abstract fun authInitView()

    abstract fun authInitListener()

    abstract fun authInitData()

    abstract fun authTypeBefore(): Int

    public fun setAuthContentView(view: View) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
        // Because of the `?.`, nothing is added when the synthetic lookup returns no flipper.
        id_activity_auth_base_viewflipper?.addView(view, params)
    }

    public fun setAuthContentView(layoutResID: Int) {
        // With a null root, the layout's own root layout params are dropped, so the full-size
        // weighted params above set the child's size.
        val view = LayoutInflater.from(this).inflate(layoutResID, null)
        setAuthContentView(view)
    }

    /**
     * 显示现在所在的位置 1,2,4步
     */
    fun onTypeView(type: Int) {
        // Each step has a checked and an unchecked view with opposite visibility. Steps one and
        // two light up cumulatively, while step four lights only when type is exactly 4. For
        // example, type 2 checks one and two and leaves four unchecked.
        id_activity_auth_base_one_check?.visibility = if (type >= 1) View.VISIBLE else View.GONE
        id_activity_auth_base_one_nocheck?.visibility = if (type >= 1) View.GONE else View.VISIBLE

        id_activity_auth_base_two_check?.visibility = if (type >= 2) View.VISIBLE else View.GONE
        id_activity_auth_base_two_nocheck?.visibility = if (type >= 2) View.GONE else View.VISIBLE

        id_activity_auth_base_four_check?.visibility = if (type == 4) View.VISIBLE else View.GONE
        id_activity_auth_base_four_nocheck?.visibility = if (type == 4) View.GONE else View.VISIBLE
    }
}
