/*
 * Builds a start/end date-range picker on the pickerview library's TimePickerBuilder, using a
 * custom layout with two date fields, a clear icon and a collapsible list of agent names. Each
 * wheel change is written into the active field (start or end, switched by tapping its row), as a
 * full day or as a year-month depending on the constructor used. The adapter reports agent picks
 * back through onItemClick, which stores the agent number. On confirm, the two field texts and
 * that number go to the OnSelectTimeListener, which must be set before confirm is tapped.
 * Placeholder or empty fields send null dates, and a failed order check shows a toast instead.
 */
package com.ixvaza.fastxagent.common.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixvaza.fastxagent.R;
import com.ixvaza.fastxagent.businessmanager.adapter.PickAgentNameAdapter;
import com.ixvaza.fastxagent.businessmanager.repository.bean.response.PickAgentNameResult;
import com.ixvaza.fastxagent.component.common.callback.OnRecycleItemClickListener;
import com.ixvaza.fastxagent.component.util.VerifyUtils;
import com.ixvaza.fastxagent.uikit.widget.DateTimeUtils;
import com.ixvaza.fastxagent.uikit.widget.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the item-click listener of its own PickAgentNameAdapter, so a tapped agent row lands
 * in this dialog's name field and agentNumber.
 */
public class TimePickerAgentDialog implements OnRecycleItemClickListener<PickAgentNameResult.Data> {

    private TimePickerView timePickerView;
    private Activity mContext;
    private OnSelectTimeListener onSelectTimeListener;
    /**
     * Selects which wheels the picker shows, in pickerview's order year, month, day, hour, minute,
     * second; the default shows only the three date wheels.
     */
    private boolean[] type = {true, true, true, false, false, false};
    /**
     * One label per wheel in the same order as type; all six entries are read when the picker is
     * built, so a replacement array needs at least six elements.
     */
    private String[] lable = {"年","月","日","","",""};
    /**
     * Assigned only inside customLayout; the wheel-change and confirm handlers write and read
     * these texts, so they hold the selected range.
     */
    private TextView start,end;
    private TextView agentName;
    private TextView  confirm;
    /**
     * Set by onItemClick and passed unchanged to the listener on every confirm, including the
     * null-date cases; null until an agent is picked.
     */
    private String agentNumber;
    private PickAgentNameAdapter mAdapter;
    private RecyclerView agentNameRv;
    /**
     * Chooses which field the wheel-change listener writes into; the start row is active first,
     * and the row click handlers flip it.
     */
    private boolean isStart = true;
    //1按天设置日期，2按月设置日期
    private String isDay = "1";
    private boolean isShowDialog = false;
    /**
     * Built from DateTimeUtils.getLastDayDate(); the one-argument and month constructors use it as
     * the initial text of both fields.
     */
    private String defaulttime = "";
    /**
     * Initial field texts applied in customLayout; the range constructor leaves them null for
     * blank arguments, so the layout's own text remains.
     */
    private String mStart,mEnd;

