/*
 * Renders profit-detail records as RecyclerView rows, or a single placeholder row when isEmptyData
 * is set. getItemCount and getItemViewType both branch on isEmptyData. onCreateViewHolder turns
 * the view type into a ProfitDetailHolder or an EmptyView. onBindViewHolder then fills that
 * holder's text views from the bean at the row's position, turning coded fields into labelled
 * text.
 */
package com.ixvaza.fastxagent.mine.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.mine.repository.bean.ProfitDetailBean

class ProfitDetailAdapter (private val mContext: Context) : BaseRecyclerAdapter<ProfitDetailBean, RecyclerView.ViewHolder>() {


    /**
     * This must agree with getItemCount: while isEmptyData is true, the adapter reports one row of
     * type TYPE_EMPTY_VIEW_HOLDER, so mList is never indexed for it.
     */
    override fun getItemViewType(position: Int): Int = if (isEmptyData) TYPE_EMPTY_VIEW_HOLDER else TYPE_VIEW_HOLDER

    override fun getItemCount(): Int {
        return if (isEmptyData) 1 else mList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_VIEW_HOLDER -> {

                val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_profit_detail, parent, false)

                return ProfitDetailHolder(view)
            }
            TYPE_EMPTY_VIEW_HOLDER -> {
                // The empty layout is inflated with no parent, so the layout_* attributes on its
                // root are not applied.
                val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)

                return EmptyView(view)
            }
            else -> {
                // Any view type other than the two known ones falls back to the normal row layout.
                val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_profit_detail, parent, false)

                return ProfitDetailHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is ProfitDetailHolder -> {

                // Indexing mList directly relies on this branch only running for
                // ProfitDetailHolder, which onCreateViewHolder creates only for the non-empty view
                // type.
                val bean: ProfitDetailBean? = mList!![position]

                holder.id?.text = bean?.merno

                holder.name?.text = bean?.merName


                // substring(0,10) takes the first ten characters of createdate as the date.
                // substring(11) below skips index 10, the separator, and keeps the rest as the
                // time.
                holder.data_time?.text = "交易日期："+bean?.createdate?.substring(0,10)

                holder.time?.text ="交易时间："+bean?.createdate?.substring(11)

                // payType codes map to labels: "0" is card or QuickPass (see quickPay), "2"
                // WeChat, "3" Alipay and "4" UnionPay QR code; anything else, including null, is
                // unknown.
                if("0" == bean!!.payType){
                    // A null quickPay becomes "", which is not "0", so it shows 云闪付; only "0"
                    // shows 刷卡.
                    holder.type?.text ="交易类型："+if((bean.quickPay?:"")=="0")"刷卡" else "云闪付"
                }else if("2" == bean!!.payType){
                    holder.type?.text ="交易类型：微信"
                }else if("3" == bean!!.payType){
                    holder.type?.text ="交易类型：支付宝"
                }else if("4" == bean!!.payType){
                    holder.type?.text ="交易类型：银联二维码"
                }else{
                    holder.type?.text ="交易类型：未知"
                }

                // Only cardType "1" shows debit (借记卡); null or any other value shows credit (贷记卡).
                holder.card_type?.text = "卡类型："+if((bean.cardType ?:"") == "1")"借记卡" else "贷记卡"


                holder.money?.text = "交易金额："+bean.amount

                holder.service_charge?.text = "手续费："+bean.merCharge


                // A posType outside 0, 1, 2 and 4, including null, shows the unknown label.
                when {
                    bean.posType == "0" || bean.posType == "2" -> holder.terminal_type?.text ="终端类型：传统POS"
                    bean.posType == "1" -> holder.terminal_type?.text ="终端类型：Mpos"
                    bean.posType == "4" -> holder.terminal_type?.text ="终端类型：电签POS"
                    else -> holder.terminal_type?.text ="终端类型：未知"
                }

                // These values are appended by string concatenation, so a null property shows as
                // the text "null" after its label.
                holder.addlevelTaxProfit?.text = "本级附加费收益："+ bean.addlevelTaxProfit
                holder.levelTaxProfit?.text = "本级收益："+ bean.levelTaxProfit
                holder.taxTjProfit?.text = "高签收益："+ bean.taxTjProfit

            }


            is EmptyView -> holder.emptyTextView.text = "暂无记录"
        }

    }

    /**
     * Each view is looked up once, when the holder is created, so binding does no lookups.
     * onBindViewHolder sets only some of these views, and the rest keep their layout text.
     */
    inner class ProfitDetailHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        val id = itemView.findViewById<TextView>(R.id.item_profit_detail_id)

        val name = itemView.findViewById<TextView>(R.id.item_profit_detail_name)

        val time = itemView.findViewById<TextView>(R.id.item_profit_detail_time)

        val money = itemView.findViewById<TextView>(R.id.item_profit_detail_money)

        val card_type = itemView.findViewById<TextView>(R.id.item_profit_detail_card_type)

        val type = itemView.findViewById<TextView>(R.id.item_profit_detail_pay_type)

        val service_charge = itemView.findViewById<TextView>(R.id.item_profit_detail_service_charge)

        val profit = itemView.findViewById<TextView>(R.id.item_profit_detail_profit)

        val terminal_type = itemView.findViewById<TextView>(R.id.item_profit_detail_terminal_type)

        val data_time = itemView.findViewById<TextView>(R.id.item_profit_data_time)

        val profit_money = itemView.findViewById<TextView>(R.id.item_profit_detail_profit_money)


        val addlevelTaxProfit = itemView.findViewById<TextView>(R.id.item_profit_detail_addlevelTaxProfit)

        val levelTaxProfit = itemView.findViewById<TextView>(R.id.item_profit_detail_levelTaxProfit)

        val belowTaxProfit = itemView.findViewById<TextView>(R.id.item_profit_detail_below_tax_profit)

        val addbelowTaxProfit = itemView.findViewById<TextView>(R.id.item_profit_detail_addbelow_tax_profit)

        val belongAgent = itemView.findViewById<TextView>(R.id.item_profit_belong_agent)

        val snNum = itemView.findViewById<TextView>(R.id.item_profit_sn_num)

        val taxTjProfit = itemView.findViewById<TextView>(R.id.item_profit_detail_taxTjProfit)

    }

}
