/*
 * Lists current-account records in a ListView as repayments or debts, depending on the repay flag
 * fixed at construction. isSubAgent adds the agent's name to each row, and together with repay and
 * a listener it turns on a tap handler for the row's revoke layout. setData replaces the rows,
 * clear empties them and appendToList adds more, and each ends with notifyDataSetChanged. getView
 * inflates item_record once for each new view and keeps its widgets in a ViewHolder tag.
 */
package com.ixvaza.fastxagent.businessmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.CurrentAccountListResult;
import com.ixvaza.fastxagent.component.util.VerifyUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {
    /**
     * True for repayment records: the label ends with the repay word and the type line is filled
     * in.
     */
    private boolean repay;
    /**
     * Adds getAgentName before each label and is one of the three conditions for the revoke click
     * handler.
     */
    private boolean isSubAgent; //是否是下级代理商
    private Context context;
    private List<CurrentAccountListResult.Data> list = new ArrayList<>();
    /**
     * Null when the three-argument constructor is used, so the revoke layout gets no click
     * handler.
     */
    private RecordItemListener mListener; //点击监听

    //定义接口
    public interface RecordItemListener {
        void clickLayout();
    }

    public RecordAdapter() {
    }

    public RecordAdapter(Context context, boolean repay, boolean isSubAgent) {
        this.context = context;
        this.repay = repay;
        this.isSubAgent = isSubAgent;
    }

    public RecordAdapter(Context context, boolean repay, boolean isSubAgent, RecordItemListener listener) {
        this.context = context;
        this.repay = repay;
        this.isSubAgent = isSubAgent;
        this.mListener = listener;
    }

    /**
     * Keeps the passed list itself, so later clear and appendToList calls change the caller's list
     * as well.
     */
    public void setData(List<CurrentAccountListResult.Data> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place instead of replacing it with a new one.
     */
    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    public void appendToList(List<CurrentAccountListResult.Data> data) {
        // A null batch is ignored without a redraw. An empty batch still triggers one.
        if (data == null) {
            return;
        }
        list.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_record, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            viewHolder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
            viewHolder.tvAgent = (TextView) view.findViewById(R.id.tv_repay_agent);
            viewHolder.tvType = (TextView) view.findViewById(R.id.tv_repayment_type);

            viewHolder.revokeLayout = (RelativeLayout) view.findViewById(R.id.id_revoke_layout);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvDate.setText(list.get(i).getResultDate());
        if(!repay) {
            list.get(i).getApplyType().equals("0");
        }

        viewHolder.tvMoney.setText(list.get(i).getQmoney());
        // For a sub-agent repayment row, the label is the agent name followed by "还款". A debt row
        // that is not a sub-agent row shows only "欠款".
        viewHolder.tvAgent.setText((isSubAgent ? list.get(i).getAgentName() : "") + (repay ? "还款" : "欠款"));

        String typeStr = "还款类型：";

        // Only repayment adapters write the type line. Because repay is fixed per adapter, debt
        // adapters never change it.
        if(repay) {

            // Codes "0" to "3" append a repayment type, and any other non-empty code shows only
            // the prefix. An empty code clears the type text.
            String repayType = list.get(i).getType();
            if (!VerifyUtils.isNullOrEmpty(repayType)) {
                if ("0".equals(repayType))
                    typeStr = typeStr + "分润扣款";
                else if ("1".equals(repayType))
                    typeStr = typeStr + "达标机具月返抵扣尾款";
                else if ("2".equals(repayType))
                    typeStr = typeStr + "分润税点抵扣尾款";
                else if ("3".equals(repayType))
                    typeStr = typeStr + "返现税点抵扣尾款";

                viewHolder.tvType.setText(typeStr);
            } else {
                viewHolder.tvType.setText("");
            }
        }

        // The condition is the same for every row of one adapter, so either every view gets the
        // handler or none does. The callback passes no position, only the fact that a revoke
        // layout was tapped.
        if(mListener != null && repay && isSubAgent){ // 点击事件
            viewHolder.revokeLayout.setOnClickListener((View v) -> {
                mListener.clickLayout();
            });
        }

        return view;
    }

    class ViewHolder {
        TextView tvDate;
        TextView tvMoney;
        TextView tvAgent;
        TextView tvType;
        RelativeLayout revokeLayout;
    }
}
