package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Stand-in for Android-PickerView's OnTimeSelectListener: gets the date when the picker's own confirm is tapped. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
