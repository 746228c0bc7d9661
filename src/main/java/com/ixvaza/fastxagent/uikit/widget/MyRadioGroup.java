/*
 * Ties together the RadioButtons found anywhere under this layout so that only one stays checked.
 * Each top-level child is scanned as it is added. Every RadioButton found gets the shared
 * mChildListener, and a button that is already checked becomes mCheckedId. On a check, the
 * listener unchecks the button with the old id, stores the new id and calls the group listener.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose RadioButtons may sit inside nested layouts: checking one unchecks the
 * previously checked one and reports the new id.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * This stays NO_ID until a checked button is found or one gets checked; if several are checked
     * in the layout, the last one scanned wins.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the previous button below fires this again; the flag stops that loop.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            // Example: a is checked and b is tapped. findViewById finds a anywhere in the subtree
            // and unchecks it, and a's own callback then returns early on the flag. Checking the
            // same id again skips this step.
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                View previous = findViewById(mCheckedId);
                if (previous instanceof CompoundButton) {
                    ((CompoundButton) previous).setChecked(false);
                }
            }
            mProtectFromCheckedChange = false;
            mCheckedId = buttonView.getId();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, mCheckedId);
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The inflater adds a child only after its own children, so the whole subtree is here.
        watch(child);
    }

    /**
     * Only views present when their top-level child is added are scanned; a button put into a
     * nested group later gets no listener.
     */
    private void watch(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.isChecked()) {
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
