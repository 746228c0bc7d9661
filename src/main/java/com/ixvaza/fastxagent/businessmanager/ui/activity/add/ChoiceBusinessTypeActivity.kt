/*
 * Lets the user pick personal (type 1) or institution (type 2) authentication. It first asks the
 * presenter for the current status, passing NetConfig.merType. The presenter answers through
 * isContinueAuth, which either refuses with a toast or opens the first step of the chosen kind
 * with merType as an extra.
 */
package com.ixvaza.fastxagent.businessmanager.ui.activity.add

import android.content.Intent
import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.presenter.BusinessManagerPresenter
import com.ixvaza.fastxagent.businessmanager.repository.bean.AddInfoStatus
import com.ixvaza.fastxagent.businessmanager.view.CancelAuthIView
import com.ixvaza.fastxagent.businessmanager.view.ContinueAuthIView
import com.ixvaza.fastxagent.component.common.NetConfig
import com.ixvaza.fastxagent.component.common.base.BaseActivity

import java.lang.ref.WeakReference

/**
 * 选择认证类型：1 个人，2 机构；已有进行中的认证时不再进入
 */
class ChoiceBusinessTypeActivity : BaseActivity(), ContinueAuthIView, CancelAuthIView {

    var mPresenter: BusinessManagerPresenter? = null

    override fun layoutID(): Int = R.layout.activity_choice_business_type

    override fun initView() {
        setCenterTitle(R.string.text_choice_business_type)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        findViewById<View>(R.id.id_choice_business_personal)?.setOnClickListener {
            // The 1 or 2 passed here comes back as type in isContinueAuth and selects which first
            // step opens.
            mPresenter?.getAddStatus(1, NetConfig.merType)
        }
        findViewById<View>(R.id.id_choice_business_enterprise)?.setOnClickListener {
            mPresenter?.getAddStatus(2, NetConfig.merType)
        }
    }

    override fun initData() {
        mPresenter = BusinessManagerPresenter(this, WeakReference<ContinueAuthIView>(this), WeakReference<CancelAuthIView>(this))
        lifecycle.addObserver(mPresenter!!)
    }

    /**
     * When isContinue is false an authentication was already submitted, so nothing opens; any type
     * other than 1 opens the enterprise flow.
     */
    override fun isContinueAuth(isContinue: Boolean, type: Int, data: AddInfoStatus?) {
        if (!isContinue) {
            showToast("认证已提交，请勿重复认证")
            return
        }
        val intent = if (type == 1) Intent(this, AddPersonalOneActivity::class.java) else Intent(this, AddEnterPriseOneActivity::class.java)
        intent.putExtra("merType", NetConfig.merType)
        startActivity(intent)
    }

    /**
     * Only shows a toast when cancelled; the screen stays open either way.
     */
    override fun onCancelStatus(isCancel: Boolean, type: Int) {
        if (isCancel) showToast("已取消认证")
    }
}
