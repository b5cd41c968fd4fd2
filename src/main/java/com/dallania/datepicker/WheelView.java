package com.dallania.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: shows visibleItems rows with the current item in the middle. Dragging moves
 * the current item one row per row height dragged; tapping a row above or below the middle
 * scrolls to it. Changing listeners hear every change of the current item, scrolling listeners
 * the start and the end of each scroll (also of an animated setCurrentItem).
 */
public class WheelView extends LinearLayout {

    private static final Object SPACER = new Object();

    private AbstractWheelAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<WheelChangeListener> scrollingListeners = new ArrayList<>();

    private float lastY;
    private float dragOffset;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        if (itemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, itemsCount() - 1));
        if (index == currentItem) {
            return;
        }
        if (animated) {
            notifyScrollStarted();
        }
        changeItem(index);
        if (animated) {
            notifyScrollFinished();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(WheelChangeListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeItem(int index) {
        int old = currentItem;
        currentItem = index;
        rebuild();
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void rebuild() {
        List<View> cached = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag() != SPACER) {
                cached.add(getChildAt(i));
            }
        }
        removeAllViews();
        if (adapter == null) {
            return;
        }
        adapter.currentIndex = currentItem;
        int half = visibleItems / 2;
        for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
            View view = i < 0 || i >= itemsCount() ? null
                    : adapter.getItem(i, cached.isEmpty() ? null : cached.remove(0), this);
            if (view == null) {
                view = new View(getContext());
                view.setTag(SPACER);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemsCount() == 0) {
            return false;
        }
        int rowHeight = Math.max(1, getHeight() / visibleItems);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += lastY - event.getY();
                lastY = event.getY();
                if (!scrolling && Math.abs(dragOffset) >= rowHeight / 4f) {
                    scrolling = true;
                    notifyScrollStarted();
                }
                while (dragOffset >= rowHeight) {
                    dragOffset -= rowHeight;
                    if (currentItem < itemsCount() - 1) {
                        changeItem(currentItem + 1);
                    }
                }
                while (dragOffset <= -rowHeight) {
                    dragOffset += rowHeight;
                    if (currentItem > 0) {
                        changeItem(currentItem - 1);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    notifyScrollFinished();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int row = (int) (event.getY() / rowHeight);
                    setCurrentItem(currentItem + row - visibleItems / 2, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyScrollStarted() {
        for (WheelChangeListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollStarted(this);
        }
    }

    private void notifyScrollFinished() {
        for (WheelChangeListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollFinished(this);
        }
    }
}
