/*
 * Shows a list of text labels in a dialog fragment placed at the bottom by BottomDialog.atBottom,
 * and hands the tapped label to a listener. The caller sets the listener and the labels before
 * showing. onCreateView builds the rows from whatever mList holds at that moment, and a row tap or
 * the cancel view closes the dialog.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvaza.fastxagent.uikit.R;

import java.util.ArrayList;

/**
 * Bottom list of the account's merchant-type labels; a tap closes it and reports the label.
 */
public class MerTypeBottomDialog extends DialogFragment {
    private BottomDialogListener mListener;
    private ArrayList<String> mList = new ArrayList<>();

    public void setBottomDialogListener(BottomDialogListener listener) {
        mListener = listener;
    }

    /**
     * Kept for the next show; the list may arrive before the dialog has a view.
     */
    public void setListData(ArrayList<String> list) {
        mList = list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mer_type_bottom, container, false);
        ListView listView = view.findViewById(R.id.id_dialog_mer_type_list);
        // The adapter keeps the list it is given here, so a setListData call while the dialog is
        // open does not change the rows on screen.
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, mList));
        listView.setOnItemClickListener((parent, item, position, id) -> {
            dismiss();
            if (mListener != null) {
                mListener.onClickSign(mList.get(position));
            }
        });
        view.findViewById(R.id.id_dialog_mer_type_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs in onStart, after the fragment has created its dialog, so getDialog() and its
        // window exist to be placed.
        BottomDialog.atBottom(getDialog().getWindow());
    }

    public interface BottomDialogListener {
        void onClickSign(String sign);
    }
}
