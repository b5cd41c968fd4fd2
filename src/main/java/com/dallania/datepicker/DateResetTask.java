package com.dallania.datepicker;

/**
 * Runs after the day wheel settled: on the first day, a time before the ruler (the earliest
 * selectable minute) is moved forward to the ruler.
 */
class DateResetTask implements Runnable {
    private final SimpleEndDatePickerPopWindow picker;
    private final int dateIndex;
    private final WheelView dateWheel;

    DateResetTask(SimpleEndDatePickerPopWindow picker, int dateIndex, WheelView dateWheel) {
        this.picker = picker;
        this.dateIndex = dateIndex;
        this.dateWheel = dateWheel;
    }

    @Override
    public void run() {
        // A later change of the day wheel posts its own task.
        if (dateIndex != 0 || dateWheel.getCurrentItem() != 0) {
            return;
        }
        int hour = picker.hourWheel.getCurrentItem();
        if (hour < picker.rulerHour) {
            picker.hourWheel.setCurrentItem(picker.rulerHour, true);
        }
        if (hour <= picker.rulerHour && picker.minuteWheel.getCurrentItem() < picker.rulerMinute) {
            picker.autoScrolling = true;
            picker.minuteWheel.setCurrentItem(picker.rulerMinute, true);
        }
    }
}
