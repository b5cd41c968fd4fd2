@file:JvmName("ActivityListHelpers")

package cn.garbevel.library.net_lib.utils.etag

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import com.android.base.app.fragment.BaseListFragment
import com.android.base.foundation.data.DataManager
import com.android.sdk.mediaselector.custom.MediaSelector
import com.android.sdk.mediaselector.common.MediaTakeListener
import com.app.base.widget.dialog.MessageDialog

/*
 * The list and dialog helpers only the activity pages (main/presentation/activity) import from etag;
 * they stand beside their callers.
 */

/** [list] becomes all the rows of the page, as a first page. */
@Suppress("UNCHECKED_CAST")
fun <T> BaseListFragment<*>.setData(list: List<T>, hasMore: () -> Boolean) {
    (dataManager as DataManager<T>?)?.replaceAll(list)
    refreshCompleted()
    loadMoreCompleted(hasMore())
}

/** As [setData]. */
fun <T> BaseListFragment<*>.setItems(list: List<T>, hasMore: () -> Boolean) = setData(list, hasMore)

/** Runs [block] on the list, an absent list counting as empty. */
inline fun <T> List<T>?.useList(block: List<T>.() -> Unit) = orEmpty().block()

/** The start and end (ms) of the activity last opened for editing from the list. */
var editingTimeRange: Pair<Long, Long> = Pair(0L, 0L)
    private set

fun setTimeRange(startTime: Long, endTime: Long) {
    editingTimeRange = Pair(startTime, endTime)
}

/** Asks whether to cancel the activity; [onConfirm] runs on "确定". */
fun showCancelDialog(fragment: Fragment, onConfirm: () -> Unit): Dialog =
    DimenUtils.showConfirmDialog(fragment.requireContext()) {
        setContentText("确定取消该活动吗？")
        setOnConfirm { dialog ->
            dialog.dismiss()
            onConfirm()
        }
    }

/** The page name the statistics record for this page. */
fun Any.resolvePageName(): String = DimenUtils.pageNameOf(this)

/** The dialog telling that a permission is missing, as [block] sets it up. */
fun Context.showPermissionDialog(block: MessageDialog.() -> Unit): Dialog = DimenUtils.showMessageDialog(this, false, block)

/** The picker of pictures and videos for this page; [listener] gets what was taken. */
fun Fragment.newMediaSelector(listener: MediaTakeListener): MediaSelector =
    com.android.sdk.mediaselector.custom.newMediaSelector(this, listener)