    /**
     * Day mode: both fields start at defaulttime in DateTimeUtils.getTime's default pattern.
     */
    public TimePickerAgentDialog(Activity context) {
        this.mContext = context;
        defaulttime = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate());
        mStart = defaulttime;
        mEnd = defaulttime;
        isDay = "1";
        initTimePicker(context);
    }

    /**
     * Day mode with caller-supplied texts; a null or empty start or end leaves that field at the
     * layout's own text.
     */
    public TimePickerAgentDialog(Activity context,String start,String end) {
        this.mContext = context;
        defaulttime = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate());
        if (!VerifyUtils.isNullOrEmpty(start)){
            mStart = start;
        }
        if (!VerifyUtils.isNullOrEmpty(end)){
            mEnd = end;
        }
        isDay = "1";
        initTimePicker(context);
    }

    /**
     * 通用
     *
     * @param context
     * @param type    时间，农历  时间选择类型
     * @param lable   年月日时分秒
     *
     */
    public TimePickerAgentDialog(Activity context, boolean[] type, String[] lable) {
        this.mContext = context;
        this.type = type;
        this.lable = lable;
        //默认日期
        isDay = "2";
        // Month mode formats the default as yyyy-MM, the same shape the wheel listener writes and
        // the pattern the confirm check parses with in this mode.
        defaulttime = DateTimeUtils.getTime(DateTimeUtils.getLastDayDate(),"yyyy-MM");
        mStart = defaulttime;
        mEnd = defaulttime;
        initTimePicker(context);
    }

    /**
     * The wheel range runs from 1990-01-01 to today and the wheels start on today, parsed back
     * from a formatted string so the time of day is dropped; the field texts come from mStart and
     * mEnd, not from the wheels.
     */
    private void initTimePicker(Context context) {
        Calendar selectedDate = DateTimeUtils.getCalendar(DateTimeUtils.getTime(new Date()));//系统当前时间
        //设置最小时间
        Calendar startDate = DateTimeUtils.getCalendar("1990-01-01");
        //设置最大时间
        Calendar endDate = DateTimeUtils.getCalendar(DateTimeUtils.getTime(new Date()));
        //时间选择器 ，自定义布局
        mAdapter = new PickAgentNameAdapter(this);
        // Left empty because the layout's own confirm button, not the library's select callback,
        // commits the range.
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(
                        new OnTimeSelectChangeListener() {
                            @Override
                            public void onTimeSelectChanged(Date date) {
                                // Only the active field is overwritten on each wheel change; in
                                // month mode the text is yyyy-MM, in day mode
                                // DateTimeUtils.getTime's default pattern.
                                if (isStart){
                                    if (isDay == "1"){
                                        start.setText(DateTimeUtils.getTime(date));
                                    }else {
                                        start.setText(DateTimeUtils.getTime(date,"yyyy-MM"));
                                    }

                                }else {
                                    if (isDay == "1"){
                                        end.setText( DateTimeUtils.getTime(date));
                                    }else {
                                        end.setText( DateTimeUtils.getTime(date,"yyyy-MM"));
                                    }

                                }
                            }
                        }
                )
                .setLayoutRes(R.layout.time_picker_agent_dialog_layout, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        //自定义布局中的控件初始化及事件处理
                        final LinearLayout startLl = v.findViewById(R.id.id_time_picker_dialog_start_ll);
                        final LinearLayout endLl = v.findViewById(R.id.id_time_picker_dialog_end_ll);
                        start = v.findViewById(R.id.id_time_picker_dialog_start);

                        final View startView = v.findViewById(R.id.id_time_picker_dialog_start_view);
                        final View endView = v.findViewById(R.id.id_time_picker_dialog_end_view);
                        final ImageView clearIv = v.findViewById(R.id.id_time_picker_dialog_clear_iv);
                        //代理商名称
                        agentNameRv = v.findViewById(R.id.id_agent_name_rv);
                        agentNameRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        agentNameRv.setAdapter(mAdapter);
                        end = v.findViewById(R.id.id_time_picker_dialog_end);
                        agentName = v.findViewById(R.id.id_agent_name);
                        confirm = v.findViewById(R.id.id_picker_confirm);

                        // Only non-null, non-empty initial values are written; otherwise the
                        // layout's text stays.
                        if (mStart != "" && mStart != null){
                            start.setText(mStart);
                        }

                        if (mEnd != "" && mEnd != null){
                            end.setText(mEnd);
                        }


                        TextView cancelView = v.findViewById(R.id.id_picker_cancel);
                        //点击选择代理商id
                        agentName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles the agent list between visible and gone on each tap of
                                // the name field.
                                int visible = agentNameRv.getVisibility()== View.VISIBLE?View.GONE:View.VISIBLE;
                                agentNameRv.setVisibility(visible);
                            }
                        });
                        //切换开始时间和结束时间
                        startLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Routes later wheel changes to the start field; the underline
                                // colours mark which row is active.
                                isStart = true;

                                endView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_color));
                                startView.setBackgroundColor(mContext.getResources().getColor(R.color.color_419af7));
                            }
                        });
                        endLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Routes later wheel changes to the end field and swaps the
                                // underline colours.
                                isStart = false;

                                endView.setBackgroundColor(mContext.getResources().getColor(R.color.color_419af7));
                                startView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_color));
                            }
                        });
                        //取消事件
                        cancelView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                        /**
                         * 清除事件
                         */
                        clearIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Puts back the placeholder texts that the confirm handler treats
                                // as no range, and returns the wheels to today.
                                start.setText("开始时间");
                                end.setText("结束时间");
                                timePickerView.setDate(selectedDate);
                            }
                        });

                        /**
                         * 确定提交事件
                         */
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A placeholder in either field means no range: the listener gets
                                // null start and end together with the current agentNumber, and
                                // the dialog closes.
                                if ("开始时间".equals(start.getText().toString()) || "结束时间".equals(end.getText().toString())){
                                    //condition为空传递空值
                                    onSelectTimeListener.onTimeSelect(null, null,agentNumber);
                                    timePickerView.dismiss();
                                }else {
                                    // Empty texts are handled like placeholders, sending null
                                    // dates.
                                    if ("".equals(end.getText().toString()) || "".equals(start.getText().toString()) ){
                                        onSelectTimeListener.onTimeSelect(null, null,agentNumber);
                                        timePickerView.dismiss();
                                    } else {
                                        // The parse pattern follows the mode so yyyy-MM texts
                                        // parse in month mode; the range is submitted only when
                                        // isDateOneBigger(end, start, pattern) returns true,
                                        // otherwise a toast is shown and the dialog stays open.
                                        boolean startIsBig = DateTimeUtils.isDateOneBigger(end.getText().toString(), start.getText().toString(), "1".equals(isDay) ? "yyyy-MM-dd" : "yyyy-MM");
                                        if (startIsBig) {
                                            onSelectTimeListener.onTimeSelect(start.getText().toString(), end.getText().toString(),agentNumber);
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
                .setDate(selectedDate)//系统当前时间
                .setRangDate(startDate, endDate)//最小到最大的时间范围
                .setLineSpacingMultiplier(1.2f);

        String[] lable = this.lable;
        // Passes exactly six labels, one per wheel in the type order.
        timePickerView =builder.setLabel(lable[0], lable[1], lable[2], lable[3], lable[4],lable[5]).build();
    }

    public void setDate(Calendar date) {
        // Moves the built picker's wheels to the given date.
        timePickerView.setDate(date);
    }

    /**
     *添加适配器数据
     */
    public void setAdapterData(List<PickAgentNameResult.Data> datas){
        // Hands the whole list to the adapter's replace, which fills the agent name list.
        mAdapter.replace(datas);
    }

    /**
     * 利用系统显示
     */
    public void show() {
        // Returns early while the activity is finishing, since a window cannot then be attached to
        // it.
        if (mContext.isFinishing()) {
            return;
        }
        timePickerView.show();
    }

    /**
     * 选中回调接口
     */
    public interface OnSelectTimeListener {
        /**
         * startTime and endTime are either both null or both the field texts; agentNum is null
         * until an agent has been picked.
         */
        void  onTimeSelect(String startTime, String endTime, String agentNum);
    }

    /**
     * 选中回调接口设置
     */
    public void setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
        this.onSelectTimeListener = onSelectTimeListener;
    }

    @Override
    public void onItemClick(View view, int position, PickAgentNameResult.Data value) {
        // Shows the chosen name, keeps its number for the next confirm and collapses the list.
        agentName.setText(value.getAgentName());
        agentNumber = value.getAgentNum();
        agentNameRv.setVisibility(View.GONE);
    }

    /**
     * 计算两个时间相差的天数，不足一天按一天算，解析失败或结束早于开始返回0
     */
    public long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        // Stays 0 when parsing fails, and is the whole-day count otherwise.
        long day = 0;
        try {
            java.util.Date date = sd.parse(endTime);
            java.util.Date mydate = sd.parse(startTime);
            long nh = 1000 * 60 * 60;// 一小时的毫秒数
            long nm = 1000 * 60;// 一分钟的毫秒数
            long ns = 1000;// 一秒钟的毫秒数
            long diff;
            long hour, min, sec;
            // 获得两个时间的毫秒时间差异
            diff = date.getTime() - mydate.getTime();
            // Integer division truncates, so 36 hours gives 1 day and 5 hours gives 0.
            day = diff / (nh * 24);// 计算差多少天
            hour = diff % (nh * 24) / nh;// 计算差多少小时
            min = diff % (nh * 24) % nh / nm;// 计算差多少分钟
            sec = diff % (nh * 24) % nh % nm / ns;// 计算差多少秒//输出结果
            // hour, min and sec are only used for this printed breakdown.
            System.out.println("时间相差：" + day + "天" + hour + "小时" + min + "分钟" + sec + "秒。");
            // A negative difference returns 0 before the rounding below.
            if (diff < 0) {
                return 0;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable start or end string returns 0.
            return 0;
        }
        long returnDay = 0;
        // A gap under one day, including equal times, returns 1; longer gaps return truncated
        // days, so 3 days 5 hours returns 3.
        if (day >= 1) {
            returnDay = day;
        } else if (day == 0) {
            returnDay = 1;
        }
        return returnDay;

    }

}
