/*
 * Collects an agent account, user name and password, and passes them to
 * AgentManagerPresenter.bindAgent once all three are non-empty. initData creates the presenter
 * with a weak reference back to this screen and registers it as a lifecycle observer. The
 * presenter reports success through onBindSuccess, which shows a toast and closes the screen.
 */
package com.ixvaza.fastxagent.agentmanager.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.agentmanager.presenter.AgentManagerPresenter
import com.ixvaza.fastxagent.agentmanager.view.BindAgentIView
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.lang.ref.WeakReference

/**
 * 绑定代理商
 */
class BindAgentActivity : BaseActivity(), BindAgentIView {


    /**
     * Stays null until initData runs, so a button press before then is ignored by the safe call
     * below.
     */
    var mPresenter: AgentManagerPresenter? = null

    override fun layoutID(): Int {
        return R.layout.activity_bind_agent
    }

    override fun initView() {
        /*设置标题和左侧返回按钮的样式*/
        setCenterTitle(R.string.text_bind_agent)
        setLeftImageView(R.drawable.icon_nav_back)


    }

    override fun initListener() {
        findViewById<Button>(R.id.id_activity_bind_agent_button)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                authBefore()
            }
        })
    }

    /**
     * Each field is checked in order (account, user name, password), and the first empty one shows
     * its own toast and stops, so only one message appears per press.
     */
    fun authBefore() {

        val accountStr = findViewById<EditText>(R.id.id_activity_bind_agent_agent_account)?.text.toString()
        val userName = findViewById<EditText>(R.id.id_activity_bind_agent_user_name)?.text.toString()
        val agentPwdStr = findViewById<EditText>(R.id.id_activity_bind_agent_pwd)?.text.toString()

        if (VerifyUtils.isNullOrEmpty(accountStr)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_account)
            return
        }
        if (VerifyUtils.isNullOrEmpty(userName)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_user_name)
            return
        }
        if (VerifyUtils.isNullOrEmpty(agentPwdStr)) {
            ToastUtils.longToast(AppContext.get(), R.string.text_please_input_pwd)
            return
        }

        mPresenter?.bindAgent(accountStr,userName,agentPwdStr)

    }

    override fun onBindSuccess() {
        ToastUtils.longToast(AppContext.get(), R.string.text_bind_success)
        // Closing the activity returns the user to the previous screen after a successful bind.
        this.finish()
    }

    override fun initData() {
        mPresenter = AgentManagerPresenter(this, WeakReference(this))
        lifecycle.addObserver(mPresenter!!)
    }

}
