/*
 * Shows a list of rate rows, each with a name, a rate and add and reduce buttons that step the
 * rate within limits set by the row's value. Each EditRateBean holds its limit in value and its
 * edited rate in newValue, which holds the literal "initial" until the first change. The click
 * listeners are attached again on every onBindViewHolder and write each stepped result back into
 * that same bean. getData hands that list back, so a caller can read the edits.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.EditRateBean
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

import java.math.BigDecimal
import java.util.regex.Pattern

class EditRateAdapter : BaseRecyclerAdapter<EditRateBean,RecyclerView.ViewHolder>() {

    /**
     * The row layout is inflated against the parent but not attached to it, and any view type
     * other than the empty one also gets a rate row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            return MyEditRateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_edit_rate, parent, false))
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            // The empty placeholder is inflated from the application context with a null root, so
            // it gets no layout params from the RecyclerView.
            return EmptyView(View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null))
        }

        return MyEditRateHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_edit_rate, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyEditRateHolder) {
            val data = mList[position]
            holder?.nameTv?.setText(data.key)

            // Once edited, newValue is shown with a percent sign added unless it is all digits
            // ("3" stays "3", "0.59" becomes "0.59%"); before that the stored value is shown as it
            // stands.
            if ("initial" != data.newValue) {
                holder?.rate_tv?.setText(if (isInteger(data.newValue)) "${data.newValue}" else "${data.newValue}%")
            } else {
                holder?.rate_tv?.setText(data.value)
            }

            // Strip a trailing percent sign so the value can be parsed as a number
            if(data.value?.indexOf("%")!=-1 && data.value !=null) {
                // Drops the last character whenever a percent sign appears anywhere, so "0.60%"
                // becomes "0.60". The bean itself changes, so later binds find no sign and leave
                // it alone. With a null value, indexOf yields null, which is not -1, so only the
                // null check stops the cut.
                data.value = data.value?.subSequence(0, data.value?.length!! - 1).toString()
            }

            // Raising does nothing while newValue is still "initial", and each press is ignored
            // once newValue is no longer below value: with value 0.60, 0.58 becomes 0.59, then
            // 0.60, then stays.
            holder?.rate_add?.setOnClickListener {
                try {

                    if("initial"!= data.newValue) {

                        if (BigDecimal(data.newValue).compareTo(BigDecimal(data.value)) < 0) {
                            // Whole numbers step by 1 and are shown without a percent sign;
                            // anything else steps by 0.01, and BigDecimal keeps the larger scale,
                            // so "0.5" becomes "0.51".
                            if (isInteger(data.newValue)) {
                                val add = BigDecimal(data.newValue).add(BigDecimal("1"))

                                holder?.rate_tv?.setText(  "${add}")

                                data.newValue = add.toString()
                            } else {
                                val add = BigDecimal(data.newValue).add(BigDecimal("0.01"))

                                holder?.rate_tv?.setText(  "${add}%")

                                data.newValue = add.toString()

                            }


                        }
                    }

                } catch (e:Exception){

                    // A BigDecimal parse failure on value or newValue is thrown before any
                    // setText, so it lands here, shows a long toast, and leaves the text and the
                    // bean unchanged.
                    ToastUtils.makeText(AppContext.get(),  "费率错误", Toast.LENGTH_LONG).show();
                }

            }

            holder?.rate_reduce?.setOnClickListener {
                try {

                    if("initial"==data.newValue){
                        // The first reduce starts from value itself, as long as it is above zero:
                        // value "0.60" gives newValue "0.59", and value "3" gives "2".
                        if ((BigDecimal("0").compareTo(BigDecimal(data.value)) ) < 0 ) {
                            if (isInteger(data.value)) {
                                val add = BigDecimal(data.value).subtract(BigDecimal("1"))
                                holder?.rate_tv?.setText("${add}")

                                data.newValue = add.toString()
                            } else {
                                val add = BigDecimal(data.value).subtract(BigDecimal("0.01"))
                                holder?.rate_tv?.setText(  "${add}%")
                                data.newValue = add.toString()

                            }
                        }
                    } else {
                        // Later reduces need newValue to be above zero and not above value, so
                        // stepping stops at zero: "0.01" becomes "0.00", and "0.00" is then left
                        // alone.
                        if (BigDecimal(data.newValue).compareTo(BigDecimal(data.value)) <= 0 && (BigDecimal(data.newValue).compareTo(BigDecimal("0")) ) > 0 ) {

                            if (isInteger(data.newValue)) {
                                val minus = BigDecimal(data.newValue).subtract(BigDecimal("1"))

                                holder?.rate_tv?.setText(  "${minus}")

                                data.newValue = minus.toString()

                            } else {

                                val minus = BigDecimal(data.newValue).subtract(BigDecimal("0.01"))

                                holder?.rate_tv?.setText( "${minus}%")

                                data.newValue = minus.toString()
                            }


                        }
                    }

                } catch (e:Exception){

                    ToastUtils.makeText(AppContext.get(),  "费率错误", Toast.LENGTH_LONG).show();
                }


            }

        } else if (holder is EmptyView) {
            holder.emptyTextView?.setText("暂无数据")
        }
    }

    /**
     * True only for one or more ASCII digits: "3" matches, while "3.0" and "-1" do not. The result
     * picks both the step size and whether a percent sign is shown.
     */
    private fun isInteger(str: String): Boolean {
        val pattern = Pattern.compile("[0-9]+")
        return pattern.matcher(str).matches()
    }

    /**
     * Looks up the row's views once, when the holder is created; onBindViewHolder fills them and
     * replaces their click listeners on each bind.
     */
    inner class MyEditRateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         val nameTv = itemView?.findViewById<TextView>(R.id.item_my_edit_rate_name)

        val rate_reduce = itemView?.findViewById<TextView>(R.id.id_item_my_edit_rate_reduce)
        val rate_add = itemView?.findViewById<TextView>(R.id.id_item_my_edit_rate_add)
        val rate_tv = itemView?.findViewById<TextView>(R.id.id_item_my_edit_rate_tv)
    }

    /**
     * Returns the adapter's own list rather than a copy, so it carries every newValue the buttons
     * wrote; rows that were never edited still hold "initial".
     */
    fun getData(): List<EditRateBean> {
        return mList
    }
}
