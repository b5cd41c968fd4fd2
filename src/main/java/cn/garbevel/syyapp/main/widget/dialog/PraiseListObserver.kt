/*
 * Handles updates for a UserInfoListDialog, switching on kind: kind 0 reads a page of praise users
 * from a UserPraiseWrapper, and kind 1 stores GroupInfoData's info on the dialog's adapter. The
 * dialog's lastCursor decides the page: when it is empty, the page is the first one, so it
 * replaces the adapter data and then requests group info. Any later page is appended instead.
 * After each page the observer writes hasMore, lastCursor and praiseCount back to the dialog, so
 * the dialog's next request reads the new cursor.
 */
package cn.garbevel.syyapp.main.widget.dialog

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.visible
import com.app.base.data.DataContext
import com.app.base.data.api.GroupInfoData
import com.app.base.data.api.UserPraiseWrapper

// kind 0：点赞列表数据；kind 1：群信息
class PraiseListObserver<T>(val kind: Int, val owner: Any) : Observer<T> {
    /**
     * Both casts are unchecked, so the kind given at construction must match the type this
     * observer receives, or the cast throws.
     */
    override fun onChanged(t: T) {
        when (this.kind) {
            0 -> {
                val wrapper = t as UserPraiseWrapper
                val dialog = owner as UserInfoListDialog
                // Only a failed first page sets isSubmitting, which hides the title on later
                // pages. Any error returns before the cursor changes, so the same cursor can be
                // requested again.
                if (wrapper.errorOccurred) {
                    if (TextUtils.isEmpty(dialog.lastCursor)) {
                        dialog.isSubmitting = true
                    }
                    return
                }
                val items = wrapper.items
                if (items != null) {
                    for (user in items) {
                        user.remark = DataContext.getInstance().getRemarkName(user.userId, "")
                    }
                    if (TextUtils.isEmpty(dialog.lastCursor)) {
                        dialog.adapter.replaceData(items)
                        // Group info is requested only after a first page loads, with a request
                        // tag built from the dialog.
                        dialog.groupViewModel.getGroupInfo(dialog.groupId ?: "", DimenUtils.requestTag(dialog))
                    } else {
                        dialog.adapter.addAllData(items)
                        dialog.adapter.hideLoadingMore()
                    }
                }
                // This also runs when items is null, so a page with no items still moves the
                // cursor forward.
                dialog.hasMore = wrapper.hasNext
                dialog.lastCursor = wrapper.nextID
                dialog.praiseCount = wrapper.total
                // With hasMore false and 10 users, noMoreData is true. With hasMore false and 3
                // users, it stays false.
                dialog.adapter.noMoreData = !(dialog.hasMore || dialog.adapter.getUsers().size < 7)
                // A negative total hides the title. For a total of 5, the title reads "5人点赞".
                if (dialog.praiseCount < 0 || dialog.isSubmitting) {
                    dialog.requireView().findViewById<TextView>(R.id.tvTitle).gone()
                } else {
                    dialog.requireView().findViewById<TextView>(R.id.tvTitle).apply {
                        text = "${dialog.praiseCount}人点赞"
                        visible()
                    }
                }
            }
            1 -> {
                t as GroupInfoData
                (owner as UserInfoListDialog).adapter.groupInfo = t.info
            }
            else -> throw NullPointerException()
        }

    }
}
