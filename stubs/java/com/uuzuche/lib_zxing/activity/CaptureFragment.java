package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for lib_zxing's CaptureFragment. Scanning needs a camera (a device), so this shows the layout
 * given through CodeUtils.setFragmentArgs (or a line saying there is no camera) and never scans; the
 * callback is kept but not called. Images are decoded by the caller with zxing core.
 */
public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID) : 0;
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        TextView v = new TextView(inflater.getContext());
        v.setGravity(Gravity.CENTER);
        v.setText("没有相机，无法扫描");
        return v;
    }
}
