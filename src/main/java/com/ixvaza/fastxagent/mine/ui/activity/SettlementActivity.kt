/*
 * Shows the settlement screen with its title and back icon and routes its two entries, one opening
 * CardListActivityNew and the other AddSettlementCardActivity. A UserPresenter is created in
 * initData and bound to the activity lifecycle.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import kotlinx.android.synthetic.main.activity_settlement.*

/**
 * 结算信息: entry to the settlement cards and to adding one.
 */
class SettlementActivity : BaseActivity() {

    private var mPresenter: UserPresenter? = null

    override fun initView() {
        setCenterTitle(R.string.text_bind_settlement_info)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_settlement_card_list?.setOnClickListener { openActivity(CardListActivityNew::class.java) }
        id_activity_settlement_add_card?.setOnClickListener { openActivity(AddSettlementCardActivity::class.java) }
    }

    override fun layoutID(): Int = R.layout.activity_settlement
}
