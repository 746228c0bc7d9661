/*
 * Binds a list of BusinessInfoBean records to RecyclerView rows, or to a single placeholder row
 * when the base adapter reports empty data. getItemViewType and getItemCount both branch on
 * isEmptyData, so the row count and the view type always agree. onCreateViewHolder builds either
 * an AgentManagerHolder or an EmptyView, and onBindViewHolder fills whichever it receives from
 * mList by position. Numeric status and nature codes become labels, and status 4 reveals the
 * remarks block. Tapping a row passes the row view, its position and its bean to the listener
 * given at construction.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.BusinessInfoBean
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener

/**
 * 商户管理Adapter
 */
class BusinessManagerAdapter(
        private val mListener: OnRecycleItemClickListener<BusinessInfoBean>,
        private var type: Int?) : BaseRecyclerAdapter<BusinessInfoBean, RecyclerView.ViewHolder>() {
    /**
     * Every position gets the same type, so in empty mode the single reported row becomes the
     * placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    /**
     * Empty mode reports exactly one row for the placeholder; otherwise there is one row per
     * element of mList.
     */
    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }
    /**
     * Any view type other than the two known ones falls back to the normal row layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            // Passing the parent with attachToRoot false gives the row RecyclerView layout params
            // without attaching it, which RecyclerView does itself.
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_business_manager_list, viewGroup, false)
            return AgentManagerHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The placeholder is inflated from the application context with no parent.
            val emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(emptyView)
        } else {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_business_manager_list, viewGroup, false)
            return AgentManagerHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder : RecyclerView.ViewHolder , position : Int){

        if(viewHolder is AgentManagerHolder) {
            // Indexing mList by position is sound here because outside empty mode getItemCount
            // equals mList.size.
            val model = mList[position]
            viewHolder.tvName?.text = AppContext.get().getString(R.string.text_item_business_name_lable,model.merName)
            viewHolder.tvNum?.text = model.merno
            // A null status is treated as 0, which has no entry in either table and so yields an
            // empty label.
            viewHolder.tvStatus?.text =getStatusText(model.merStatus ?: 0,model.merNature)
            // Nature 2, any unlisted value and null all show the same label.
            viewHolder.tvType?.text = when (model.merNature) {
                0 -> AppContext.get().getString(R.string.text_enterprise)
                1 -> AppContext.get().getString(R.string.text_business)
                2 -> AppContext.get().getString(R.string.text_business_person)
                else -> AppContext.get().getString(R.string.text_business_person)
            }
            viewHolder.tvTime?.text = "${model.addDate}  ${model.addTime}"
            // Both branches set visibility because holders are recycled, so a row that once showed
            // remarks would otherwise keep them visible.
            if((model.merStatus?:0) == 4) {
                viewHolder.layoutRepulseCause?.visibility = View.VISIBLE
                viewHolder.tvRepulseCause?.text = model.remarks
            }else{
                viewHolder.layoutRepulseCause?.visibility = View.GONE
            }
            viewHolder.transactionMoney?.text = model.amount
            viewHolder.snNum?.text = model.sn

        }else if(viewHolder is BaseRecyclerAdapter.EmptyView){
            viewHolder.emptyTextView.setText("暂无记录")
        }
    }

    // 商户性质为 0 或 2 时使用另一套步骤名称
    fun getStatusText(status: Int,type:Int?): String {
       // Nature chooses the table. Status 8 shows 上传资质 for nature 0 or 2 but 商户信息 otherwise; 7 has
       // a label only in the first table and 1 only in the second; anything unmatched gives "".
       if(type == 0 || type == 2){
           return when (status) {
               6 -> "商户信息"
               7 -> "结算信息"
               8 -> "上传资质"
               9 -> "费率信息"
               else -> ""
           }
       }else{
           return when (status) {
               6 -> "信息认证"
               8 -> "商户信息"
               9 -> "人脸认证"
               1 -> "注销"
               else -> ""
           }}

    }

    /**
     * Maps the string codes "6" to "9" to step labels; any other string, including "", returns "".
     */
    fun getStepText(step: String): String {
        return when (step) {
            "6" -> "信息认证"
            "7" -> "信用卡认证"
            "8" -> "费率信息"
            "9" -> "人脸认证"
            else -> ""
        }
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets text and
     * visibility.
     */
    inner class AgentManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView?
        val tvStatus: TextView?
        val tvNum: TextView?
        val tvType: TextView?
        val tvTime: TextView?
        val settlement_rl: RelativeLayout
        val settlement: TextView
        val tvRepulseCause: TextView?
        val layoutRepulseCause: LinearLayout?
        val transactionMoney: TextView
        val snNum : TextView

        init {
            tvName = itemView.findViewById(R.id.id_item_business_manager_name)
            tvStatus = itemView.findViewById(R.id.id_item_business_manager_status)
            tvNum = itemView.findViewById(R.id.id_item_business_manager_num)
            tvType = itemView.findViewById(R.id.id_item_business_manager_type)
            tvTime = itemView.findViewById(R.id.id_item_business_manager_time)
            settlement_rl = itemView.findViewById(R.id.id_item_business_manager_settlement_rl)
            settlement = itemView.findViewById(R.id.id_item_business_manager_settlement)

            itemView.setOnClickListener {

                // The position is read at click time rather than bind time, so it follows later
                // inserts and moves.
                val position = adapterPosition
                // The range check drops NO_POSITION (-1), reported while an update is pending, and
                // any index past the end of the list.
                if (position in 0 until (mList?.size ?: 0)) {
                    mListener?.onItemClick(itemView, position, mList[position])
                }
            }
            tvRepulseCause = itemView.findViewById(R.id.id_item_business_repulse_cause)
            layoutRepulseCause = itemView.findViewById(R.id.id_item_business_repulse_cause_layout)
            transactionMoney = itemView.findViewById(R.id.id_item_business_all_transaction_money)
            snNum = itemView.findViewById(R.id.id_item_business_sn_num)
        }
    }
}
