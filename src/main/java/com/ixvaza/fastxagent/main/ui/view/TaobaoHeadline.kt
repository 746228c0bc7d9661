/*
 * setData rebuilds one single-line TextView per headline inside the ViewFlipper and flips only
 * when there are at least two. The click handler maps the displayed child index back into the same
 * list, so the children and mData must stay in step.
 */
package com.ixvaza.fastxagent.main.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.main.repository.bean.HeadlineBean

/**
 * 首页公告滚动条: shows one headline title at a time and flips to the next every few seconds.
 * A tap reports the headline on show.
 */
class TaobaoHeadline(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    private var mData: List<HeadlineBean>? = null
    private var mClickListener: HeadlineClickListener? = null

    init {
        // The interval is in milliseconds: 3000 shows a new title every three seconds.
        setFlipInterval(3000)
        setOnClickListener {
            val data = mData
            // The bounds check covers an empty list, where displayedChild is 0 but there is no
            // item to report.
            if (data != null && displayedChild < data.size) {
                mClickListener?.onHeadlineClick(data[displayedChild])
            }
        }
    }

    fun setHeadlineClickListener(listener: HeadlineClickListener) {
        mClickListener = listener
    }

    fun setData(data: List<HeadlineBean>?) {
        mData = data
        // Flipping stops first and restarts only after all the new views are added.
        stopFlipping()
        removeAllViews()
        data?.forEach {
            val tv = TextView(context)
            tv.text = it.title
            tv.setSingleLine()
            tv.ellipsize = TextUtils.TruncateAt.END
            tv.gravity = Gravity.CENTER_VERTICAL
            tv.textSize = 14f
            tv.setTextColor(resources.getColor(R.color.black_tex))
            addView(tv, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // A single headline stays still; null or empty data leaves an empty, stopped flipper.
        if (childCount > 1) startFlipping()
    }

    interface HeadlineClickListener {
        fun onHeadlineClick(item: HeadlineBean?)
    }
}
