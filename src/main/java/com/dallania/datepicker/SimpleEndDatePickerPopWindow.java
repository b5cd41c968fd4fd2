/*
 * Builds a bottom-sheet dialog with day, hour and minute wheels covering a range from a start time
 * (or now) to an end time. The constructor fixes a "ruler" one minute after the later of now and
 * start. It fills 365 day labels with their local-midnight timestamps, plus 24 hour and 60 minute
 * labels with their millisecond offsets, and preselects the end time's day, hour and minute. Wheel
 * listeners enlarge the selected label and, on the first day, pull hour and minute back toward the
 * ruler, using the autoScrolling flag shared between the minute changing listener and the
 * scroll-finished listeners. On "ok" the three chosen indices pick a timestamp and two offsets
 * whose sum goes to the date listener; "cancel" dismisses and runs the previous-step listener.
 */
package com.dallania.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.base.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.log.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 结束时间选择器
 */
public class SimpleEndDatePickerPopWindow extends BottomSheetDialog implements
        View.OnClickListener {
    //当前时间
    private long nowMillis;
    //结束时间
    private final long endMillis;
    //分钟是60秒的倍数
    private long minuteMillis = 60 * 1000;

    /**
     * Set to the ruler time's seconds by initDayLabels, but minuteOf also stores its minute result
     * here, so the field holds whichever of the two ran last.
     */
    private int second;

    //记录尺子当前的时间
    int rulerHour = 0;
    int rulerMinute = 0;

    /**
     * Set just before the minute wheel is animated back to rulerMinute; both scroll-finished
     * listeners read it to decide whether to force the wheel onto the ruler again, and the minute
     * listener clears it afterwards.
     */
    boolean autoScrolling = false;

    /**
     * Index-aligned with the wheels: timestamps[i] is local midnight of day i, hourOffsets[h] is h
     * hours in ms and minuteOffsets[m] is m minutes in ms. For example, day 2, hour 9, minute 30
     * gives timestamps.get(2) + 32,400,000 + 1,800,000.
     */
    private final ArrayList<Long> timestamps = new ArrayList<>();
    private final ArrayList<Integer> hourOffsets = new ArrayList<>();
    private final ArrayList<Integer> minuteOffsets = new ArrayList<>();
    public static final int DEFAULT_INDEX = 0;

    /**
     * 日期
     */
    private final ArrayList<String> dateLabels = new ArrayList<>();

    /**
     * 小时
     */
    private final ArrayList<String> hourLabels = new ArrayList<>();
    /**
     * 分钟
     */
    private final ArrayList<String> minuteLabels = new ArrayList<>();

    /**
     * Called by the "ok" button with the summed timestamp and the three label texts.
     */
    private OnDateSelectedListener dateListener;
    /**
     * Runs after dismiss when "cancel" is pressed; setting it also relabels the cancel button.
     */
    private View.OnClickListener previousStepListener;

    private final TextView titleView;
    private final TextView okView;
    private final TextView cancelView;
    /**
     * Package-visible so subclasses can move the wheels directly, for example preselecting a day
     * by index.
     */
    final WheelView dateWheel;
    final WheelView hourWheel;
    final WheelView minuteWheel;
    private final StringWheelAdapter dateAdapter;
    private final StringWheelAdapter hourAdapter;
    private final StringWheelAdapter minuteAdapter;

    /**
     * Last texts read from the wheels; the changing listeners update them, and onClick re-reads
     * all three before calling the listener.
     */
    private String selectedDate, selectedHour, selectedMinute;

    /**
     * @param activity 当前的上下文
     * @param start    开始时间
     * @param end      结束时间
     */
    public SimpleEndDatePickerPopWindow(Context activity, long start, long end) {
        super(activity);
        logRange(start, end);

        // The wheels, title and both buttons are all looked up by id in this layout.
        View contentView = View.inflate(activity, R.layout.dialog_date_picker, null);
        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        titleView = contentView.findViewById(R.id.tv_title);
        dateWheel = contentView.findViewById(R.id.wv_birth_year);
        hourWheel = contentView.findViewById(R.id.wv_birth_month);
        minuteWheel = contentView.findViewById(R.id.wv_birth_day);

        okView = contentView.findViewById(R.id.picker_Tv_ok);
        okView.setOnClickListener(this);
        cancelView = contentView.findViewById(R.id.tv_cancle);
        cancelView.setOnClickListener(this);

        // If now is already past start, the ruler is now plus one minute and a non-positive end
        // defaults to now plus three days. Otherwise the ruler is start plus one minute and a
        // negative end defaults to start plus three days. Example: now 10:20:45 and an earlier
        // start give a ruler of 10:21:45, so rulerHour is 10 and rulerMinute is 21.
        nowMillis = System.currentTimeMillis();
        long rulerTime;//尺子时间
        if (nowMillis > start) {
            //当前时间在有效时间范围内
            if (end > 0) {
                this.endMillis = end;
            } else {
                //默认3天
                this.endMillis = nowMillis + 3 * 24 * 60 * 60 * 1000L;
            }
            rulerTime = nowMillis + minuteMillis;
        } else {
            //当前时间小于有效时间
            if (end < 0) {
                //默认3天
                this.endMillis = start + 3 * 24 * 60 * 60 * 1000L;
            } else {
                this.endMillis = end;
            }
            rulerTime = start + minuteMillis;
        }

        rulerHour = hourOf(rulerTime);
        rulerMinute = minuteOf(rulerTime);

        logRange(endMillis, rulerTime);
        Logger.debug(">>>>rulerDate=" + 0 + ",rulerHour=" + rulerHour + ",rulerMinute=" + rulerMinute);

        // Labels are filled before the adapters are created, because each adapter keeps the list
        // itself and reports its size as the wheel's item count.
        initDayLabels(rulerTime);


        initHourLabels();
        initMinuteLabels();
        //选中结束时间的天。天维度上的默认值
        int defaultDate = date_defaultValue(rulerTime);

        //选中结束时间的“时” ，小时维度上的默认值
        int defaultHour = hourOf(endMillis);

        //选中结束时间的“分” ，分维度上的默认值
        int defaultMinute = minuteOf(endMillis);

        // Each adapter gets current item 0, a large text size of 18 and a small size of 14, the
        // same two sizes highlightSelected switches between; each wheel shows five items.
        dateAdapter = new StringWheelAdapter(activity, dateLabels, 0, 18, 14);
        dateWheel.setVisibleItems(5);
        dateWheel.setViewAdapter(dateAdapter);
        // The day index is how many days the end lies after the ruler day, while hour and minute
        // come from the end time itself. Example: now 10:20:45 with the default end three days
        // later starts the wheels on indices 3, 10 and 20.
        dateWheel.setCurrentItem(defaultDate, false);

        hourAdapter = new StringWheelAdapter(activity, hourLabels, 0, 18, 14);
        hourWheel.setVisibleItems(5);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(defaultHour, false);

        minuteAdapter = new StringWheelAdapter(activity, minuteLabels, 0, 18, 14);
        minuteWheel.setVisibleItems(5);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(defaultMinute, false);

        Logger.debug(">>>>defaultHour=" + defaultHour + ",defaultMinute=" + defaultMinute);

        // Each day change re-sizes the labels, then posts a DateResetTask with the new index 200
        // ms later instead of running it inline.
        dateWheel.addChangingListener((wheel, oldValue, newValue) -> {
            selectedDate = (String) dateAdapter.getItemText(wheel.getCurrentItem());
            highlightSelected(selectedDate, dateAdapter);

            int dateIndex = wheel.getCurrentItem();
            Logger.info(">>>>dateIndex=" + dateIndex);
            wheel.postDelayed(new DateResetTask(this, dateIndex, wheel), 200L);
        });
        // When a day scroll ends, the highlight is redone from the item actually centered, since
        // changing events may have marked a label passed on the way.
        dateWheel.addScrollingListener(new WheelChangeListener() {
            @Override
            public void onScrollStarted(WheelView wheel) {
            }

            @Override
            public void onScrollFinished(WheelView wheel) {
                String date = (String) dateAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(date, dateAdapter);
            }
        });

        // Only on the first day is an hour earlier than rulerHour treated as before the ruler;
        // there a MinuteResetTask is posted with the current minute index. Example: with rulerHour
        // 10, turning to 08 on day 0 posts the task, while 08 on day 1 is kept.
        hourWheel.addChangingListener((wheel, oldValue, newValue) -> {
            selectedHour = (String) hourAdapter.getItemText(wheel.getCurrentItem());
            highlightSelected(selectedHour, hourAdapter);

            int hourIndex = wheel.getCurrentItem();
            int minuteIndex = minuteWheel.getCurrentItem();
            int dateIndex = dateWheel.getCurrentItem();

            Logger.info(">>>>dateIndex=" + dateIndex + ",hourIndex=" + hourIndex + ",minuteIndex=" + minuteIndex);
            if (dateIndex == 0 && hourIndex < rulerHour) {
                wheel.postDelayed(new MinuteResetTask(this, wheel, minuteIndex), 200L);
            }
        });

        hourWheel.addScrollingListener(new WheelChangeListener() {
            @Override
            public void onScrollStarted(WheelView wheel) {
            }

            @Override
            public void onScrollFinished(WheelView wheel) {
                String hour = (String) hourAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(hour, hourAdapter);


                // Acts only after an automatic minute scroll: on the first day with the hour off
                // the ruler, the flag is cleared first so this correction cannot repeat, then the
                // hour animates to rulerHour.
                if (autoScrolling) {
                    int hourIndex = wheel.getCurrentItem();
                    int dateIndex = dateWheel.getCurrentItem();
                    if (dateIndex == 0 && hourIndex != rulerHour) {
                        //不在尺子上，强制回到尺子上去
                        autoScrolling = false;
                        wheel.setCurrentItem(rulerHour, true);
                    }
                }
            }
        });

        minuteWheel.addChangingListener((wheel, oldValue, newValue) -> {
            String minute = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
            highlightSelected(minute, minuteAdapter);
            selectedMinute = minute;

            int minuteIndex = wheel.getCurrentItem();
            int hourIndex = hourWheel.getCurrentItem();
            int dateIndex = dateWheel.getCurrentItem();

            Logger.info(">>>>hourIndex=" + hourIndex + ",minuteIndex=" + minuteIndex);

            // Only the first day at the ruler hour limits minutes. With rulerMinute 21, turning to
            // 15 sets autoScrolling and animates back to 21 after 200 ms, but 15 at hour 11 is
            // kept.
            if (dateIndex == 0 && hourIndex == rulerHour && minuteIndex < rulerMinute) {
                wheel.postDelayed(() -> {
                    //自动选中尺子的那个点
                    autoScrolling = true;
                    wheel.setCurrentItem(rulerMinute, true);
                }, 200L);

            }
        });

        minuteWheel.addScrollingListener(new WheelChangeListener() {
            @Override
            public void onScrollStarted(WheelView wheel) {

            }

            @Override
            public void onScrollFinished(WheelView wheel) {
                String minute = (String) minuteAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(minute, minuteAdapter);

                // A second check after the automatic scroll stops: if it did not land on
                // rulerMinute, one more animated scroll starts with the flag already false. The
                // flag is cleared on both paths so later user scrolls are not forced.
                if (autoScrolling) {
                    int minuteIndex = wheel.getCurrentItem();
                    int hourIndex = hourWheel.getCurrentItem();
                    int dateIndex = dateWheel.getCurrentItem();
                    if (dateIndex == 0 && hourIndex == rulerHour && minuteIndex != rulerMinute) {
                        //不在尺子上，强制回到尺子上去
                        autoScrolling = false;
                        wheel.setCurrentItem(rulerMinute, true);
                    }
                    autoScrolling = false;
                }
            }
        });
    }

    /**
     * 初始化日期标识，共365天
     *
     * @param rulerTime 尺子开始时间
     */
    private void initDayLabels(long rulerTime) {
        // Both lists are cleared together so a rebuild keeps labels and timestamps index-aligned.
        dateLabels.clear();
        timestamps.clear();
        // This strips hour, minute, second and millisecond to reach local midnight. For
        // example, 14:35:20.500 becomes 00:00:00.000 on the same day.
        long dayTime = rulerTime - hourOf(rulerTime) * 3600 * 1000L - minuteOf(rulerTime) * 60 * 1000L;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(rulerTime));
        //这个算最近一分钟的秒数，主体原则是减掉它
        second = calendar.get(Calendar.SECOND);
        long extra = second * 1000;
        dayTime -= extra;
        dayTime -= calendar.get(Calendar.MILLISECOND);
        // Each of the 365 passes adds one timestamp and one label at the same index.
        for (long i = 0; i < 365; i++) {
            // Each step is one calendar day, so index i is i days after the ruler day.
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.setTimeInMillis(dayTime);
            dayCalendar.add(Calendar.DAY_OF_MONTH, (int) i);
            long timestamp = dayCalendar.getTimeInMillis();
            timestamps.add(timestamp);
            long now = nowMillis;
            TimeZone timeZone = TimeZone.getDefault();
            // A day counts as "today" when its midnight is within 24 h of nowMillis and both share
            // a local day number, found by adding the zone offset and dividing by 86,400,000. With
            // a +8 h offset, today's midnight and now at 10:20 give the same quotient; the next
            // midnight gives one more.
            boolean isToday = timestamp - now < 24 * 60 * 60 * 1000 &&
                    timestamp - now > -24 * 60 * 60 * 1000 &&
                    (timestamp + timeZone.getOffset(timestamp)) / (24 * 60 * 60 * 1000) ==
                            (now + timeZone.getOffset(now)) / (24 * 60 * 60 * 1000);

            if (isToday) {
                dateLabels.add("今天");
            } else {
                Calendar calendar1 = Calendar.getInstance();
                // Other labels are month (Calendar.MONTH is 0-based, hence the +1), day of month
                // and weekday, for example "3月5日星期二". These are read from rulerTime plus i whole
                // 24-hour periods, not from the stored timestamp.
                calendar1.setTime(new Date(i * (24 * 60 * 60 * 1000) + rulerTime));
                int month = calendar1.get(Calendar.MONTH);
                int day = calendar1.get(Calendar.DAY_OF_MONTH);
                int dayOfWeek = calendar1.get(Calendar.DAY_OF_WEEK);
                StringBuilder monthStr = new StringBuilder();
                monthStr.append(month + 1); //index从0开始
                String day2;
                // Sunday through Friday are matched explicitly; every other value falls to
                // Saturday.
                switch (dayOfWeek) {
                    case Calendar.SUNDAY:
                        day2 = "星期日";
                        break;
                    case Calendar.MONDAY:
                        day2 = "星期一";
                        break;
                    case Calendar.TUESDAY:
                        day2 = "星期二";
                        break;
                    case Calendar.WEDNESDAY:
                        day2 = "星期三";
                        break;
                    case Calendar.THURSDAY:
                        day2 = "星期四";
                        break;
                    case Calendar.FRIDAY:
                        day2 = "星期五";
                        break;
                    default:
                        day2 = "星期六";
                        break;
                }
                String sb = monthStr + "月" + day + "日" + day2;
                dateLabels.add(sb);
            }
        }
    }

    /**
     * 初始化小时标识。通常24
     */
    private void initHourLabels() {
        hourLabels.clear();
        hourOffsets.clear();
        // Hours 0–23 at h × 3,600,000 ms each, zero-padded to two digits ("07", "13"). The index
        // equals the hour, so hourOf results serve directly as wheel indices.
        for (int hour = 0; hour < 24; hour++) {
            hourOffsets.add(hour * 3600 * 1000);
            if (hour < 10) {
                hourLabels.add("0" + hour);
            } else {
                hourLabels.add("" + hour);
            }
        }
    }

    /**
     * 初始化分钟标识
     */
    private void initMinuteLabels() {
        minuteLabels.clear();
        minuteOffsets.clear();
        // Minutes 0–59 likewise, so rulerMinute and minuteOf results are usable as minute-wheel
        // indices.
        for (int minute = 0; minute <= 59; minute++) {
            minuteOffsets.add(minute * 60 * 1000);
            if (minute < 10) {
                minuteLabels.add("0" + minute);
            } else {
                minuteLabels.add("" + minute);
            }
        }
    }

    /**
     * 天
     *
     * @param rulerTime 尺子时间
     * @return 默认值
     */
    private int date_defaultValue(long rulerTime) {
        //结束时间的日序在开始时间之前（跨年），需要相加当年天数再做减法
        Calendar calendar = Calendar.getInstance();
        // Takes the difference in day-of-year between end and ruler; when the end's number is
        // smaller, the year wrapped and the ruler year's length is added. Example: ruler on 30 Dec
        // (364 in a non-leap year) and end on 2 Jan (2) give 2 + 365 − 364 = 3.
        calendar.setTime(new Date(endMillis));
        int end = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(new Date(rulerTime));
        int start = calendar.get(Calendar.DAY_OF_YEAR);
        if (end < start) {
            end += calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return end - start;
    }

    public void setPreviousStepListener(View.OnClickListener previousStepListener) {
        this.previousStepListener = previousStepListener;
        // Only the button text changes here; the listener itself runs from onClick.
        cancelView.setText("上一步");
    }


    private int hourOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    private int minuteOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        second = calendar.get(Calendar.MINUTE);
        return second;
    }

    /**
     * Both values are formatted in the default time zone; a negative end prints "---", as with the
     * -1 passed when no end is set.
     */
    private void logRange(long start, long end) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startStr = simpleDateFormat.format(new Date(start));
        String endStr;
        if (end < 0) {
            endStr = "---";
        } else {
            endStr = simpleDateFormat.format(new Date(end));
        }
        Logger.debug(">>>>============================================");
        Logger.debug(">>>>start=" + startStr + ",end=" + endStr);
        Logger.debug(">>>>============================================");
    }

    /**
     * Matches by text against the views the adapter currently holds: every view whose text equals
     * value is set to 18 sp and all others to 14 sp.
     */
    public void highlightSelected(String value, StringWheelAdapter adapter) {
        ArrayList<View> items = adapter.getItemViews();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) items.get(i);
            if (value.equals(textView.getText().toString())) {
                textView.setTextSize(18);
            } else {
                textView.setTextSize(14);
            }
        }
    }


    public void setTitle(String title) {
        // Guards against a layout without tv_title, in which case the title is ignored.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancle) {
            dismiss();
            if (previousStepListener != null) {
                previousStepListener.onClick(v);
            }
        } else if (id == R.id.picker_Tv_ok) {
            if (dateListener != null) {
                try {
                    // The picked time is the picked day's midnight plus the hour and minute
                    // offsets. Any exception, such as an index past a list's end, is printed and
                    // the dialog is dismissed; on success, dismissing is left to the listener.
                    long date = timestamps.get(dateWheel.getCurrentItem()) + hourOffsets.get(hourWheel.getCurrentItem()) + minuteOffsets.get(minuteWheel.getCurrentItem());
                    selectedDate = (String) dateAdapter.getItemText(dateWheel.getCurrentItem());
                    selectedHour = (String) hourAdapter.getItemText(hourWheel.getCurrentItem());
                    selectedMinute = (String) minuteAdapter.getItemText(minuteWheel.getCurrentItem());
                    dateListener.onDateSelected(this, date, selectedDate, selectedHour, selectedMinute);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismiss();
                }

            }
        }
    }

    @Override
    public void show() {
        // The container background is cleared after super.show() so the layout's own background
        // shows instead of the sheet's.
        super.show();
        findViewById(com.google.android.material.R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
    }

    public interface OnDateSelectedListener {
        /**
         * 返回当前选中的数据
         *
         * @param pop    当前弹窗
         * @param time   时间戳（毫秒） 精确到分钟
         * @param date   日期文本
         * @param hour   小时 文本
         * @param minute 分钟 文本
         */
        void onDateSelected(Dialog pop, long time, String date, String hour,
                            String minute);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    /**
     * Item count and text come straight from the given list; views are inflated from
     * item_birth_year with the text in tempValue, and the base class's item views are what
     * highlightSelected resizes.
     */
    private class StringWheelAdapter extends AbstractWheelAdapter {
        ArrayList<String> items;

        StringWheelAdapter(Context context, ArrayList<String> items, int current,
                           int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, current, maxsize, minsize);
            this.items = items;
            itemTextResourceId = R.id.tempValue;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending "" turns each entry into a CharSequence, and a null entry into the text
            // "null".
            return items.get(index) + "";
        }
    }
}
