/*
 * Displays daily trade records in a RecyclerView as expandable cards, one per record, or as a
 * single empty-state row when the base adapter has no data. Each record is serialised to JSON and
 * read back as a map. Selected fields are copied in a fixed order, and each one becomes a
 * title/value row built in code inside the card. A parallel list, numList, keeps one expand flag
 * and row offset per position: getItemCount creates it, binding reads it, and the card's toggle
 * flips it and redraws the list. Tapping a card passes its record to the listener.
 */
package com.ixvaza.fastxagent.bill.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.bill.repository.bean.DailyTradeQueryBean
import com.ixvaza.fastxagent.bill.repository.bean.DailyTradeRecord
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.component.util.JsonUtils
import com.ixvaza.fastxagent.component.util.VerifyUtils
import com.ixvaza.fastxagent.uikit.util.ViewUtils

class DailyTradeQueryAdapter(private val mListener: OnRecycleItemClickListener<DailyTradeRecord>) : BaseRecyclerAdapter<DailyTradeRecord, RecyclerView.ViewHolder>() {
    /**
     * Per-position display state matched by index with mList: isShow is the expand flag, and num
     * is the starting value for the four-row limit.
     */
    var numList:ArrayList<DailyTradeQueryBean>?=null
    /**
     * Stays true until getItemCount has built numList for a non-empty list, because the flag is
     * only cleared inside the loop.
     */
    var init=true
    override fun getItemViewType(position: Int): Int {
        if (isEmptyData) {
            return TYPE_EMPTY_VIEW_HOLDER
        }
        return TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        // The first call with data replaces numList with one collapsed entry (isShow false, num 0)
        // for each record.
        if (init){
            numList= ArrayList()
            numList!!.clear()
            for (i in mList){
                init=false
                var bean=DailyTradeQueryBean()
                bean.isShow=false
                bean.num=0
                numList!!.add(bean)
            }
        }else{
            for (i in mList){
                init=false
                var bean=DailyTradeQueryBean()
                bean.isShow=false
                bean.num=0
                numList?.add(bean)
            }
        }
        // An empty list still reports a count of 1, so the empty-state holder gets drawn.
        return if (isEmptyData) 1 else mList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TradeRecordHolder) {
            val bean = mList!![position]
            // Round-tripping through JSON turns the record into a string map, so fields can be
            // picked by name.
            val hashMap = JsonUtils.JsonToMap(JsonUtils.beanToJson(bean))
            val newHashMap = LinkedHashMap<String, String>()
            // The LinkedHashMap keeps this insertion order, so it sets the row order; absent
            // fields are skipped.
            if (hashMap["amount"] != null) newHashMap["amount"] = hashMap["amount"]!!
            if (hashMap["simMoney"] != null) newHashMap["simMoney"] = hashMap["simMoney"]!!
            if (hashMap["settleState"] != null) newHashMap["settleState"] = hashMap["settleState"]!!
            if (hashMap["merno"] != null) newHashMap["merno"] = hashMap["merno"]!!
            if (hashMap["serial"] != null) newHashMap["serial"] = hashMap["serial"]!!
            if (hashMap["cardtype"] != null) newHashMap["cardtype"] = hashMap["cardtype"]!!
            if (hashMap["pan"] != null) newHashMap["pan"] = hashMap["pan"]!!
            if (hashMap["msgtype"] != null) newHashMap["msgtype"] = hashMap["msgtype"]!!
            if (hashMap["charge"] != null) newHashMap["charge"] = hashMap["charge"]!!
            if (hashMap["settType"] != null) newHashMap["settType"] = hashMap["settType"]!!
            // The voucher amount is shown only when it parses as a number above zero: "0.00" is
            // left out, "1.5" is shown, and a non-numeric value throws and is ignored.
            if (!VerifyUtils.isNullOrEmpty(hashMap["vouCharge"])) {
                try {
                    if (hashMap["vouCharge"]?.toDouble()!! > 0) {
                        newHashMap["vouCharge"] = hashMap["vouCharge"]!!
                    }
                } catch (e: Exception) {
                }

            }
            holder.time?.text = bean.localdate
            //清空layout
            holder.tradeLayout?.removeAllViews()
            // A missing state entry counts as collapsed; when expanded, the card shows the
            // collapse label and turns the arrow 180 degrees.
            val shown = numList?.getOrNull(position)?.isShow == true
            holder.details?.text = if (shown) "收起" else "展开查看更多"
            holder.iv?.rotation = if (shown) 180f else 0f
            // Flips this position's flag and then redraws every row, so the rows, label and arrow
            // are rebuilt from the new state.
            holder.details_ll?.setOnClickListener {
                val bean = numList?.get(position)
                if (bean?.isShow!!){
                    bean?.isShow=false
                    holder.details?.text="展开查看更多"
                    holder.iv?.setImageResource(R.drawable.expand_arrow)
                }else{
                    bean?.isShow=true
                }
                notifyDataSetChanged()
            }
            if (numList != null) {
                // The counter starts at the entry's num (0 as built) and goes up once per field,
                // so the first four fields always get rows and later ones appear only while
                // expanded. With every field present and the card collapsed, the rows are amount,
                // simMoney, settleState and merno; if amount is absent, serial becomes the fourth.
                var number=numList?.get(position)?.num as Int
                for (key in newHashMap.keys) {
                    number++
                    if(number<=4) {
                        addLayout(key,newHashMap,holder)
                    }else{
                        val getBean = numList!![position]
                        if (getBean.isShow!!){
                            addLayout(key,newHashMap,holder)
                        }
                    }
                }
            }
        }else if (holder is EmptyView) {
            holder.emptyTextView.text = "暂无记录"
        }
    }
    // 添加布局的方法
    fun addLayout(key:String,newHashMap: Map<String, String>,holder:TradeRecordHolder){
        val titleLayout = RelativeLayout(AppContext.get())
        titleLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val titleTv = TextView(AppContext.get())
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, ViewUtils.dip2px(AppContext.get(), 10f), 0, ViewUtils.dip2px(AppContext.get(), 10f))
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        titleTv.layoutParams = params
        titleTv.setTextColor(AppContext.get().resources.getColor(R.color.black_tex))
        val isBold = if ("settleState" == key) true else false
        titleTv.textSize = if (isBold) 16f else 15f
        titleTv.text = getKeyName(key)
        val contentTv = TextView(AppContext.get())
        val contentPrams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentPrams.setMargins(0, ViewUtils.dip2px(AppContext.get(), 10f), 0, ViewUtils.dip2px(AppContext.get(), 10f))
        contentPrams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        contentTv.layoutParams = contentPrams
        val isRig = if ("settleState" == key || "amount" == key) true else false
        contentTv.setTextColor(AppContext.get().resources.getColor(if (isRig) R.color.colorPrimary else R.color.black_tex))
        contentTv.textSize = if (isRig) 16f else 15f
        contentTv.text = newHashMap[key]
        titleLayout.addView(titleTv)
        titleLayout.addView(contentTv)
        // A localdate key never gets a row, because the date already goes into the card's time
        // field.
        if ("localdate" != key) {
            holder?.tradeLayout?.addView(titleLayout)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trade_query_list, parent, false)
            return TradeRecordHolder(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trade_query_list, parent, false)
            return TradeRecordHolder(view)
        }
    }

    inner class TradeRecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tradeLayout: LinearLayout? = itemView.findViewById(R.id.id_item_trade_query_layout)
        val details:TextView?=itemView.findViewById(R.id.id_item_trade_query_statistics_details)
        val time:TextView?=itemView.findViewById(R.id.id_item_trade_query_statistics_time)
        val details_ll:LinearLayout?=itemView.findViewById(R.id.id_item_trade_query_statistics_details_ll)
        val iv:ImageView?=itemView.findViewById(R.id.id_item_trade_query_statistics_details_arrow)
        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is -1 when the holder has no position, so this bounds check
                // stops stale or removed rows from calling the listener.
                if (position >= 0 && position < (mList?.size ?: 0)) {
                    mListener.onItemClick(itemView, position, mList!!.get(position))
                }
            }
        }
    }
    /**
     * Maps a field key to its Chinese display label; an unknown key is shown as the raw key.
     */
    fun getKeyName(key: String): String{
        var keyName = ""
        when (key) {
            "msgtype" -> keyName = "交易类型"
            "amount" -> keyName = "交易金额"
            "charge" -> keyName = "手续费金额"
            "serial" -> keyName = "交易流水号"
            "pan" -> keyName = "卡号"
            "cardtype" -> keyName = "卡类型"
            "merno" -> keyName = "商户号"
            "settType" -> keyName = "结算类型"
            "simMoney" -> keyName = "通讯服务"
            "profit" -> keyName = "收益金额"
            "settleState" -> keyName = "出款状态"
            "vouCharge" -> keyName = "抵用券金额"
            "localdate" -> keyName = "交易时间"
            else -> keyName = key
        }
        return keyName
    }
}
