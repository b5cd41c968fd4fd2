package cn.garbevel.syyapp.main.presentation.activity

import android.view.View
import cn.garbevel.syyapp.main.openActivityDetail
import com.app.base.AppContext
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.Tag

class ActivityItemClickListener internal constructor(private val fragment: ActivitiesFragment) :
    ActivitiesAdapter.OnItemClickListener {
    /**
     * Rows with publishStatus 1 or 3 go to retry and any other non-zero status is ignored. Only
     * status 0 opens detail.
     */
    override fun onItemClick(view: View, position: Int, data: SimpleActivityData) {
        val publishStatus = data.getPublishStatus()
        if (publishStatus != 0) {
            if (publishStatus != 1 && publishStatus != 3) return
            fragment.onPublishRetry(data, position)
            return
        }
        val status = data.getStatus()
        val tag = fragment.getActivityTag()
        val groupId = tag?.groupId
        val tag2 = if (tag == null || groupId == null) {
            null
        } else {
            val h5Url = data.h5Url
            val activityId = data.getActivityId()
            val isAdmin = fragment.isAdmin()
            Tag(
                activityId,
                groupId = groupId,
                status = status,
                type = 8,
                isAdmin = isAdmin,
                h5Url = h5Url
            )
        }
        // The true flag is written under the activity id even when no detail can be opened. Every
        // row is then rebound.
        AppContext.locator.storageManager.userStorage().putBoolean(data.getActivityId(), true)
        fragment.getAdapter().notifyDataSetChanged()
        // The detail page needs both a tag and its groupId.
        if (tag2 == null) return
        fragment.requireHostActivity().openActivityDetail(tag2)
    }
}
