/*
 * Shows application records in a RecyclerView, with a single placeholder row when there is no
 * data. The receiveFragment flag is fixed at construction and decides whether each row is worded
 * from the receiving side or the sending side, and when the action icon appears. getItemViewType
 * and getItemCount depend on the base class's isEmptyData and mList. onBindViewHolder turns the
 * codes in each AgentApplyResult.Data into a machine count with a POS type suffix, an amount,
 * order and time text, a status and a sentence naming the other agent. A row tap passes its
 * position and record to the listener.
 */
package com.ixvaza.fastxagent.businessmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.AgentApplyResult;
import com.ixvaza.fastxagent.component.AppContext;
import com.ixvaza.fastxagent.component.common.base.BaseRecyclerAdapter;
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener;
import com.ixvaza.fastxagent.component.util.VerifyUtils;

/**
 * 说明：申请记录Adapter
 */

public class LoanApplyAdapter extends BaseRecyclerAdapter<AgentApplyResult.Data, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * True when rows are read from the receiving side. The sentence then names getAgentName, and
     * the icon depends on apply type "1" instead of "0".
     */
    private boolean receiveFragment;
    /**
     * Called only for positions inside mList, so the placeholder row never reaches it.
     */
    private OnRecycleItemClickListener<AgentApplyResult.Data> itemClickListener;

    public LoanApplyAdapter(Context context, boolean receiveFragment, OnRecycleItemClickListener<AgentApplyResult.Data> listener) {
        this.context = context;
        this.receiveFragment = receiveFragment;
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // TYPE_VIEW_HOLDER marks a real record. Any other type, which is the empty type when there
        // is no data, gets the placeholder layout, inflated without a parent.
        if (viewType == TYPE_VIEW_HOLDER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_loan_item, parent, false);
            viewHolder = new LoanViewHolder(view);
        } else {
            view = View.inflate(AppContext.get(), R.layout.adapter_empty_layout, null);
            viewHolder = new BaseRecyclerAdapter.EmptyView(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoanViewHolder) {
            String posStr = "";
            // A null or empty posType adds no suffix, and so does any code other than "0", "1" or
            // "4". For example, applyNum "3" with posType "4" gives "3台(电签POS)".
            if(!VerifyUtils.isNullOrEmpty(mList.get(position).getPosType())){
                if("0".equals(mList.get(position).getPosType()))
                    posStr = "(传统POS)";
                else if("1".equals(mList.get(position).getPosType()))
                    posStr = "(MPOS)";
                else if("4".equals(mList.get(position).getPosType()))
                    posStr = "(电签POS)";
            }

            ((LoanViewHolder) holder).id_my_loan_item_machine_number_tv.setText(mList.get(position).getApplyNum() + "台" + posStr);
            ((LoanViewHolder) holder).id_my_loan_item_machine_money_tv.setText(mList.get(position).getQmoney() + "(元)");
            ((LoanViewHolder) holder).tv_code_no.setText("订单：" + mList.get(position).getOrderNum());
            ((LoanViewHolder) holder).tv_date.setText("时间：" + mList.get(position).getApplyDate() + "  " + mList.get(position).getApplyTime());
            ((LoanViewHolder) holder).img_go_icon.setVisibility(View.INVISIBLE);//默认不显示过期|划拨图标

            // The icon is set to INVISIBLE just above because holders are reused; only the branch
            // below can show it again. The status comes from two codes. When result is "0",
            // handleRs picks the text: "0", "1" or any other value. A result of "1" gives the
            // refusal text, and any other result, null included, gives the pending text.
            String statusStr = "";
            if("0".equals(mList.get(position).getResult())) {
                String status = mList.get(position).getHandleRs();
                if ("0".equals(status)) {
                    statusStr = "未划拨";
                    // The icon appears only for records with handleRs "0" whose apply type matches
                    // the side: "1" when receiving, "0" when sending.
                    if ((receiveFragment && "1".equals(mList.get(position).getApplyType())) ||
                            (!receiveFragment && "0".equals(mList.get(position).getApplyType()))
                            ) {
                        ((LoanViewHolder) holder).img_go_icon.setVisibility(View.VISIBLE);
                    }
                } else if ("1".equals(status)) {
                    statusStr = "已划拨";
                } else {
                    statusStr = "已过期";
                }
            }else if("1".equals(mList.get(position).getResult())) {
                statusStr = "拒绝";
            }else {
                statusStr = "待处理";
            }
            ((LoanViewHolder) holder).tv_loan_status.setText(statusStr);
            // Apply type "0" selects "划拨" and any other value selects "撤机". The receiving side
            // puts getAgentName before "向您", and the sending side puts getxAgentName after "您向".
            if (receiveFragment) {
                ((LoanViewHolder) holder).id_my_loan_item_tv.setText(mList.get(position).getAgentName() + "向您" + (!mList.get(position).getApplyType().equals("0") ? "撤机" : "划拨"));
            } else {
                ((LoanViewHolder) holder).id_my_loan_item_tv.setText("您向" + mList.get(position).getxAgentName() + (!mList.get(position).getApplyType().equals("0") ? "撤机" : "划拨"));
            }
        } else if (holder instanceof BaseRecyclerAdapter.EmptyView) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list still reports a view type, so the placeholder can be created.
        return isEmptyData() ? TYPE_EMPTY_VIEW_HOLDER : TYPE_VIEW_HOLDER;
    }

    @Override
    public int getItemCount() {
        // One row for the placeholder when the list is empty, otherwise one row per record.
        return isEmptyData() ? 1 : mList.size();
    }

    class LoanViewHolder extends RecyclerView.ViewHolder {

        TextView id_my_loan_item_machine_number_tv;
        TextView id_my_loan_item_machine_money_tv;
        TextView id_my_loan_item_tv;
        ImageView img_go_icon;
        TextView tv_code_no, tv_date, tv_loan_status;

        public LoanViewHolder(View itemView) {
            super(itemView);
            id_my_loan_item_machine_number_tv = (TextView) itemView.findViewById(R.id.id_my_loan_item_machine_number_tv);
            id_my_loan_item_machine_money_tv = (TextView) itemView.findViewById(R.id.id_my_loan_item_machine_money_tv);
            tv_code_no = (TextView) itemView.findViewById(R.id.tv_code_no);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            img_go_icon = (ImageView) itemView.findViewById(R.id.img_go_icon);
            id_my_loan_item_tv = (TextView) itemView.findViewById(R.id.id_my_loan_item_tv);
            tv_loan_status = (TextView) itemView.findViewById(R.id.tv_loan_status);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns -1 while a layout change is pending, and the
                    // placeholder sits at position 0 while mList is empty. The range check skips
                    // both cases.
                    int position = getAdapterPosition();
                    if (position >= 0 && position < mList.size()) {
                        itemClickListener.onItemClick(view, position, mList.get(position));
                    }
                }
            });
        }
    }
}
