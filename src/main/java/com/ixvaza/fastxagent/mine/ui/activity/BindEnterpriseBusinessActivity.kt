/*
 * Reuses the personal merchant-binding form and its inherited submit handler, changing only the
 * screen title and the nature value 2 that the handler passes to bindBusiness.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.view.BindBusinessIView

import java.lang.ref.WeakReference

/**
 * 绑定企业商户: the personal form, sent with nature 2.
 */
class BindEnterpriseBusinessActivity : BindPersonalBusinessActivity() {

    override val nature = 2
    override val screenTitle = "绑定企业商户"

    override fun initData() {
        mPresenter = UserPresenter(this, WeakReference(this as BindBusinessIView))
        lifecycle.addObserver(mPresenter!!)
    }
}
