package com.ixvaza.fastxagent.uikit.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvaza.fastxagent.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar. Add the items, set the listener, then initialise() builds one tab per item;
 * selectTabInternal selects a tab and tells the listener. A tap on a tab goes to onTabClick, or
 * to the listener given to setOnTabClickListener.
 */
public class BottomNavigationView extends LinearLayout {

    /** The messages tab, which carries the unread badge. */
    private static final int MESSAGE_TAB = 2;

    private final List<BottomNavigationItem> items = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private int selectedPosition = -1;

    public BottomNavigationView(Context context) {
        super(context);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationView addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationView setTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
        return this;
    }

    public BottomNavigationView initialise() {
        setOrientation(HORIZONTAL);
        removeAllViews();
        tabViews.clear();
        for (BottomNavigationItem item : items) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_navigation_item, this, false);
            ((TextView) tab.findViewById(R.id.id_bottom_navigation_title)).setText(item.title);
            tab.setTag(item.index);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(v);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(tab);
        }
        updateTabs();
        return this;
    }

    /** Selecting the selected tab again reports a reselect; otherwise unselect, then select. */
    public BottomNavigationView selectTabInternal(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        updateTabs();
        if (tabSelectedListener != null) {
            if (old == position) {
                tabSelectedListener.onTabReselected(position);
            } else {
                if (old != -1) {
                    tabSelectedListener.onTabUnselected(old);
                }
                tabSelectedListener.onTabSelected(position);
            }
        }
        return this;
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            BottomNavigationItem item = items.get(i);
            View tab = tabViews.get(i);
            boolean selected = item.index == selectedPosition;
            ((ImageView) tab.findViewById(R.id.id_bottom_navigation_icon))
                    .setImageResource(selected ? item.selectedIconRes : item.iconRes);
            ((TextView) tab.findViewById(R.id.id_bottom_navigation_title)).setTextColor(getResources()
                    .getColor(selected ? R.color.colorPrimary : R.color.uikit_tab_text_normal));
        }
    }

    /** Replaces the tabs' own click handling; the listener may pass the tab on to onTabClick. */
    public void setOnTabClickListener(OnClickListener listener) {
        for (View tab : tabViews) {
            tab.setOnClickListener(listener);
        }
    }

    /** Selects the tab that was tapped. */
    public void onTabClick(View v) {
        selectTabInternal((Integer) v.getTag());
    }

    /** Shows the unread count on the messages tab; null, empty or "0" hides it. */
    public void setMessageNem(String number) {
        TextView badge = (TextView) tabViews.get(MESSAGE_TAB).findViewById(R.id.id_bottom_navigation_badge);
        if (number == null || number.isEmpty() || "0".equals(number)) {
            badge.setVisibility(GONE);
        } else {
            badge.setText(number);
            badge.setVisibility(VISIBLE);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
