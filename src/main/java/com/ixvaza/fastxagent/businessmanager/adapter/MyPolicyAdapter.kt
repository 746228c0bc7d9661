/*
 * Renders a RecyclerView list of policy rate entries, one card per item, or a single placeholder
 * row when the inherited data list is empty. getItemViewType and getItemCount both check the
 * inherited isEmptyData flag, so an empty list gives a count of one and the empty view type.
 * onCreateViewHolder then picks the holder by that type, and onBindViewHolder fills it. Binding
 * reads each bean from the inherited mList, chooses a title from the bean's type code, and builds
 * one or two labelled lines per rate group. It hides a line whose values are empty and hides the
 * whole group when both lines are empty.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.CooperationPartnerDetailsBean
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.util.VerifyUtils

/**
 * The Context is kept only to read string resources for the title and for the line labels used in
 * binding.
 */
class MyPolicyAdapter(context: Context) : BaseRecyclerAdapter<CooperationPartnerDetailsBean.PolicyBean.DPosFrBean, RecyclerView.ViewHolder>() {
    private var mContext: Context? = null
    private var isShow:Boolean=false
    init {
        this.mContext = context
    }

    /**
     * This must agree with getItemCount: when the list is empty, the single position 0 gets the
     * empty type, so binding never indexes mList for it.
     */
    override fun getItemViewType(position: Int): Int {
        if (isEmptyData) {
            return TYPE_EMPTY_VIEW_HOLDER
        }
            return TYPE_VIEW_HOLDER
    }

    override fun getItemCount(): Int {
        if (isEmptyData) {
            return 1// 如果空，显示emptyView
        }
        return mList.size
    }

