/*
 * Turns LiveData values into updates of an ActivitiesFragment; one Observer class serves seven
 * event kinds, and the `kind` fixed at construction picks the branch and the type each value is
 * cast to. Every branch casts `target` to ActivitiesFragment, so a wrong pairing of kind, target
 * or value fails with ClassCastException when the value arrives. The branches change state the
 * fragment shares: its adapter rows, the view model's local copies keyed by group id and localId,
 * the publish store, and a user-storage timestamp per group. Any kind outside 0 to 6 throws on the
 * first value.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.setData
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.ActivityBulletinData
import cn.garbevel.syyapp.main.data.NewActivityResponse
import cn.garbevel.syyapp.main.data.UpdateActivityData
import cn.garbevel.syyapp.main.events.ActivityLiveBus
import com.android.base.app.AppForegroundState
import com.android.base.data.Resource
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.AppContext
import com.app.base.data.models.SimpleActivityData
import com.app.base.widget.view.FeedEmptyView
import app.log.Logger

/**
 * Value types by kind: 0 SimpleActivityData, 1 NewActivityResponse, 2 Resource, 3
 * UpdateActivityData, 4 and 6 String?, 5 ActivityBulletinData; the suppression covers those casts
 * and the list cast in kind 1.
 */
@Suppress("UNCHECKED_CAST")
class ActivitiesObserver<T>(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
                val fragment = target as ActivitiesFragment
                val info = value as SimpleActivityData
                // Redraws the changed row, then writes it to the local store under the fragment's
                // group; with no tag or group id only the row is redrawn.
                fragment.getAdapter().notifyElementChanged(info)
                fragment.getActivityTag()?.groupId?.let { fragment.getViewModel().updateLocalData(it, info.localId, info) }
            }

            1 -> {
                val fragment = target as ActivitiesFragment
                val event = value as NewActivityResponse
                // Events for another group are dropped; if both group ids are null they compare
                // equal and the event is still handled.
                if (event.groupId == fragment.getActivityTag()?.groupId) {
                    when (event.errorCode) {
                        // Code 530001: shows dialog 1, drops the rows ResponseRemovePredicate
                        // matches, clears all local rows of the group, reloads, and broadcasts the
                        // add flag.
                        530001 -> {
                            fragment.showDialogOf(1)
                            fragment.getAdapter().removeIf(ResponseRemovePredicate(event))
                            fragment.getActivityTag()?.groupId?.let { fragment.getViewModel().removeAllLocalData(it) }
                            fragment.autoRefresh()
                            ActivityLiveBus.postFlag(true, "receiver_activity_add")
                            // The key is built from the group id's hashCode, or 0 without one, the
                            // same key the success path writes; here the device time is stored,
                            // not a server time.
                            AppContext.locator.storageManager.userStorage()
                                .putLong("last_activity_create_time_" + (event.groupId?.hashCode() ?: 0), System.currentTimeMillis())
                        }

                        else -> {
                            // No activity in the response: only the first row at publishStatus 2
                            // changes, to 1 when all publish files exist, else 3, the two states
                            // ActivityItemClickListener sends to reUpload; the new status is saved
                            // locally with both times 0.
                            if (event.info == null) {
                                if (fragment.getAdapter().list.isNotEmpty()) {
                                    var index = 0
                                    val size = fragment.getAdapter().list.size
                                    while (index < size) {
                                        if (fragment.getAdapter().list[index].publishStatus == 2) {
                                            val status = if (!fragment.getPublishStore().isAllFileExists()) 3 else 1
                                            fragment.getAdapter().list[index].publishStatus = status
                                            (fragment.getActivityTag()?.groupId)?.let {
                                                fragment.getViewModel()
                                                    .updateLocalData(it, fragment.getAdapter().list[index].localId, status, 0L, 0L)
                                            }
                                            fragment.getAdapter().notifyItemChanged(index)
                                            break
                                        }
                                        index++
                                    }
                                }
                            } else {
                                // Success path: resets the publish store and reloads before the
                                // new row is built from the server's info.
                                fragment.getActivityTag()?.groupId?.let { fragment.getPublishStore().reset(it) }
                                fragment.autoRefresh()
                                val newData = fragment.getViewModel().buildActivityData(event.info)
                                if (fragment.getAdapter().list.isNotEmpty()) {
                                    for (index in 0 until fragment.getAdapter().list.size) {
                                        // Replaces only the first row that is at status 2 or has
                                        // the publish store's localId, after deleting its local
                                        // copy.
                                        if (fragment.getAdapter().list[index].publishStatus == 2
                                            || fragment.getAdapter().list[index].localId == fragment.getPublishStore().publishActivityLocalData?.localId
                                        ) {
                                            fragment.getActivityTag()?.groupId?.let { fragment.getViewModel().removeLocalData(it, fragment.getAdapter().list[index].localId) }
                                            // Nodes, image and allowShare are copied from the
                                            // local row, so the replacement keeps them and not the
                                            // values built from the server's info.
                                            newData.nodes = fragment.getAdapter().list[index].nodes
                                            newData.image = fragment.getAdapter().list[index].image
                                            newData.allowShare = fragment.getAdapter().list[index].allowShare
                                            fragment.getAdapter().replaceAt(index, newData)
                                            break
                                        }
                                    }
                                } else {
                                    // With an empty list the new activity becomes the only row,
                                    // NoNextPageProvider stops paging, and all local rows of the
                                    // group are cleared.
                                    val activitiesData = ArrayList<SimpleActivityData?>()
                                    activitiesData.add(newData)
                                    fragment.setData(activitiesData as MutableList<Any?>, NoNextPageProvider)
                                    (fragment.getEmptyView())?.visible()
                                    fragment.getActivityTag()?.groupId?.let {
                                       fragment.getViewModel().removeAllLocalData(it)
                                    }
                                }
                                ActivityLiveBus.postFlag(true, "receiver_activity_add")
                                val storage = AppContext.locator.storageManager.userStorage()
                                // The `!!` cannot fail here because this branch runs only when
                                // info is non-null; the server's createTime becomes the group's
                                // last create time.
                                val createTime = event.info!!.createTime
                                storage.putLong(
                                    "last_activity_create_time_" + (event.groupId?.hashCode() ?: 0),
                                    createTime
                                )
                            }
                        }
                    }
                    // Runs after every handled event of the group, the 530001 path included.
                    fragment.requireView().findViewById<FeedEmptyView>(R.id.llActivityEmpty).gone()
                    fragment.updateEmptyView()
                }
            }

            2 -> {
                val fragment = target as ActivitiesFragment
                // error() may be null; a null error, like a missing classifier, ends in the
                // generic error layout.
                val error = (value as Resource<*>).error()
                // Stops a running pull-to-refresh before any error layout is shown.
                if (fragment.isRefreshing()) {
                    fragment.refreshCompleted()
                }
                val errorClassifier = AppForegroundState.instance.errorClassifier
                if (errorClassifier != null) {
                    when {
                        // The network check comes first, so an error both classifiers accept shows
                        // the network layout.
                        error != null && errorClassifier.isNetworkError(error) -> fragment.showNetErrorLayout()
                        error != null && errorClassifier.isServerError(error) -> fragment.showServerErrorLayout()
                        else -> fragment.showErrorLayout()
                    }
                } else {
                    fragment.showErrorLayout()
                }
            }

            3 -> {
                val event = value as UpdateActivityData
                Logger.d(">>>>activityUpdate")
                val fragment = target as ActivitiesFragment
                fragment.autoRefresh()
                // Always reloads; dialog 2 shows only when the update is out of date.
                if (event.outOfDate) {
                    fragment.showDialogOf(2)
                }
            }

            4 -> {
                val groupId = value as String?
                val fragment = target as ActivitiesFragment
                // The payload does not affect the choice: a pending tag retries it, otherwise the
                // list reloads.
                if (fragment.getPendingTag() == null) {
                    fragment.autoRefresh()
                } else {
                    fragment.retryPending()
                }
            }

            5 -> {
                val event = value as ActivityBulletinData
                Logger.i(">>>>添加公告板")
                val fragment = target as ActivitiesFragment
                var matchInfo: SimpleActivityData? = null
                for (d in fragment.getAdapter().list) {
                    // TextUtils.equals is null-safe and treats two nulls as equal, so a null
                    // ActivityId matches the first row without an activityId; only the first match
                    // gets the board id.
                    if (TextUtils.equals(event.ActivityId, d.activityId)) {
                        matchInfo = d
                        break
                    }
                }
                if (matchInfo != null) {
                    matchInfo.boardID = event.BoardID
                    fragment.getAdapter().notifyElementChanged(matchInfo)
                }
            }

            6 -> {
                val boardId = value as String?
                Logger.i(">>>>移除公告板:$boardId")
                val fragment = target as ActivitiesFragment
                var matchInfo: SimpleActivityData? = null
                for (d in fragment.getAdapter().list) {
                    // A null boardId matches the first row whose boardID is null; the match is
                    // cleared to "" rather than null.
                    if (TextUtils.equals(boardId, d.boardID)) {
                        matchInfo = d
                        break
                    }
                }
                if (matchInfo != null) {
                    matchInfo.boardID = ""
                    fragment.getAdapter().notifyElementChanged(matchInfo)
                }
            }

            else -> throw NullPointerException()
        }
    }
}
