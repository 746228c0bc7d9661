/*
 * A RelativeLayout that inflates web_empty_layout into itself, shows an error text and passes taps
 * on the refresh image to one registered listener.
 */
package com.ixvaza.fastxagent.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.util.NoDoubleClickListener

/**
 * Web网络加载空白页
 */
class WebEmptyView : RelativeLayout {

    /**
     * Null until setClickRefreshListener is called, and taps made before that do nothing.
     */
    private var mClickRefreshListener: OnClickRefreshListener? = null

    /**
     * Both constructors require attrs and pass them on to init.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }


    private fun init(context: Context, attrs: AttributeSet) {
        // With attachToRoot set to true, the inflated children belong to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.web_empty_layout, this, true)

        findViewById<ImageView>(R.id.id_view_empty_layout_click_refresh)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mClickRefreshListener?.onRefresh()
            }
        })


    }

    /**
     * 设置空布局显示
     */
    fun setErrorTextView(emptyText: String) {
        // Does nothing if the layout has no view with this id, because of the safe call.
        findViewById<TextView>(R.id.id_view_empty_layout_fali_text)?.text = emptyText
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public fun setClickRefreshListener(clickRefreshListener: OnClickRefreshListener) {
        mClickRefreshListener = clickRefreshListener
    }

    interface OnClickRefreshListener {
        fun onRefresh()
    }
}
