package cn.garbevel.syyapp.main.presentation.tag

import com.android.base.recycler.BaseListAdapter

/** Removes every row of the tag's post list that [predicate] matches. */
internal fun BaseListAdapter.removeIf(predicate: (Any) -> Boolean) {
    items.filter(predicate).forEach { remove(it) }
}
