/*
 * Lists warning-merchant transaction items, where each row shows a name and a phone icon that
 * offers to call the item's linkPhone. The constructor's type picks the name text: 1 shows
 * linkMan, and anything else shows zagentName followed by zagentNum. Tapping the phone icon runs
 * requestPermission first. The call dialog opens only when CALL_PHONE is already granted;
 * otherwise the tap starts the system request and shows a toast. Row taps go to the listener, and
 * an empty list shows a single placeholder with the no-records text.
 */
package com.ixvaza.fastxagent.businessmanager.adapter

import android.Manifest
import android.app.Activity
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixvaza.fastxagent.R
import com.ixvaza.fastxagent.businessmanager.repository.bean.WarningMerchantTransactionItemBean
import com.ixvaza.fastxagent.component.AppContext
import com.ixvaza.fastxagent.component.CenterDialog
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener
import com.ixvaza.fastxagent.uikit.widget.ToastUtils

class RiskManagementAdapter(private val mListener: OnRecycleItemClickListener<WarningMerchantTransactionItemBean>, context: Activity, type: Int) : BaseRecyclerAdapter<WarningMerchantTransactionItemBean, RecyclerView.ViewHolder>() {
    /**
     * Request code handed to ActivityCompat.requestPermissions, so the answer is delivered to the
     * hosting activity's onRequestPermissionsResult and not to this adapter.
     */
    private val PERMISSION_CALL_PHONE: Int = 101
    var context: Activity? = context
    var type: Int? = type

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyData) {
            TYPE_EMPTY_VIEW_HOLDER
        } else {
            TYPE_VIEW_HOLDER
        }
    }

    override fun getItemCount(): Int {
        return if (isEmptyData) {
            1
        } else {
            mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_VIEW_HOLDER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management, parent, false)
            return RiskManagementHoldel(view)
        } else if (viewType == TYPE_EMPTY_VIEW_HOLDER) {
            val view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null)
            return EmptyView(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_risk_management, parent, false)
            return RiskManagementHoldel(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RiskManagementHoldel) {
            val data = mList[position]
            // type is nullable, so null and any value other than 1 take the else branch. For
            // example, type 2 shows zagentName + zagentNum.
            if (type!=null && type==1){
                holder.tvName?.setText(data.linkMan)
            }else{
                holder.tvName?.setText(data.zagentName + data.zagentNum)
            }

            // This listener is set on every bind and replaces the one from the holder's previous
            // row, so the dialog always uses the phone of the row currently shown.
            holder.phone_iv?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (requestPermission()){
                        CenterDialog.callPhoneDialog(context,data.linkPhone,"是否拨打电话?")
                    }else{
                        ToastUtils.longToast(AppContext.get(),context?.getString(R.string.text_please_call_phone_power))
                    }
                }
            })
        }else if (holder is EmptyView){
            // The placeholder text means no records yet.
            holder.emptyTextView.setText("暂无记录")
        }
    }

    // Returns true when CALL_PHONE is already granted, otherwise asks for it and returns false
    private fun requestPermission(): Boolean {
        // -1 is PackageManager.PERMISSION_DENIED. context must be non-null here because both calls
        // force-unwrap it.
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CALL_PHONE) == -1) {
            ActivityCompat.requestPermissions(context!!, arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE)
            // Returning false right after asking means the first tap never dials; the user must
            // tap again once the permission has been granted.
            return false
        } else {
            return true
        }
    }
    inner class RiskManagementHoldel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView? = itemView.findViewById(R.id.item_risk_management_name)
        var phone_iv: ImageView? = itemView.findViewById(R.id.item_risk_management_phone_iv)

        init {
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Ignores taps while adapterPosition is -1 or past the end of the list, as
                    // happens during layout changes.
                    if (adapterPosition >= 0 && adapterPosition < mList?.size?:0) {
                        mListener.onItemClick(itemView, adapterPosition, mList[adapterPosition])
                    }
                }
            })
        }
    }
}
