package com.dallania.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.base.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>Title:DatePickerPopwindow </p>
 * <p>Description: 时间选择弹窗 </p>
 * A day, hour and minute picker: type {@link #TYPE_START} starts at the next minute, type
 * {@link #TYPE_END} three days on. "ok" hands the picked time to the listener and closes; "cancel"
 * closes and runs the back listener.
 */
public class DatePickerPopwindow extends SimpleEndDatePickerPopWindow implements
        View.OnClickListener {

    public static final int TYPE_START = 0;
    public static final int TYPE_END = 1;

    /** Told the picked time: in ms, the picker's type, and as "yyyy-MM-dd HH:mm". */
    public interface OnDatePickedListener {
        void onDatePicked(Dialog pop, long time, int type, String dateDesc);
    }

    private final int type;
    private OnDatePickedListener datePickedListener;
    private Runnable backListener;

    public DatePickerPopwindow(Context context, int type) {
        super(context, System.currentTimeMillis(), type == TYPE_START ? System.currentTimeMillis() + 60 * 1000L : -1);
        this.type = type;
        super.setOnDateSelectedListener((pop, time, date, hour, minute) -> {
            if (datePickedListener != null) {
                String dateDesc = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
                datePickedListener.onDatePicked(pop, time, this.type, dateDesc);
            }
            dismiss();
        });
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        datePickedListener = listener;
    }

    /** What "cancel" does after closing (e.g. back to the step before). */
    public void setOnBackListener(Runnable listener) {
        backListener = listener;
    }

    /** The day wheel on this day (0 is the first day shown). */
    public void selectDay(int dayIndex) {
        dateWheel.setCurrentItem(dayIndex, false);
    }

    /** The cancel button reads "上一步": the picker is a step after another. */
    public void showPreviousStep() {
        ((TextView) findViewById(R.id.tv_cancle)).setText("上一步");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            dismiss();
            if (backListener != null) {
                backListener.run();
            }
        } else if (v.getId() == R.id.picker_Tv_ok) {
            super.onClick(v);
        }
    }

    @Override
    public void show() {
        super.show();
        findViewById(com.google.android.material.R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
    }


}
