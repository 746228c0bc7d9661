/*
 * Fills a ListView with debt totals from ArrearsResult.Data rows, and each row's position decides
 * which amount and label it shows. The myOwn flag is fixed at construction and switches between
 * the user's own owed and repaid totals and the totals others owe and have repaid. setList swaps
 * in new rows and redraws. getView inflates item_loan once for each new view and keeps its
 * TextViews in a ViewHolder tag.
 */
package com.ixvaza.fastxagent.businessmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.ArrearsResult;

import java.util.ArrayList;
import java.util.List;

public class LoanAdapter extends BaseAdapter {
    private Context context;
    private List<ArrearsResult.Data> list = new ArrayList<>();
    /**
     * True shows the user's own figures. False shows other people's figures and hides the loan
     * hint.
     */
    private boolean myOwn;

    public LoanAdapter() {
    }

    public LoanAdapter(Context context, boolean myOwn) {
        this.context = context;
        this.myOwn = myOwn;
    }

    /**
     * Keeps the given list itself, not a copy, and then triggers a redraw.
     */
    public void setList(List<ArrearsResult.Data> list) {
        this.list = list;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_loan, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.myOwn = (TextView) view.findViewById(R.id.tv_my_own);
            viewHolder.ownMoney = (TextView) view.findViewById(R.id.tv_own_money);
            viewHolder.loanHint = (TextView) view.findViewById(R.id.tv_loan_hint);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Position 0 shows the first figure (copewithMoney, or othersMoney), and every later
        // position shows the second (actualMoney, or othersMoneySum). For example, in a three-row
        // list, rows 1 and 2 both get the second label.
        if (myOwn) {
            viewHolder.myOwn.setText(i == 0 ? "我欠总(元)" : "我还总(元)");
            viewHolder.ownMoney.setText(i == 0 ? list.get(i).getCopewithMoney() : list.get(i).getActualMoney());
        } else {
            // The hint is hidden only in this branch. Because myOwn is fixed for the adapter, a
            // reused view never needs the hint shown again.
            viewHolder.loanHint.setVisibility(View.GONE);
            viewHolder.myOwn.setText(i == 0 ? "他人欠我(元)" : "他人还我(元)");
            viewHolder.ownMoney.setText(i == 0 ? list.get(i).getOthersMoney() : list.get(i).getOthersMoneySum());
        }
        return view;
    }

    class ViewHolder {
        TextView myOwn;
        TextView ownMoney;
        TextView loanHint;
    }
}
