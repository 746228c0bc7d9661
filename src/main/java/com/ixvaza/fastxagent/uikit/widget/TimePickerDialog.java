/*
 * Wraps the pickerview library's TimePickerView in dialog mode, anchored to the bottom of the
 * screen with a slide animation and a light dim. Each constructor builds the picker and its dialog
 * once, from the column flags and labels. A selected date is forwarded to the listener set with
 * setOnSelectTimeListener, which is read at selection time. show does nothing when the activity is
 * finishing.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerDialog {

    private TimePickerView timePickerView;
    private Dialog timePickDialog ;
    private Activity mContext ;
    private OnSelectTimeListener onSelectTimeListener;

    /**
     * Six flags, one per picker column; the default shows only year, month and day. lable pairs
     * with these flags, and both arrays need six entries because indexes 0 to 5 are read.
     */
    private boolean[] type = {true, true, true, false, false, false} ;
    private String[] lable = {"年", "月", "日", "", "", ""} ;

    public TimePickerDialog(Activity mContext){
        this.mContext = mContext;
        timePickDialog = initTimePicker(mContext) ;
    }

    public TimePickerDialog(Activity context, boolean[] type, String[] lable){
        this.mContext = context ;
        this.type = type ;
        this.lable = lable ;
        timePickDialog = initTimePicker(mContext) ;
    }

    private Dialog initTimePicker(Context mContext)
    {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The picker opens on the current moment unless setDate changes it later.
        Calendar selectedDate = Calendar.getInstance();

        //时间选择器
        timePickerView = new TimePickerBuilder(mContext
                , new OnTimeSelectListener()
                    {
                        @Override
                        public void onTimeSelect(Date date, View v)
                        {
                            if (onSelectTimeListener != null){
                                onSelectTimeListener.onTimeSelect(date, v);
                            }
                        }
                    })
                .setType(type)
                .isDialog(true)
                .setDate(selectedDate)
                .setLabel(lable[0], lable[1], lable[2], lable[3], lable[4], lable[5])
                .build();

        Dialog mDialog = timePickerView.getDialog();

        // The container layout and window styling are applied only when the library returned a
        // dialog.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Zero side margins make the picker span the full width at the bottom.
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // 0.1 darkens the screen behind the dialog only slightly.
                dialogWindow.setDimAmount(0.1f);
            }
        }
        return mDialog;
    }

    /**
     * Moves the picker's selected date; this can be called before show.
     */
    public void setDate(Calendar calendar){
        timePickerView.setDate(calendar);
    }

    public void show(){
        // Skips showing a window for an activity that is already closing.
        if (mContext.isFinishing()){
            return;
        }
        // Calling show while the dialog is already visible does nothing.
        if (timePickDialog == null || !timePickDialog.isShowing()){
            timePickDialog.show();
        }
    }

    public void setOnSelectTimeListener(OnSelectTimeListener listener){
        onSelectTimeListener = listener;
    }

    public interface OnSelectTimeListener{
        void onTimeSelect(Date date, View v);
    }
}
