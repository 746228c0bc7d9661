/*
 * Shows AccountsListBean entries as account-detail rows, or a single empty-state row when there is
 * no data. getItemViewType and getItemCount both depend on the base adapter's isEmptyData, so an
 * empty list produces exactly one row of TYPE_EMPTY_VIEW_HOLDER. onCreateViewHolder builds the
 * holder that matches the type. onBindViewHolder dispatches on the holder's class, giving the
 * empty row a fixed caption and filling an item row from mList[position].
 */
package com.ixvaza.fastxagent.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.mine.repository.bean.request.AccountsListBean

class AccountDetailAdapter(context:Context) : BaseRecyclerAdapter<AccountsListBean, RecyclerView.ViewHolder>() {

    private var mContext:Context

    init {
        mContext= context
    }




    /**
     * Every position gets the same type, so the list is either all item rows or the single empty
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER
        else BaseRecyclerAdapter.TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // The count of 1 reserves position 0 for the empty-state row when there is no data.
        return if (isEmptyData) 1
        else mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when(viewType) {
            BaseRecyclerAdapter.TYPE_VIEW_HOLDER -> {
                var view: View = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_account_detail, parent, false)
                return AccountDetailHolder(view)
            }
            BaseRecyclerAdapter.TYPE_EMPTY_VIEW_HOLDER ->{
                var view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
                return BaseRecyclerAdapter.EmptyView(view)
            }
            else -> {
                // Unknown view types fall back to an item row, so a holder is always returned.
                var view: View = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_account_detail, parent, false)
                return AccountDetailHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatching on the holder class keeps the empty row from indexing into mList, which has
        // no element for it.
        when (holder) {

            is BaseRecyclerAdapter.EmptyView -> {
                holder.emptyTextView.text = "暂无记录"
            }

            is AccountDetailHolder -> {

                var bean = mList[position]

                // Only an icon of exactly "+" selects the income drawable; any other value,
                // including null, shows the expense drawable.
                if(bean.icon == "+"){
                    holder.iv?.setImageResource(R.drawable.account_detail_income)
                }else{
                    holder.iv?.setImageResource(R.drawable.account_detail_expend)
                }

                holder.nameTv?.text = bean.typeName

                // A merType of "0", "1" or "4" prefixes the type name with a POS label; any other
                // merType leaves the name unchanged, so merType "1" with typeName X shows "MPOS
                // X".
                if("0" == bean.merType){
                    holder.nameTv?.text = "传统POS ${holder.nameTv?.text.toString()}"
                }else if("1" == bean.merType){
                    holder.nameTv?.text = "MPOS ${holder.nameTv?.text.toString()}"
                }else if("4" == bean.merType){
                    holder.nameTv?.text = "电签POS ${holder.nameTv?.text.toString()}"
                }

                holder.state?.text = bean.statusName
                holder.time?.text = bean.createTime
                // The sign and amount are joined as strings, so icon "+" with amount "12.50"
                // displays "+12.50".
                holder.money?.text = "${bean.icon}${bean.amount}"
            }


        }
    }

    /**
     * The views are held as nullable and every bind uses safe calls, so a layout missing one of
     * these ids just leaves that field blank.
     */
    inner class AccountDetailHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView?
        val nameTv: TextView?
        val time: TextView?
        val money: TextView?
        val state: TextView?

        init {

            iv = itemView.findViewById(R.id.item_account_detail_iv)
            nameTv = itemView.findViewById(R.id.item_account_detail_name)
            time = itemView.findViewById(R.id.item_account_detail_time)
            money = itemView.findViewById(R.id.item_account_detail_money)
            state = itemView.findViewById(R.id.item_account_detail_state)
        }
    }
}
