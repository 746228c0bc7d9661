/*
 * Lists the saved accounts by parsing UserPreference.tokenList as JSON and handing the map's keys
 * to SwitchLoginAdapter. The right title button toggles isEdit, relabels itself and passes the
 * mode to the adapter, and the add entry opens LoginActivity.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.support.v7.widget.LinearLayoutManager

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.JsonUtils
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.mine.adapter.SwitchLoginAdapter
import kotlinx.android.synthetic.main.activity_switch_login.*

/**
 * 切换账号: the accounts are the phones kept in the token list; "编辑" lets them be removed.
 */
class SwitchLoginActivity : BaseActivity() {

    private var mAdapter: SwitchLoginAdapter? = null
    private var isEdit = false

    override fun initView() {
        setCenterTitle("切换账号")
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView("编辑")
        mAdapter = SwitchLoginAdapter(this)
        id_activity_switch_login_rv?.layoutManager = LinearLayoutManager(this)
        id_activity_switch_login_rv?.adapter = mAdapter
    }

    override fun initData() {
        val tokenMap = JsonUtils.JsonToMap(UserPreference.tokenList)
        // If the parser returns no map, null is passed to replace; otherwise the keys keep the
        // map's iteration order.
        mAdapter?.replace(tokenMap?.keys?.toMutableList())
    }

    override fun initListener() {
        setBtnRightListener {
            isEdit = !isEdit
            setRightTextView(if (isEdit) "完成" else "编辑")
            mAdapter?.setIsEdit(isEdit)
            // The full redraw makes every visible row pick up the new edit mode.
            mAdapter?.notifyDataSetChanged()
        }
        id_activity_switch_login_add?.setOnClickListener {
            openActivity(LoginActivity::class.java)
        }
    }

    override fun layoutID(): Int = R.layout.activity_switch_login
}
