package com.android.base.foundation.data;

import java.util.List;

/**
 * The full set of list changes an adapter offers to the pages that feed it.
 */
public interface DataManager<T> extends DataSource<T> {

    void add(T item);

    void addAt(int index, T item);

    void addItemsAt(int index, List<T> elements);

    void replace(T oldItem, T newItem);

    void replaceAt(int index, T item);

    boolean remove(T item);

    void removeAt(int index);

    void removeItems(List<T> elements);

    void clear();

    boolean contains(T item);

    int indexItem(T item);

    /** The items shown, not a copy. */
    List<T> getList();
}
