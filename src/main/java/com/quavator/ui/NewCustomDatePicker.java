/*
 * Shows a bottom dialog where the user picks a day, hour and minute inside a window. The window
 * starts mAddHour hours from now, or at a given time, and spans mMaxDay days. Each show call
 * recomputes the window, clamps selectedCalender into it and rebuilds the day list. Filling
 * cascades: the day column fills the hours, and the hours fill the minutes, each snapping
 * selectedCalender to an allowed row. All three scroll listeners change that one Calendar, and the
 * confirm button hands it to DateTimeListener, so setAddHour and setMaxDay only take effect on the
 * next show call.
 */
package com.quavator.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavator.fycommon.R;
import com.quavator.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class NewCustomDatePicker {

    private Context context;
    private Dialog datePickerDialog;   // 时间选择对话框
    private DateTimeListener mDateTimeListener;
    private ArrayList<String> dayList;  // 滚轴上显示的日期
    private ArrayList<String> hourList; // 时间数据
    private ArrayList<String> minuteList; // 时间数据
    private TpDatePickerView day_pv; // 日期滚轴控件
    private TpDatePickerView hour_pv; // 小时滚轴控件
    private TpDatePickerView minute_pv; // 分钟滚轴控件
    private TextView tv_select, tv_cancle, tvTitle, tvTips;

    private Calendar selectedCalender;  // 当前选中的时间
    private Calendar startCalendar;     // 开始时间
    private Calendar endCalendar;   // 结束时间

    private int selectDayCount; // 当前选中的天数
    private int startDayCount , endDayCount ; // 开始结束的天数
    private int startHour, startMinute; // 当前天的起始小时与分钟
    /**
     * Kept equal to day_pv's current index, so a day scroll can move selectedCalender by the
     * difference between the old and new index.
     */
    private int dayIndex;   // 日期滚轴滚到第几个了

    public final static int DEFAULT_DAY = 7; // 默认可以选7天
    public final static int DEFAULT_HOUR = 1; // 默认推后1小时
    private static final int MIN_HOUR = 0;
    private static final int MAX_HOUR = 23;
    private static final int MIN_MINUTE = 0;
    private static final int MAX_MINUTE = 55;
    private static final int MAX_MONTH = 12;

    /**
     * Bit mask of the columns to fill: HOUR(1) + MINUTE(2) = 3, so both bit tests in
     * setHourAndMinute and setMinute pass.
     */
    private int scrollUnits = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;
    private Runnable mCancelListener;
    /**
     * Used only when show gets no explicit start time (the String overload, or the long overload
     * with 0).
     */
    private int mAddHour = DEFAULT_HOUR;
    /**
     * Number of days after the start day that can be picked; the day column holds mMaxDay + 1
     * entries.
     */
    private int mMaxDay = DEFAULT_DAY;

    /**
     * Each value is a distinct bit so the values can be added together and tested with & in
     * scrollUnits.
     */
    public enum SCROLL_TYPE {
        HOUR(1), MINUTE(2);
        public int value;

        SCROLL_TYPE(int value){
            this.value = value;
        }
    }

    /**
     * Builds the dialog and looks up its views right away, so the update methods work before the
     * first show call.
     */
    public NewCustomDatePicker(Context context) {
        this.context = context;
        initDialog();
    }

    public void setDateTimeListener(DateTimeListener listener) {
        mDateTimeListener = listener;
    }

    public void setCancelListener(Runnable listener) {
        mCancelListener = listener;
    }

    public void setAddHour(int addHour) {
        mAddHour = addHour;
    }

    public void setMaxDay(int maxDay) {
        mMaxDay = maxDay;
    }

    public int getMaxDay() {
        return mMaxDay;
    }

    private void initDialog() {
        // The null guard makes the dialog, its views and the three lists be created once per
        // picker instance.
        if (datePickerDialog == null) {
            datePickerDialog = new Dialog(context, R.style.time_dialog);
            datePickerDialog.setCancelable(true);
            datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePickerDialog.setContentView(R.layout.new_custom_date_picker);
            // Runs the cancel Runnable on back press or outside touch; the cancel button calls it
            // itself, because dismiss does not fire OnCancelListener.
            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mCancelListener != null) {
                        mCancelListener.run();
                    }
                }
            });

            initView();

            Window window = datePickerDialog.getWindow();
            window.setWindowAnimations(R.style.bottomDialogAnimation);
            window.setGravity(Gravity.BOTTOM);
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics d = new DisplayMetrics();
            m.getDefaultDisplay().getMetrics(d);

            // Stretches the window to the full display width so the bottom sheet spans the screen.
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = d.widthPixels;
            window.setAttributes(p);

            dayList = new ArrayList<>();
            hourList = new ArrayList<>();
            minuteList = new ArrayList<>();
        }
    }

    private void initView() {
        day_pv = datePickerDialog.findViewById(R.id.day_pv);
        hour_pv = datePickerDialog.findViewById(R.id.hour_pv);
        minute_pv = datePickerDialog.findViewById(R.id.minute_pv);
        tvTitle = datePickerDialog.findViewById(R.id.tv_title);
        tvTips = datePickerDialog.findViewById(R.id.tv_tips);
        tv_cancle = datePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = datePickerDialog.findViewById(R.id.tv_select);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss keeps the dialog and its views so later show calls reuse them, and
                // detaches its window so a finished screen is not leaked.
                datePickerDialog.dismiss();
                if (mCancelListener != null) {
                    mCancelListener.run();
                }
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
                if (mDateTimeListener != null) {
                    // The listener receives the same Calendar object that the scroll handlers have
                    // been changing, not a snapshot.
                    mDateTimeListener.onDateTimeSelected(selectedCalender);
                }
            }
        });
    }

    /**
     * The title view is made visible only when text is set here.
     */
    public void updateTitle(CharSequence title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void updateTips(CharSequence tips) {
        if (tvTips != null) {
            tvTips.setText(tips);
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    public void updatePositiveBtnText(CharSequence title) {
        if (tv_select != null) {
            tv_select.setText(title);
        }
    }

    // 设置日期与小时选择的监听
    private void addListener() {
        day_pv.setOnSelectIndexListener(new TpDatePickerView.OnSelectIndexListener() {
            @Override
            public void onSelect(int index) {
                if (index != dayIndex) { // 如果显示的日期有切换
                    // Adds the index difference as days, keeping hour and minute; for example,
                    // moving from index 0 to 2 adds two days, and setHourAndMinute then clamps the
                    // time if it falls before the start.
                    selectedCalender.add(Calendar.DAY_OF_YEAR, index - dayIndex);
                }

                dayIndex = index; //再保存当前位置
                setHourAndMinute();//后更新当前时间上的小时数据
            }
        });

        hour_pv.setOnSelectListener(new TpDatePickerView.OnSelectTextListener() {
            @Override
            public void onSelect(String hour) {
                // Hour rows are built as number plus the suffix "点" in setHourAndMinute; removing
                // it leaves the integer hour.
                int h = Integer.valueOf(hour.replace("点", ""));
                selectedCalender.set(Calendar.HOUR_OF_DAY, h);
                // The minute range depends on whether the new hour is the start hour, so the
                // minutes are rebuilt after every hour change.
                setMinute();
            }
        });

        minute_pv.setOnSelectListener(new TpDatePickerView.OnSelectTextListener() {
            @Override
            public void onSelect(String minute) {
                int m = Integer.parseInt(minute.replace("分", ""));
                selectedCalender.set(Calendar.MINUTE, m);
            }
        });
    }

    /**
     * 设置可选的日期范围，开始时间为当前时间推后 mAddHour 小时
     */
    private void reSetStartEnd()  {
        // 0 means no start time is given, so the overload adds mAddHour to the current time.
        reSetStartEnd(0);
    }

    /**
     * 设置可选的日期范围，规则是 :
     * 1. 开始时间为给定时间，未给定时为当前时间推后 mAddHour 小时
     * 2. 开始时间的分钟向上取整到5的倍数
     * 3. 结束时间即为开始时间推后 mMaxDay 天
     */
    private void reSetStartEnd(long startTime) {

        // Rounds the start minute up to a multiple of 5: at 10:07, 7 % 5 = 2, so it adds 3 and
        // gets 10:10; at 10:58 it adds 2, and Calendar carries this to 11:00. The end is the
        // rounded start plus mMaxDay days. startHour and startMinute are read after rounding, so
        // the first allowed minute row is always on the 5-minute grid.
        startCalendar = Calendar.getInstance();
        if (startTime != 0) { // 从外部给入开始时间
            startCalendar.setTimeInMillis(startTime);
        } else { //起始时间推后 mAddHour 小时
            startCalendar.add(Calendar.HOUR_OF_DAY, mAddHour);
        }
        // 时间取整到5的倍数
        int minute = startCalendar.get(Calendar.MINUTE) % 5;
        if (minute > 0) {
            startCalendar.add(Calendar.MINUTE, 5 - minute);
        }

        endCalendar = Calendar.getInstance();//获取最后可选择的时间
        endCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        endCalendar.add(Calendar.DAY_OF_YEAR, mMaxDay);

        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);
    }

    /**
     * 根据给定的字符串显示时间选择对话框
     * @param currentTimeString 给定的时间字符串
     */
    public void show(String currentTimeString)  {

        // The window is always computed from now plus mAddHour here; the string only sets the
        // selection.
        reSetStartEnd();
        selectedCalender = DateUtil.getCalendar(currentTimeString);

        if (selectedCalender == null) {
            selectedCalender = Calendar.getInstance();
            selectedCalender.setTimeInMillis(startCalendar.getTimeInMillis());
        }

        // 不能比开始时间早,不能比结束时间晚
        if (!selectedCalender.after(startCalendar) || selectedCalender.after(endCalendar)) {
            selectedCalender.setTimeInMillis(startCalendar.getTimeInMillis());//设置成开始时间
            selectDayCount = getDayCount(selectedCalender.getTimeInMillis()); //更新所选中的天数
        }
        addListener();//设置日期与小时选择的监听

        setSelectedTime();

        datePickerDialog.show();
    }


    /**
     * 根据给定的时间显示选择对话框
     * @param currentTime 给定的日期
     */
    public void show(long currentTime) {
        reSetStartEnd(currentTime);
        if (currentTime < startCalendar.getTimeInMillis()) {
            currentTime = startCalendar.getTimeInMillis();
        }
        // With currentTime 0 the start is now plus mAddHour, which is always later, so the
        // selection becomes the start.
        selectedCalender = Calendar.getInstance(Locale.CHINA);
        selectedCalender.setTimeInMillis(currentTime);

        // 不能比开始时间早,不能比结束时间晚
        if (!selectedCalender.after(startCalendar) || mMaxDay != 0 && selectedCalender.after(endCalendar)) {
            selectedCalender.setTimeInMillis(startCalendar.getTimeInMillis());//设置成开始时间
            selectDayCount = getDayCount(selectedCalender.getTimeInMillis()); //更新所选中的天数
        }
        addListener();//设置日期与小时选择的监听

        setSelectedTime();

        datePickerDialog.show();
    }

    /**
     * 获取给定时间距离 1970-1-1 00:00 (东八区) 所跨越的天数
     */
    private int getDayCount(long time) {
        // Adds 8 hours to the UTC milliseconds before dividing by 86,400,000, so day boundaries
        // fall at midnight UTC+8 whatever the device zone. For example, 16:00 UTC on day 0 plus 8
        // h is exactly 24 h, which counts as day 1.
        return (int)((time + 8 * 60 * 60 * 1000) / (60 * 60 * 1000 * 24));
    }

    /**
     * 根据给定的时间 calender 设置 day_pv 对应的文本数据
     */
    public void setSelectedTime() {
        // today and tomorrow labels compare day-of-year in the device zone, while matching the
        // selected entry uses UTC+8 day counts from getDayCount.
        selectDayCount = getDayCount(selectedCalender.getTimeInMillis());

        Calendar currentCalender = Calendar.getInstance();
        int currentDay = currentCalender.get(Calendar.DAY_OF_YEAR);

        currentCalender.setTimeInMillis(startCalendar.getTimeInMillis());
        startDayCount = getDayCount(startCalendar.getTimeInMillis());
        endDayCount = getDayCount(endCalendar.getTimeInMillis());

        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        dayList.clear(); String selectedDay = null;

        // Walks day by day from the start date, giving mMaxDay + 1 rows.
        for (int i = 0; i < mMaxDay + 1; i++) {
            StringBuilder sb = new StringBuilder(sdf.format(currentCalender.getTime()));
            int day = currentCalender.get(Calendar.DAY_OF_YEAR);
            if (currentDay == day) {
                sb.append(" 今天");
            } else if (currentDay == --day) {
                sb.append(" 明天");
            }
            dayList.add(sb.toString());
            // If no entry matches, selectedDay stays null and dayIndex keeps its previous value.
            if (getDayCount(currentCalender.getTimeInMillis()) == selectDayCount) {
                dayIndex = i;	//记录选中的日期是第几个
                selectedDay = sb.toString();
            }
            currentCalender.add(Calendar.DAY_OF_YEAR, 1);
        }
        currentCalender.clear();
        day_pv.setData(dayList);
        day_pv.setSelected(selectedDay);
        setHourAndMinute();
    }

    /**
     * 根据给定的时间 calender 和 day_pv 设置 hour_pv 的文本数据
     */
    private void setHourAndMinute() {
        selectDayCount = getDayCount(selectedCalender.getTimeInMillis());

        // 设置hour
        if ((scrollUnits & SCROLL_TYPE.HOUR.value) == SCROLL_TYPE.HOUR.value) {
            int minH = MIN_HOUR, maxH = MAX_HOUR;
            // selectDayCount is recomputed just above from selectedCalender, so a day scroll is
            // reflected before this comparison.
            if (startDayCount == selectDayCount) {
                minH = startHour;
            }

            hourList.clear();
            for (int i = minH; i <= maxH; i++) {
                hourList.add(i + "点");
            }
            hour_pv.setData(hourList);
            int h = selectedCalender.get(Calendar.HOUR_OF_DAY);
            if (h < minH) {
                h = minH;
                selectedCalender.set(Calendar.HOUR_OF_DAY, h);
            } else if (h > maxH) {
                h = maxH;
                selectedCalender.set(Calendar.HOUR_OF_DAY, h);
            }
            hour_pv.setSelected(h + "点");

            setMinute();
        }
    }

    /**
     * Minutes start at startMinute only on the start day and start hour, then go in steps of 5 up
     * to 55. For example, startMinute 35 gives the rows 35, 40, 45, 50 and 55.
     */
    private void setMinute() {
        // 设置minute
        if ((scrollUnits & SCROLL_TYPE.MINUTE.value) == SCROLL_TYPE.MINUTE.value) {
            // Reads the hour after any clamping by setHourAndMinute or a hour_pv scroll, so the
            // start-hour test uses the value now selected.
            int h = selectedCalender.get(Calendar.HOUR_OF_DAY);

            int minM = MIN_MINUTE, maxM = MAX_MINUTE;
            if (selectDayCount == startDayCount && h == startHour) {
                minM = startMinute;
            }

            minuteList.clear();

            for (int i = minM; i <= maxM; i +=5) {
                minuteList.add(i + "分");
            }
            minute_pv.setData(minuteList);
            int m = selectedCalender.get(Calendar.MINUTE);
            if (m < minM) {
                m = minM;
                selectedCalender.set(Calendar.MINUTE, m);
            } else if (m > maxM) {
                m = maxM;
                selectedCalender.set(Calendar.MINUTE, m);
            } else if (m % 5 != 0) {
                // An off-grid minute goes down to the row shown, e.g. 7 to 5.
                m -= m % 5;
                selectedCalender.set(Calendar.MINUTE, m);
            }
            minute_pv.setSelected(m + "分");
        }
    }

    /**
     * The null check covers a call before the dialog exists.
     */
    private boolean isShowing() {
        return datePickerDialog != null && datePickerDialog.isShowing();
    }

    public void hide() {
        if (isShowing()) {
            // Dialog.hide only hides the window without dismissing it, and no cancel Runnable
            // runs.
            datePickerDialog.hide();
        }
    }

    /**
     * Called once per confirm tap, after the dialog is dismissed, with the selected Calendar.
     */
    public interface DateTimeListener {
        void onDateTimeSelected(Calendar cal);
    }
}
