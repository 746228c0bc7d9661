/*
 * Shows the title, time and content from the intent. It then attaches the presenter to the
 * lifecycle and, for a message with a usable id, sends updateNoticeInfo. onSuccessful is empty, so
 * the screen does not change when the reply comes.
 */
package com.ixvaza.fastxagent.main.ui.activity

import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.main.presenter.HomePresenter
import com.ixvaza.fastxagent.main.repository.bean.response.UpdateNoticeInfoBean
import com.ixvaza.fastxagent.main.ui.view.MessagesDetailsIView

import java.lang.ref.WeakReference

/**
 * 消息详情. Extras: title, content, time, type (0 message, 1 announcement) and, for list rows, id.
 * Opening a message (type 0 with an id) marks it read on the server.
 */
class MessagesDetailsActivity : BaseActivity(), MessagesDetailsIView {
    private var mPresenter: HomePresenter? = null

    override fun layoutID(): Int = R.layout.activity_messages_details

    override fun initView() {
        setLeftImageView(R.drawable.icon_nav_back)
        setCenterTitle(R.string.text_messages_details)
        findViewById<TextView>(R.id.id_activity_messages_details_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.id_activity_messages_details_time).text = intent.getStringExtra("time")
        findViewById<TextView>(R.id.id_activity_messages_details_content).text = intent.getStringExtra("content")
    }

    override fun initData() {
        // The view is passed through a WeakReference, so the presenter does not keep the activity
        // reachable.
        mPresenter = HomePresenter(this, WeakReference<MessagesDetailsIView>(this))
        lifecycle.addObserver(mPresenter!!)
        val id = intent.getStringExtra("id")
        // A missing type counts as 0. Announcements (type 1) and ids that are null, empty or the
        // text "null" send nothing. For example, type 0 with id "12" sends a body with id "12".
        if (intent.getIntExtra("type", 0) == 0 && !VerifyUtils.isNullOrEmpty(id) && "null" != id) {
            val bean = UpdateNoticeInfoBean()
            bean.id = id
            mPresenter?.updateNoticeInfo(bean)
        }
    }

    override fun initListener() {
    }

    /**
     * The reply needs no screen update.
     */
    override fun onSuccessful() {
    }
}
