/*
 * Supplies PosTypeListResult.Data entries to an AdapterView through the plain BaseAdapter
 * contract, one item_pos_type row per entry showing its posName.
 */
package com.ixvaza.fastxagent.businessmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PosTypeListResult;

import java.util.List;

/**
 * Terminal types to pick from, one posName per row.
 */
public class PosTypeAdapter extends BaseAdapter {
    private Context context;
    private List<PosTypeListResult.Data> list;

    public PosTypeAdapter(Context context, List<PosTypeListResult.Data> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested; getItem and getView index the
        // list directly and depend on this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused when one is passed in; the name is set on every call because a
        // reused view still shows the previous row's text.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_pos_type, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_pos_type_name)).setText(list.get(i).getPosName());
        return view;
    }
}
