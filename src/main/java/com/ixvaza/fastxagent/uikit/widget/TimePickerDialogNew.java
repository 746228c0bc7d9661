/*
 * Shows a bottom wheel date picker whose custom layout holds a start field and an end field, and
 * reports the chosen range to an OnSelectTimeListener. Each constructor sets the starting field
 * text and the display mode, then initTimePicker builds the picker; the custom layout callback
 * runs as the picker is built and fills the start and end view fields. Each wheel movement is
 * written into whichever field isStart marks as active, and tapping the start or end row flips
 * isStart and swaps the underline colours. Confirm checks the two field texts, then calls the
 * listener and dismisses; show must be called after construction to display it.
 */
package com.ixvaza.fastxagent.uikit.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixvaza.fastxagent.uikit.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerDialogNew {
    /**
     * Activity used for colours, toasts and the isFinishing check in show.
     */
    private Activity mContext;
    private TimePickerView timePickerView;
    private TextView start;
    private TextView end;
    private String mStart;
    private String mEnd;
    /**
     * Columns the wheel shows, in the library's order year, month, day, hour, minute, second; the
     * default shows only the date columns. It must hold six entries, like lable, whose indices 0
     * to 5 are all passed to setLabel.
     */
    private boolean[] type = new boolean[]{true, true, true, false, false, false};
    private String[] lable = {"年", "月", "日", "", "", ""};
    /**
     * True while the start field is the one that wheel changes write into; the start field is
     * active first.
     */
    private boolean isStart = true;
    private String defaulttime = "";
    /**
     * Display mode: "1" writes wheel dates in DateTimeUtils.getTime's own format, any other value
     * uses "yyyy-MM"; only the month constructor sets "2".
     */
    private String isDay = "1";
    private boolean isShowDialog = false;
    //监听
    private OnSelectTimeListener onSelectTimeListener;

    /**
     * Receives the start and end texts on a valid confirm, or null for both when a field was
     * cleared or is empty. It must be set before the user presses confirm, since the confirm
     * handler calls it with no null check.
     */
    public interface OnSelectTimeListener {
        void onTimeSelect(String start, String end);
    }

    /**
     * Day mode, with both fields starting at the text of DateTimeUtils.getLastDayDate.
     */
    public TimePickerDialogNew(Activity context) {
        mContext = context;
        defaulttime = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate());
        mStart = defaulttime;
        mEnd = defaulttime;
        isDay = "1";
        initTimePicker(context);
    }


    /**
     * Day mode with caller-given start and end texts; a null argument falls back to the
     * getLastDayDate text for that field only.
     */
    public TimePickerDialogNew(Activity context, String start, String end) {
        mContext = context;
        defaulttime = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate());
        if (start != null) {
            mStart = start;
        } else {
            mStart = defaulttime;
        }

        if (end != null) {
            mEnd = end;
        } else {
            mEnd = defaulttime;
        }
        isDay = "1";
        isShowDialog = isShowDialog;
        initTimePicker(context);
    }

    /**
     * Month mode: the caller's column flags and labels replace the defaults, and both fields start
     * at the getLastDayDate value in "yyyy-MM" form.
     */
    public TimePickerDialogNew(Activity context, boolean[] type, String[] lable) {
        mContext = context;
        this.type = type;
        this.lable = lable;
        isDay = "2";
        defaulttime = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(), "yyyy-MM");
        mStart = defaulttime;
        mEnd = defaulttime;
        initTimePicker(context);
    }


    /**
     * Builds the picker with the wheel on today, limited to the fixed minimum date through today,
     * and wires every listener. The field texts and the wheel position are set separately, so at
     * first the wheel need not match the fields.
     */
    private void initTimePicker(final Context context) {
        //当前时间
        final Calendar selectedDate = DateTimeUtils.getCalendar(DateTimeUtils.getTime(new Date()));
        //最小时间
        Calendar minDate = DateTimeUtils.getCalendar("1990-01-01");
        //最大时间
        Calendar maxDate = DateTimeUtils.getCalendar(DateTimeUtils.getTime(new Date()));
        //时间选择器
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Writes the wheel's current date into the active field, so each side keeps the
                // last value scrolled while it was active.
                if (isStart) {
                    if (isDay == "1") {
                        start.setText(DateTimeUtils.getTime(date));
                    } else {
                        start.setText(DateTimeUtils.getTime(date, "yyyy-MM"));
                    }

                } else {
                    if (isDay == "1") {
                        end.setText(DateTimeUtils.getTime(date));
                    } else {
                        end.setText(DateTimeUtils.getTime(date, "yyyy-MM"));
                    }
                }
            }
        }).setLayoutRes(R.layout.time_picker_dialog_layout, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView submitTv = (TextView) v.findViewById(R.id.id_picker_confirm);
                TextView cancelTv = (TextView) v.findViewById(R.id.id_picker_cancel);
                LinearLayout ll_start = (LinearLayout) v.findViewById(R.id.id_time_picker_dialog_start_ll);
                LinearLayout ll_end = (LinearLayout) v.findViewById(R.id.id_time_picker_dialog_end_ll);
                // Assigning the fields here is what gives the change listener and the confirm
                // handler access to the two TextViews.
                start = (TextView) v.findViewById(R.id.id_time_picker_dialog_start);
                final View start_view = v.findViewById(R.id.id_time_picker_dialog_start_view);
                final View end_view = v.findViewById(R.id.id_time_picker_dialog_end_view);
                ImageView clear = (ImageView) v.findViewById(R.id.id_time_picker_dialog_clear_iv);
                end = (TextView) v.findViewById(R.id.id_time_picker_dialog_end);
                start.setText(mStart);
                end.setText(mEnd);
                ll_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isStart = true;
                        end_view.setBackgroundColor(mContext.getResources().getColor(R.color.gray_color));
                        start_view.setBackgroundColor(mContext.getResources().getColor(R.color.color_419af7));
                    }
                });
                ll_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isStart = false;
                        end_view.setBackgroundColor(mContext.getResources().getColor(R.color.color_419af7));
                        start_view.setBackgroundColor(mContext.getResources().getColor(R.color.gray_color));
                    }
                });
                clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Placeholder texts, which confirm treats as no selection; the wheel is
                        // also moved back to today.
                        start.setText("开始时间");
                        end.setText("结束时间");
                        timePickerView.setDate(selectedDate);
                    }
                });

                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.dismiss();
                    }
                });
                submitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Either placeholder text means the range was cleared, so the listener
                        // gets null for both and the dialog closes.
                        if ("开始时间".equals(start.getText().toString()) || "结束时间".equals(end.getText().toString())) {
                            onSelectTimeListener.onTimeSelect(null, null);
                            timePickerView.dismiss();
                        } else {
                            if ("".equals(end.getText().toString()) || "".equals(start.getText().toString())) {
                                onSelectTimeListener.onTimeSelect(null, null);
                                timePickerView.dismiss();
                            } else {
                                // The range is delivered only when isDateOneBigger accepts end
                                // against start, both parsed as yyyy-MM-dd; otherwise a toast is
                                // shown and the dialog stays open for correction.
                                if (DateTimeUtils.isDateOneBigger(end.getText().toString(), start.getText().toString(), "yyyy-MM-dd")) {
                                    onSelectTimeListener.onTimeSelect(start.getText().toString(), end.getText().toString());
                                    timePickerView.dismiss();
                                } else {
                                    ToastUtils.makeText(mContext, "开始时间不能大于结束时间", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });
            }
        })
                .setType(type)
                .setDate(selectedDate)
                .setRangDate(minDate, maxDate)
                .setLineSpacingMultiplier(1.2f)
                .setLabel(lable[0], lable[1], lable[2], lable[3], lable[4], lable[5]);
        timePickerView = builder.build();
    }

    public void setDate(Calendar calendar) {
        timePickerView.setDate(calendar);
    }

    public void show() {

        // Nothing is shown over an activity that is already finishing.
        if (mContext.isFinishing()) {
            return;
        }else {
            timePickerView.show();
        }

    }

    public void setOnSelectTimeListener(TimePickerDialogNew.OnSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
    }

    /**
     * Returns the whole-day gap between two times parsed with format, with 1 for any gap under a
     * day. Two dates two days apart give a diff of 172800000 ms, so day is 2 and 2 is returned;
     * equal dates give day 0 and return 1. Division truncates toward zero, so an end less than a
     * day before start also returns 1. An end a full day or more before start returns 0, and so
     * does a parse failure.
     */
    public long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        try {
            // 获得两个时间的毫秒时间差异
            long diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            long day = diff / nd;// 计算差多少天
            // The hour, minute and second parts are only printed; the return value depends on day
            // alone.
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒
            // 输出结果
            System.out.println("时间相差：" + day + "天" + hour + "小时" + min + "分钟"
                    + sec + "秒。");
            if (day >= 1) {
                return day;
            } else if (day == 0) {
                return 1;
            } else {
                return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }


}
