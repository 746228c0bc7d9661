/*
 * Two-segment toggle built from an inflated layout whose first child is a LinearLayout holding two
 * CheckBoxes. Callers pass labels with setTableStrs and then call build, which sets the texts and
 * wires the check listeners. Checking one box restyles both boxes, unchecks the other box and
 * reports index 0 or 1 to the listener. Each handler reacts only to a box becoming checked, so the
 * unchecking it triggers on the other box does not call back into it.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.ixvaza.fastxagent.uikit.R;

public class SegmentTabLayout extends LinearLayout {

    private Context mContext;
    /**
     * Only indexes 0 and 1 are read, so the array needs at least two entries.
     */
    private String[] tableStrs;
    private OnTabSelectListener onTabSelectListener;

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.layout_segment_tablayout_view,this);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.layout_segment_tablayout_view,this);

    }

    public SegmentTabLayout(Context context) {
        super(context);
        mContext = context;
        inflate(context, R.layout.layout_segment_tablayout_view,this);
    }

    /**
     * Returns this so the call can be chained straight into build().
     */
    public SegmentTabLayout setTableStrs(String[] tableStrs) {
        this.tableStrs = tableStrs;
        return this;
    }

    /**
     * Must come after setTableStrs, because initView reads tableStrs[0] and tableStrs[1].
     */
    public void build() {
        initView(mContext);
    }

    private void initView(Context mContext) {
        // Relies on the layout's structure: child 0 is a LinearLayout, and its first two children
        // are the left and right CheckBoxes.
        LinearLayout linearLayout = (LinearLayout) getChildAt(0);
        CheckBox checkBox = (CheckBox) linearLayout.getChildAt(0);
        CheckBox checkBox1 = (CheckBox) linearLayout.getChildAt(1);
        checkBox.setText(tableStrs[0]);
        checkBox1.setText(tableStrs[1]);

        // The left-selected styling is applied only if the layout already has the left box
        // checked; otherwise the drawables and colours stay as the layout defines them.
        if (checkBox.isChecked()){
            checkBox.setBackground(getResources().getDrawable(R.drawable.shape_segment_select_left_theme));
            checkBox1.setBackground(getResources().getDrawable(R.drawable.shape_segment_noselect_right_theme));
            checkBox.setTextColor(getResources().getColor(R.color.color_white));
            checkBox1.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    checkBox.setBackground(getResources().getDrawable(R.drawable.shape_segment_select_left_theme));
                    checkBox1.setBackground(getResources().getDrawable(R.drawable.shape_segment_noselect_right_theme));
                    checkBox.setTextColor(getResources().getColor(R.color.color_white));
                    checkBox1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // Unchecking the right box fires its listener with false, which does nothing,
                    // so the two handlers never loop.
                    checkBox1.setChecked(false);
                    if (onTabSelectListener != null){
                        onTabSelectListener.onTabSelect(0);
                    }
                }
            }
        });
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    checkBox.setBackground(getResources().getDrawable(R.drawable.shape_segment_noselect_left_theme));
                    checkBox1.setBackground(getResources().getDrawable(R.drawable.shape_segment_select_right_theme));
                    checkBox.setTextColor(getResources().getColor(R.color.colorPrimary));
                    checkBox1.setTextColor(getResources().getColor(R.color.color_white));
                    checkBox.setChecked(false);
                    if (onTabSelectListener != null){
                        onTabSelectListener.onTabSelect(1);
                    }
                }
            }
        });
    }

    /**
     * Both handlers read this field when the event fires, so the listener can be set before or
     * after build.
     */
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public interface OnTabSelectListener {
        void onTabSelect(int position);
    }
}
