package com.android.base.foundation.data;

import java.util.List;

/**
 * A list of items shown by an adapter: the changes made through it reach the view.
 */
public interface DataSource<T> {

    void addItems(List<T> elements);

    int getDataSize();

    boolean isEmpty();

    void notifyElementChanged(T item);

    void replaceAll(List<T> elements);
}
