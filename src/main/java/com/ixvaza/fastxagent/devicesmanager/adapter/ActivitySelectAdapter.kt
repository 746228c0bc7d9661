/*
 * Shows a list of ActListBean entries, each row with a formatted activity name and a checked or
 * unchecked icon, and hands a tapped row's position and bean to the listener given in the
 * constructor. When isEmptyData is set, getItemViewType and getItemCount switch the list to a
 * single placeholder row, which onCreateViewHolder builds as an EmptyView. The icon only reflects
 * isChecked, and the adapter never changes that flag, so a toggle shows only after the bean is
 * changed elsewhere and the row is bound again.
 */
package com.ixvaza.fastxagent.devicesmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.devicesmanager.repository.bean.response.ActListResult

class ActivitySelectAdapter(private val mListener: OnRecycleItemClickListener<ActListResult.ActListBean>) : BaseRecyclerAdapter<ActListResult.ActListBean, RecyclerView.ViewHolder>() {


    /**
     * Every position gets the same type: the placeholder type while isEmptyData holds, else the
     * row type. onCreateViewHolder branches on this value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER
    }

    /**
     * Empty mode reports exactly one item so the placeholder has a position 0 to bind; otherwise
     * there is one row per element in mList.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both icon branches set a resource explicitly because a recycled holder keeps the icon
        // from the row it showed before.
        if (holder is AgentManagerHolder){
            val data = mList[position]
            holder.tvName?.run {
                // The activity name is passed as a format argument to text_activity_name rather
                // than shown raw.
                this.text = AppContext.get().getString(R.string.text_activity_name,data.actName)
            }
            if (data.isChecked){//选中
                holder.imgSelect?.run {
                    this.setImageResource(R.drawable.icon_merchant_surcharge_checked)
                }
            }else{//未选中
                holder.imgSelect?.run {
                    this.setImageResource(R.drawable.icon_merchant_surcharge_unchecked)
                }
            }
        }else if (holder is EmptyView){
            holder.emptyTextView.text = "暂无活动"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //重写了getItemViewType这里拿到的ViewType就不再是当前的position了，而是getItemViewType方法的返回值。前提是你重写了的话。
        return if (viewType == TYPE_VIEW_HOLDER) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_activity_select, parent, false)
            AgentManagerHolder(itemView)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated with the app context and a null parent, so it gets no
            // layout params from the RecyclerView.
            val emptyView:View = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            EmptyView(emptyView)
        } else {
            // Any view type other than the two known ones still gets an ordinary row holder.
            val agentDetailView = LayoutInflater.from(parent.context).inflate(R.layout.item_activity_select, parent, false)
            AgentManagerHolder(agentDetailView)
        }
    }

    /**
     * Views are looked up once per holder. Both are nullable, so a layout lacking an id leaves
     * that part unset instead of throwing.
     */
    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView? = itemView.findViewById(R.id.id_activity_name)
        val imgSelect:ImageView? = itemView.findViewById(R.id.id_activity_select_img)
        init {
            itemView.setOnClickListener {
                // The position is read at click time rather than captured at bind. It is -1 while
                // a change is pending, and the range check filters that out along with positions
                // past the current list.
                val pos = adapterPosition
                if (pos >= 0 && pos < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, pos, mList.get(pos))
                }
            }
        }
    }
}
