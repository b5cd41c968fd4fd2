package com.dallania.datepicker;

import android.app.Dialog;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 开始时间选择器：与结束时间选择器同样的日、时、分三个滚轮，从当前时间的下一分钟起可选，
 * 默认选中给定的开始时间（不晚于当前时间时选中下一分钟）。
 */
public class SimpleStartDatePickerPopWindow extends SimpleEndDatePickerPopWindow {

    /**
     * @param activity 当前的上下文
     * @param start    开始时间，未设置时小于 0
     */
    public SimpleStartDatePickerPopWindow(Context activity, long start) {
        super(activity, 0, Math.max(start, System.currentTimeMillis() + 60 * 1000));
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        super.setOnDateSelectedListener(listener == null ? null : listener::onDateSelected);
    }

    /** 时间文本，如 2024-03-05 09:30 */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public interface OnDateSelectedListener {
        /**
         * @param pop    当前弹窗
         * @param time   时间戳（毫秒） 精确到分钟
         * @param date   日期文本
         * @param hour   小时 文本
         * @param minute 分钟 文本
         */
        void onDateSelected(Dialog pop, long time, String date, String hour, String minute);
    }
}
