@file:JvmName("HomeworkListHelpers")

package cn.garbevel.library.net_lib.utils.etag

import com.android.base.app.fragment.BaseListFragment

/*
 * The list helper the homework list (edu) imports from etag.
 */

/** Loads the first page again, showing the refresh. */
fun BaseListFragment<*>.refresh() = autoRefresh()
