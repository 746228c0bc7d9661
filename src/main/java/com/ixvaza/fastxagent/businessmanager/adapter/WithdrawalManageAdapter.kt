/*
 * Lists withdrawal applications in a RecyclerView, using mList and isEmptyData from
 * BaseRecyclerAdapter. When isEmptyData is true, the adapter reports a single row of the empty
 * view type, so an empty list still shows a placeholder. Otherwise each entry in mList gets a row
 * holder that shows its status label, agent name and apply time. Tapping a row passes the view,
 * its position and its item to the listener given in the constructor.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.mine.repository.bean.WithdrawalManageListItemResult

class WithdrawalManageAdapter(private val mListener: OnRecycleItemClickListener<WithdrawalManageListItemResult>) : BaseRecyclerAdapter<WithdrawalManageListItemResult, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData)
            TYPE_EMPTY_VIEW_HOLDER
        else
            TYPE_VIEW_HOLDER
    }

    /**
     * Must agree with getItemViewType. With no data the count is 1, not 0, so position 0 maps to
     * the empty holder and mList is never indexed.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData)
            1
        else
            mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.withdrawal_manage_item, parent, false)
            return RiskManagementHoldel(root)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated with the application context and no parent, unlike the
            // item rows, which use the parent's context.
            val root = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(root)
        } else {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.withdrawal_manage_item, parent, false)
            return RiskManagementHoldel(root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RiskManagementHoldel) {
            val riskManagementListItemResult = mList[position]

            // Status strings "0", "1" and "2" each pick a fixed label; any other value sets no
            // text here.
            when(riskManagementListItemResult.status) {
                "0"->{
                    holder.stateTv?.text = "通过"
                }
                "1"->{
                    holder.stateTv?.text = "驳回"
                }
                "2"->{
                    holder.stateTv?.text = "待审核"
                }
            }

            holder.nameTv?.text = riskManagementListItemResult.agentName
            holder.timeTv?.text = riskManagementListItemResult.applyTime

        } else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }

    inner class RiskManagementHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var stateTv: TextView? = null
        var nameTv: TextView? = null
        var timeTv: TextView? = null

        init {
            stateTv = itemView.findViewById(R.id.withdrawal_manage_item_state)
            nameTv = itemView.findViewById(R.id.withdrawal_manage_item_name)
            timeTv = itemView.findViewById(R.id.withdrawal_manage_item_time)

            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // adapterPosition can be -1 while the row is being laid out or removed, so the
                    // range check keeps mList[position] in bounds. A null mList counts as size 0,
                    // and the click is then not forwarded.
                    val position = adapterPosition
                    if (position >= 0 && position < mList?.size ?: 0) {
                        mListener.onItemClick(itemView, position, mList[position])
                    }
                }

            })
        }
    }
}
