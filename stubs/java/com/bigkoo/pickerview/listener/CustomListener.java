package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView's CustomListener: gets the caller's own layout once the picker has inflated it. */
public interface CustomListener {
    void customLayout(View v);
}
