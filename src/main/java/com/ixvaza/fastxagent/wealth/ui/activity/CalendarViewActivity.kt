package com.ixvaza.fastxagent.wealth.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_calendar_view.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Picks one day: tapping a day, or the title's confirm for the day shown selected (today at first).
 * Returns RESULT_OK with "time_tv" as "yyyy.MM.dd" (callers turn the dots into dashes).
 */
class CalendarViewActivity : BaseActivity() {

    override fun layoutID() = R.layout.activity_calendar_view

    override fun initView() {
        setCenterTitle(R.string.text_select_date)
        setLeftImageView(R.drawable.icon_nav_back)
        setRightTextView(R.string.text_confirm_date)
    }

    override fun initListener() {
        id_activity_calendar_view?.setOnDateChangeListener { _, year, month, dayOfMonth ->
            back(String.format(Locale.US, "%04d.%02d.%02d", year, month + 1, dayOfMonth))
        }
        setBtnRightListener(View.OnClickListener {
            back(SimpleDateFormat("yyyy.MM.dd", Locale.US).format(Date(id_activity_calendar_view.date)))
        })
    }

    override fun initData() {
    }

    private fun back(timeTv: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("time_tv", timeTv))
        finish()
    }
}
