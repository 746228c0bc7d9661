/*
 * A DialogFragment whose shoot and album buttons call the listener set through
 * setBottomDialogListener, if there is one; cancel only dismisses. The style is set in onCreate,
 * the view is built in onCreateView, and the window is placed in onStart through atBottom.
 * atBottom is package-visible so other dialogs in this package can reuse it.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixvaza.fastxagent.uikit.R;

/**
 * Bottom sheet offering "take a photo" or "pick from the album"; it closes before telling the
 * listener.
 */
public class BottomDialog extends DialogFragment {
    /**
     * This field is not saved with the fragment's state, so a recreated dialog has no listener and
     * its buttons only dismiss.
     */
    private BottomDialogDialogListener mListener;

    public void setBottomDialogListener(BottomDialogDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom, container, false);
        view.findViewById(R.id.id_dialog_bottom_shoot).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClickShoot();
            }
        });
        view.findViewById(R.id.id_dialog_bottom_album).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onClickPhotoAlbum();
            }
        });
        view.findViewById(R.id.id_dialog_bottom_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window gravity and size are applied every time the fragment starts.
        atBottom(getDialog().getWindow());
    }

    /**
     * Full width at the bottom of the screen (MerTypeBottomDialog too).
     */
    static void atBottom(Window window) {
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width lets the sheet span the screen; WRAP_CONTENT keeps its height to its
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface BottomDialogDialogListener {
        void onClickShoot();

        void onClickPhotoAlbum();
    }
}
