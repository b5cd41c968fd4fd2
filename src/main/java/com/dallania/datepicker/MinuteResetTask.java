package com.dallania.datepicker;

/**
 * Runs after an hour before the ruler hour was picked on the first day: the hour goes back to the
 * ruler hour, and a minute before the ruler minute to the ruler minute.
 */
class MinuteResetTask implements Runnable {
    private final SimpleEndDatePickerPopWindow picker;
    private final WheelView hourWheel;
    private final int minuteIndex;

    MinuteResetTask(SimpleEndDatePickerPopWindow picker, WheelView hourWheel, int minuteIndex) {
        this.picker = picker;
        this.hourWheel = hourWheel;
        this.minuteIndex = minuteIndex;
    }

    @Override
    public void run() {
        hourWheel.setCurrentItem(picker.rulerHour, true);
        if (minuteIndex < picker.rulerMinute) {
            picker.autoScrolling = true;
            picker.minuteWheel.setCurrentItem(picker.rulerMinute, true);
        }
    }
}
