/*
 * Submits user feedback. The content and a contact phone are required, and the email is optional.
 * The phone field is prefilled from UserPreference. The presenter is created without a view
 * reference. The only result this screen handles comes through the LoadListener passed to
 * onFeedBack, which shows a toast and closes the screen.
 */
package com.ixvaza.fastxagent.mine.ui.activity

import android.view.View

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.kernel.data.storage.UserPreference
import com.ixvaza.fastxagent.kernel.network.LoadListener
import com.ixvaza.fastxagent.mine.presenter.UserPresenter
import com.ixvaza.fastxagent.uikit.widget.ToastUtils
import kotlinx.android.synthetic.main.activity_feedback.*

/**
 * 反馈
 */
class FeedbackActivity : BaseActivity() {

    private var mPresenter: UserPresenter? = null

    override fun initView() {
        setCenterTitle("反馈")
        setLeftImageView(R.drawable.icon_nav_back)
        // The phone is only prefilled and stays editable. Whatever is in the field at submit time
        // is what gets sent.
        id_activity_feedback_phone?.setText(UserPreference.phone)
    }

    override fun initData() {
        mPresenter = UserPresenter(this)
        lifecycle.addObserver(mPresenter!!)
    }

    override fun initListener() {
        id_activity_feedback_button?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val content = id_activity_feedback_content?.text.toString()
                val phone = id_activity_feedback_phone?.text.toString()
                // The checks run in order, so missing content is reported before a missing phone,
                // and only one toast shows per tap.
                if (VerifyUtils.isNullOrEmpty(content)) {
                    ToastUtils.longToast(AppContext.get(), "请输入反馈内容")
                    return
                }
                if (VerifyUtils.isNullOrEmpty(phone)) {
                    ToastUtils.longToast(AppContext.get(), resources.getString(R.string.text_please_input_phone))
                    return
                }
                // The email is read straight from its field with no check, so an empty field is
                // sent as empty text.
                mPresenter?.onFeedBack(content, id_activity_feedback_email?.text.toString(), phone, object : LoadListener {
                    override fun onLoadFinish(obj: Any?) {
                        // This runs only when the presenter calls onLoadFinish. No failure path is
                        // handled here, so a failed submit leaves the form open as it was.
                        ToastUtils.longToast(AppContext.get(), "提交成功")
                        finish()
                    }
                })
            }
        })
    }

    override fun layoutID(): Int = R.layout.activity_feedback
}
