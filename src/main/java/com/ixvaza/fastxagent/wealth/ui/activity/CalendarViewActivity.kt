package com.ixvaza.fastxagent.wealth.ui.activity

import android.app.Activity
import android.content.Intent
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_calendar_view.*

/**
 * Picks one day. Returns RESULT_OK with "time_tv" as "yyyy.MM.dd" (callers turn the dots into dashes).
 */
class CalendarViewActivity : BaseActivity() {

    override fun layoutID() = R.layout.activity_calendar_view

    override fun initView() {
        setCenterTitle(R.string.text_select_date)
        setLeftImageView(R.drawable.icon_nav_back)
    }

    override fun initListener() {
        id_activity_calendar_view?.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val timeTv = String.format("%04d.%02d.%02d", year, month + 1, dayOfMonth)
            setResult(Activity.RESULT_OK, Intent().putExtra("time_tv", timeTv))
            finish()
        }
    }

    override fun initData() {
    }
}
