package cn.garbevel.syyapp.edu.presentation.homework

import com.android.base.recycler.BaseListAdapter

/** Drops every row that [predicate] matches; the list is told of the change. */
internal fun BaseListAdapter.removeIf(predicate: (Any) -> Boolean) {
    val matched = list.filter(predicate)
    if (matched.isNotEmpty()) removeItems(matched)
}
