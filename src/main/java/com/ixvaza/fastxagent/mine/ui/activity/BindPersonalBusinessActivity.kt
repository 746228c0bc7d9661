/*
 * Collects a name, an ID number and a card number, rejects the tap if any is empty, and otherwise
 * asks the presenter to bind a merchant using the class's nature value. The presenter reports
 * success back through onBindSuccess, which shows a toast and closes the screen. If mPresenter is
 * still null at tap time, the safe call skips the request without any message. Subclasses override
 * only nature and screenTitle and keep this whole flow.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.mine.view.BindBusinessIView
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_bind_business_info.*

import java.lang.ref.WeakReference

/**
 * 绑定个人商户 (nature 1); BindEnterpriseBusinessActivity binds an enterprise one (nature 2).
 */
open class BindPersonalBusinessActivity : BaseActivity(), BindBusinessIView {

    protected var mPresenter: UserPresenter? = null
    /**
     * Open so that a subclass can change the last bindBusiness argument. It is read when the
     * button is tapped, so an override always applies.
     */
    protected open val nature = 1
    protected open val screenTitle = "绑定个人商户"

    override fun initView() {
        setCenterTitle(screenTitle)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initData() {
        // The view goes to the presenter through a WeakReference, and the presenter is registered
        // as an observer of this activity's lifecycle.
        mPresenter = UserPresenter(this, WeakReference(this as BindBusinessIView))
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_bind_business_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val name = id_activity_bind_business_name?.text.toString()
                val idcard = id_activity_bind_business_idcard?.text.toString()
                val num = id_activity_bind_business_num?.text.toString()
                // All three fields are required. The first empty one stops the request with a
                // single combined toast.
                if (VerifyUtils.isNullOrEmpty(name, idcard, num)) {
                    ToastUtils.longToast(AppContext.get(), "请填写完整信息")
                    return
                }
                mPresenter?.bindBusiness(name, idcard, num, nature)
            }
        })
    }

    /**
     * Closes the screen after a successful bind, so the user returns to where the screen was
     * opened from.
     */
    override fun onBindSuccess() {
        ToastUtils.longToast(AppContext.get(), "绑定成功")
        finish()
    }

    override fun layoutID(): Int = R.layout.activity_bind_business_info
}
