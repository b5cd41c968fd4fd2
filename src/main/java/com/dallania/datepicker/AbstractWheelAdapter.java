package com.dallania.datepicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of a WheelView: makes the view of each item from the item layout, with the item's text
 * in the text view itemTextResourceId (or the root, when that is 0). The item at the current
 * index is drawn at maxsize sp, the others at minsize sp. It keeps every view it made, for
 * highlighting.
 */
public abstract class AbstractWheelAdapter {

    protected final Context context;
    protected final int itemResourceId;
    protected int itemTextResourceId;
    protected int currentIndex;
    protected final int maxTextSize;
    protected final int minTextSize;
    private final ArrayList<View> itemViews = new ArrayList<>();

    protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource, int current,
                                   int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = current;
        this.maxTextSize = maxsize;
        this.minTextSize = minsize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView != null ? cachedView
                : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        TextView textView = itemTextResourceId == 0 ? (TextView) view : view.findViewById(itemTextResourceId);
        textView.setText(getItemText(index));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentIndex ? maxTextSize : minTextSize);
        if (!itemViews.contains(textView)) {
            itemViews.add(textView);
        }
        return view;
    }

    /** The text views of the items made so far. */
    public ArrayList<View> getItemViews() {
        return itemViews;
    }
}
