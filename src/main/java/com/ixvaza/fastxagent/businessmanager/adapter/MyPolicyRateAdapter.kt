/*
 * Shows policy rates as a read-only list that mixes heading rows with name-and-value rows, or a
 * single placeholder row while the base class reports empty data. The view type is chosen per row
 * from the key field, and onCreateViewHolder inflates the matching layout for that type.
 * TitleHolder and TYPE_TITLE are also used by PolicyEditRateAdapter, so changing either affects
 * both lists.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PolicyInfoRateResult
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter

/**
 * Read-only policy rates: rows keyed "titleView" are group headings (name), the others show name
 * and value, or detail.now when value is null.
 */
class MyPolicyRateAdapter : BaseRecyclerAdapter<PolicyInfoRateResult.PublicListBean, RecyclerView.ViewHolder>() {

    /**
     * isEmptyData is checked first, so the placeholder row never indexes mList. The literal comes
     * first in the comparison, so a null key falls through to a rate row.
     */
    override fun getItemViewType(position: Int): Int = when {
        isEmptyData -> TYPE_EMPTY_VIEW_HOLDER
        "titleView" == mList[position].key -> TYPE_TITLE
        else -> TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int = if (isEmptyData) 1 else mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_EMPTY_VIEW_HOLDER -> EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
            TYPE_TITLE -> TitleHolder(inflater.inflate(R.layout.item_policy_rate_title, parent, false))
            else -> RateHolder(inflater.inflate(R.layout.item_my_policy_item_two, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleHolder) {
            // A heading shows only the name; its value and detail are ignored.
            holder.titleTv?.text = mList[position].name
        } else if (holder is RateHolder) {
            val data = mList[position]
            holder.nameTv?.text = data.name
            // Example: value "0.38" shows "0.38"; a null value with detail.now "0.60" shows
            // "0.60"; if both are null, the value view is left empty.
            holder.valueTv?.text = data.value ?: data.detail?.now
        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    /**
     * A nested class rather than an inner one, so PolicyEditRateAdapter can create it without an
     * instance of this adapter.
     */
    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView? = itemView.findViewById(R.id.item_policy_rate_title)
    }

    class RateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView? = itemView.findViewById(R.id.item_my_policy_one_name)
        val valueTv: TextView? = itemView.findViewById(R.id.item_my_policy_one_value)
    }

    companion object {
        /**
         * Must differ from TYPE_EMPTY_VIEW_HOLDER and TYPE_VIEW_HOLDER, because onCreateViewHolder
         * chooses the holder by this number alone.
         */
        const val TYPE_TITLE = 3
    }
}
