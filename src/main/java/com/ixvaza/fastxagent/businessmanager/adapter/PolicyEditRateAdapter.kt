/*
 * Shows policy rates for editing, using the same heading rows, TYPE_TITLE and TitleHolder as
 * MyPolicyRateAdapter, plus one EditText row per rate. Each EditHolder's TextWatcher writes typed
 * text back into the bean it currently holds. onBindViewHolder clears that bean while it fills in
 * the text, so only the user's typing changes the list. The edited list is mList itself, so
 * callers read the entered rates from its value fields.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

/**
 * Editable policy rates: rows keyed "titleView" are group headings; on the other rows the typed
 * rate goes into value (shown from detail.now until edited).
 */
class PolicyEditRateAdapter : BaseRecyclerAdapter<PolicyInfoRateResult.PublicListBean, RecyclerView.ViewHolder>() {

    /**
     * As in MyPolicyRateAdapter, the empty check comes first and a key of "titleView" picks the
     * heading type; all other rows are editable.
     */
    override fun getItemViewType(position: Int): Int = when {
        isEmptyData -> TYPE_EMPTY_VIEW_HOLDER
        "titleView" == mList[position].key -> MyPolicyRateAdapter.TYPE_TITLE
        else -> TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int = if (isEmptyData) 1 else mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_EMPTY_VIEW_HOLDER -> EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
            MyPolicyRateAdapter.TYPE_TITLE -> MyPolicyRateAdapter.TitleHolder(inflater.inflate(R.layout.item_policy_rate_title, parent, false))
            else -> EditHolder(inflater.inflate(R.layout.item_policy_edit_rate, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyPolicyRateAdapter.TitleHolder) {
            holder.titleTv?.text = mList[position].name
        } else if (holder is EditHolder) {
            val data = mList[position]
            // setText fires afterTextChanged synchronously, so the bean is cleared first.
            // Otherwise, on a recycled holder, the new text would be written into the previous
            // row's bean. Example: with value null and detail.now "0.60", the field shows "0.60"
            // while value stays null; the bean is set again only after setText, so later typing is
            // stored.
            holder.bean = null
            holder.nameTv?.text = data.name
            holder.rateEt?.setText(data.value ?: data.detail?.now)
            holder.bean = data
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无数据"
        }
    }

    inner class EditHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView? = itemView.findViewById(R.id.item_policy_edit_rate_name)
        val rateEt: EditText? = itemView.findViewById(R.id.item_policy_edit_rate_et)
        /** The row being edited; null while binding so setText does not write back. */
        var bean: PolicyInfoRateResult.PublicListBean? = null

        init {
            rateEt?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // s is the whole field text. Clearing the field stores "" rather than null, so
                    // on the next bind that row shows "" instead of falling back to detail.now.
                    bean?.value = s?.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }
}
