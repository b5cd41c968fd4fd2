package com.dallania.datepicker;

/**
 * Told when the user starts scrolling a WheelView and when the wheel has come to rest on an item.
 */
public interface WheelChangeListener {
    void onScrollStarted(WheelView wheel);

    void onScrollFinished(WheelView wheel);
}
