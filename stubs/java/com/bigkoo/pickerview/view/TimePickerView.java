package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: a bottom dialog with a number field for each date part
 * the builder's type asks for (year, month, day, hour, minute, second), each followed by its label,
 * kept within the builder's range. Turning a field calls the change listener; the default bar's confirm
 * hands the date to the select listener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private final Dialog dialog;
    private final LinearLayout container;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(b.context);
        container = new LinearLayout(b.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        root.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        View custom = null;
        ViewGroup row = null;
        if (b.layoutRes != 0) {
            custom = LayoutInflater.from(b.context).inflate(b.layoutRes, container, false);
            container.addView(custom);
            row = custom.findViewById(R.id.timepicker);
        } else {
            container.addView(bar());
        }
        if (row == null) {
            row = new LinearLayout(b.context);
            ((LinearLayout) row).setGravity(Gravity.CENTER);
            container.addView(row);
        }
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) {
                continue;
            }
            final int field = i;
            pickers[i] = new NumberPicker(b.context);
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    set(field, newVal - (field == 1 ? 1 : 0));
                    if (b.changeListener != null) {
                        b.changeListener.onTimeSelectChanged(date.getTime());
                    }
                }
            });
            row.addView(pickers[i]);
            TextView label = new TextView(b.context);
            label.setText(b.labels[i]);
            row.addView(label);
        }
        setDate(b.date != null ? b.date : Calendar.getInstance());

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
        }
        if (b.customListener != null) {
            b.customListener.customLayout(custom);
        }
    }

    /** Cancel and confirm, when the caller brings no layout of its own. */
    private View bar() {
        LinearLayout bar = new LinearLayout(b.context);
        TextView cancel = new TextView(b.context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = new TextView(b.context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.END);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.selectListener != null) {
                    b.selectListener.onTimeSelect(date.getTime(), v);
                }
                dismiss();
            }
        });
        int pad = (int) (16 * b.context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return bar;
    }

    /** Sets one date part; a day past the end of the new month becomes its last day. */
    private void set(int i, int value) {
        if (i == 2) {
            date.set(Calendar.DAY_OF_MONTH, value);
        } else {
            int day = date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(FIELDS[i], value);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        show(date);
    }

    /** Keeps the date within the range and shows it in the fields. */
    private void show(Calendar c) {
        if (b.startDate != null && c.before(b.startDate)) {
            c.setTimeInMillis(b.startDate.getTimeInMillis());
        }
        if (b.endDate != null && c.after(b.endDate)) {
            c.setTimeInMillis(b.endDate.getTimeInMillis());
        }
        int[] min = {b.startDate != null ? b.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {b.endDate != null ? b.endDate.get(Calendar.YEAR) : 2100, 12,
                c.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                pickers[i].setMinValue(min[i]);
                pickers[i].setMaxValue(max[i]);
                pickers[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    /** Moves the fields to the date without calling the change listener. */
    public void setDate(Calendar c) {
        date.setTimeInMillis(c.getTimeInMillis());
        show(date);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The picker's dialog when the builder set isDialog(true), else null. */
    public Dialog getDialog() {
        return b.isDialog ? dialog : null;
    }

    /** The panel holding the layout and the fields; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