    fun isShow(isShow: Boolean) {
        this.isShow = isShow
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == TYPE_VIEW_HOLDER){
            val mainView = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy, parent, false)
            return MyPolicyHolder(mainView)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The empty layout is inflated from the application context with no parent. The card,
            // by contrast, is inflated against the parent without attaching to it.
            var emptyView = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(emptyView)
        }
        // Any view type other than the two known ones falls back to a policy card holder, inflated
        // the same way as the first branch.
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_policy, parent, false)
        return MyPolicyHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyPolicyHolder) {
            try {
                // The position indexes mList directly. An empty-list row never reaches this line,
                // because its holder is an EmptyView, not a MyPolicyHolder.
                val bean = mList[position]
                // A recycled holder may hold views hidden for an earlier row, so all are shown again first.
                for (view in listOf(holder.policy_tv, holder.policy_tv2, holder.id_bdl_ll, holder.yl, holder.yl2, holder.yl_ll, holder.vip_tv, holder.vip_tv2,
                        holder.my_vip_name_rl, holder.ysf_tv, holder.ysf_tv2, holder.id_ysf_ll, holder.wechat_ll, holder.zfb_ll, holder.my_policy_other_name_ll)) view?.visibility = View.VISIBLE
                // Types 1, 2, 5 and 6 use fixed text, and types 3 and 4 use string resources. Any
                // other type code leaves the title text as it was on the holder.
                if (bean.type == "1") {
                    holder.nameTv?.setText("传统收益政策")
                } else if (bean.type == "2") {
                    holder.nameTv?.setText("传统活动政策")
                } else if (bean.type == "3") {
                    holder.nameTv?.setText(mContext?.resources?.getString(R.string.mpos_fr_policy))
                } else if (bean.type == "4") {
                    holder.nameTv?.setText(mContext?.resources?.getString(R.string.mpos_activity_policy))
                } else if (bean.type == "5") {
                    holder.nameTv?.setText("电签收益政策")
                } else if (bean.type == "6") {
                    holder.nameTv?.setText("电签新商户收益政策")
                }
                // c1 (text_debit_d0) labels the first line of each group and c0 (text_credit_d0)
                // labels the second line. Both get a colon and a space, and top gets a trailing
                // space before the cap amount.
                var c0 = mContext?.resources?.getString(R.string.text_credit_d0)
                var c1 = mContext?.resources?.getString(R.string.text_debit_d0)
                var top = mContext?.resources?.getString(R.string.text_top_max)
                c0 = "$c0: "
                c1 = "$c1: "
                top = "$top "

                // There is one builder per line: sb and sb1 for the id_bdl_ll group, sb2 and sb3
                // for yl_ll, and sb4 and sb5 for my_vip_name_rl.
                var sb = StringBuilder()
                var sb1 = StringBuilder()
                var sb2 = StringBuilder()
                var sb3 = StringBuilder()
                var sb4 = StringBuilder()
                var sb5 = StringBuilder()

                // With bjjd "0.6" and bjjf "20", sb becomes c1 + "0.6" + three spaces + top +
                // "20元". With only bjjf set, the line starts with the spaces and the cap part.
                if (!VerifyUtils.isNullOrEmpty(bean.bjjd)) {
                    sb.append(c1)
                    sb.append(bean.bjjd)
                }
                if (!VerifyUtils.isNullOrEmpty(bean.bjjf)) {
                    sb.append("   ")
                    sb.append(top)
                    sb.append(bean.bjjf)
                    sb.append("元")
                }
                // Testing the built text instead of each field keeps the first line visible when
                // only one of its two values is present.
                if (VerifyUtils.isNullOrEmpty(sb.toString())) {
                    holder.policy_tv?.visibility = View.GONE
                } else {
                    holder.policy_tv?.text = sb.toString()
                }
                // The group container is hidden only when both of its lines are empty. For
                // example, bjjd and bjjf empty but bdjd "0.5" hides policy_tv yet keeps id_bdl_ll
                // showing c0 + "0.5".
                if (VerifyUtils.isNullOrEmpty(bean.bdjd)) {
                    holder.policy_tv2?.visibility = View.GONE
                    if (VerifyUtils.isNullOrEmpty(sb.toString())) {
                        holder.id_bdl_ll?.visibility = View.GONE
                    }
                } else {
                    sb1.append(c0)
                    sb1.append(bean.bdjd)
                    holder.policy_tv2?.text = sb1.toString()
                }
                // This is the same two-part line for the yl group, but with four spaces before the
                // cap text.
                if (!VerifyUtils.isNullOrEmpty(bean.ewmjd)) {
                    sb2.append(c1)
                    sb2.append(bean.ewmjd)
                }
                if (!VerifyUtils.isNullOrEmpty(bean.ewmjdf)) {
                    sb2.append("    ")
                    sb2.append(top)
                    sb2.append(bean.ewmjdf)
                    sb2.append("元")
                }
                if (VerifyUtils.isNullOrEmpty(sb2.toString())) {
                    holder.yl?.visibility = View.GONE
                } else {
                    holder.yl?.text = sb2.toString()
                }
                // This mirrors the id_bdl_ll rule: yl_ll disappears only when ewmjd and ewmjdf
                // produced nothing and ewmdd is also empty.
                if (VerifyUtils.isNullOrEmpty(bean.ewmdd)) {
                    holder.yl2?.visibility = View.GONE
                    if (VerifyUtils.isNullOrEmpty(sb2.toString())) {
                        holder.yl_ll?.visibility = View.GONE
                    }
                } else {
                    sb3.append(c0)
                    sb3.append(bean.ewmdd)
                    holder.yl2?.text = sb3.toString()
                }
                // The third group follows the same pattern, using vip_tv, vip_tv2 and
                // my_vip_name_rl.
                if (!VerifyUtils.isNullOrEmpty(bean.vjjd)) {
                    sb4.append(c1)
                    sb4.append(bean.vjjd)
                }
                if (!VerifyUtils.isNullOrEmpty(bean.vjjf)) {
                    sb4.append("   ")
                    sb4.append(top)
                    sb4.append(bean.vjjf)
                    sb4.append("元")
                }
                if (VerifyUtils.isNullOrEmpty(sb4.toString())) {
                    holder.vip_tv?.visibility = View.GONE
                } else {
                    holder.vip_tv?.text = sb4.toString()
                }
                if (VerifyUtils.isNullOrEmpty(bean.vdjd)) {
                    holder.vip_tv2?.visibility = View.GONE
                    if (VerifyUtils.isNullOrEmpty(sb4.toString())) {
                        holder.my_vip_name_rl?.visibility = View.GONE
                    }
                } else {
                    sb5.append(c0)
                    sb5.append(bean.vdjd)
                    holder.vip_tv2?.text = sb5.toString()
                }
                // This group has one value per line and no cap amount, so the fields are tested
                // directly and no builder is used.
                if (VerifyUtils.isNullOrEmpty(bean.yjjd)) {
                    holder.ysf_tv?.visibility = View.GONE
                } else {
                    holder.ysf_tv?.text = "${c1}${bean.yjjd}"
                }
                if (VerifyUtils.isNullOrEmpty(bean.ydjd)) {
                    holder.ysf_tv2?.visibility = View.GONE
                    // id_ysf_ll is hidden only when both yjjd and ydjd are empty.
                    if (VerifyUtils.isNullOrEmpty(bean.yjjd)) {
                        holder.id_ysf_ll?.visibility = View.GONE
                    }
                } else {
                    holder.ysf_tv2?.text = "$c0${bean.ydjd}"
                }
                // The remaining rows hold single values. Each whole row layout is hidden when its
                // value is empty; otherwise only the inner text view is set.
                if (VerifyUtils.isNullOrEmpty(bean.wxd)) {
                    holder.wechat_ll?.visibility = View.GONE
                } else {
                    holder.wechat?.text = "D0：${bean.wxd}"
                }
                if (VerifyUtils.isNullOrEmpty(bean.zfd)) {
                    holder.zfb_ll?.visibility = View.GONE
                } else {
                    holder.zfb?.text = "D0：${bean.zfd}"
                }
                if (VerifyUtils.isNullOrEmpty(bean.fj)) {
                    holder.my_policy_other_name_ll?.visibility = View.GONE
                } else {
                    // fj is shown with a fixed prefix and unit suffix; for example, fj "2" gives
                    // 提现服务费:2元.
                    holder.otherTv?.text = "提现服务费:${bean.fj}元"
                }

            }catch (e:Exception) {
            }
        } else if (holder is EmptyView) {
            (holder as EmptyView).emptyTextView.setText("暂无记录")
        }
    }

    /**
     * Each findViewById runs once, when the holder is created, so rebinding a recycled holder only
     * changes text and visibility.
     */
    inner class MyPolicyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv = itemView.findViewById<TextView>(R.id.item_my_policy_tv)
        val policy_name = itemView.findViewById<TextView>(R.id.my_policy_name_tv)
        val policy_tv = itemView.findViewById<TextView>(R.id.my_policy_tv)
        val policy_tv2 = itemView.findViewById<TextView>(R.id.my_policy_tv2)
        val policy_tv3 = itemView.findViewById<TextView>(R.id.my_policy_tv3)
        val vip_tv = itemView.findViewById<TextView>(R.id.my_vip_tv)
        val vip_tv2 = itemView.findViewById<TextView>(R.id.my_vip_tv2)
        val vip_tv3 = itemView.findViewById<TextView>(R.id.my_vip_tv3)
        val modify_rate = itemView.findViewById<TextView>(R.id.item_my_policy_modify_rate)
        // vip
        val my_vip_name_rl = itemView.findViewById<RelativeLayout>(R.id.my_vip_name_rl)
        val id_bdl_ll = itemView.findViewById<RelativeLayout>(R.id.id_bdl_ll)

        // 银联
        val ysf_name_tv = itemView.findViewById<TextView>(R.id.my_policy_ysf_name_tv)
        val ysf_tv = itemView.findViewById<TextView>(R.id.my_policy_ysf_tv)
        val ysf_tv2 = itemView.findViewById<TextView>(R.id.my_policy_ysf_tv2)
        // 微信
        val wechat = itemView.findViewById<TextView>(R.id.my_policy_wechat_name_tv)
        // 支付宝
        val zfb = itemView.findViewById<TextView>(R.id.my_policy_zfb_name_tv)
        val my_policy_other_name_ll = itemView.findViewById<LinearLayout>(R.id.my_policy_other_name_ll)

        /**
         * yl and yl2 are the first and second lines of the group wrapped by yl_ll.
         */
        val yl = itemView.findViewById<TextView>(R.id.my_policy_yl_name_tv)
        val yl2 = itemView.findViewById<TextView>(R.id.my_policy_yl_name_tv2)

        /**
         * wechat_ll and zfb_ll wrap the wechat and zfb text views and are hidden whole when their
         * value is empty.
         */
        val wechat_ll = itemView.findViewById<LinearLayout>(R.id.my_policy_wechat_name_ll)
        val zfb_ll = itemView.findViewById<LinearLayout>(R.id.my_policy_zfb_name_ll)
        val yl_ll = itemView.findViewById<RelativeLayout>(R.id.my_policy_yl_name_ll)
        val id_ysf_ll = itemView.findViewById<RelativeLayout>(R.id.id_ysf_ll)

        val otherTv = itemView.findViewById<TextView>(R.id.my_policy_other_name_tv)
    }
}
