/*
 * Handles the operate button on an activity row. Rows with publishStatus 1 or 3 go to the
 * fragment's reUpload, other non-zero states do nothing, and status 0 stores a flag and opens the
 * detail page with a Tag of type 8 built from the fragment's group tag.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.view.View
import com.app.base.AppContext
import com.app.base.data.models.SimpleActivityData
import com.app.base.data.models.Tag

class ActivityItemClickListener internal constructor(private val fragment: ActivitiesFragment) :
    ActivitiesAdapter.OnItemClickListener {
    override fun onOperateItemClick(view: View, position: Int, data: SimpleActivityData) {
        val publishStatus = data.publishStatus
        if (publishStatus != 0) {
            if (publishStatus != 1 && publishStatus != 3) return
            fragment.reUpload(data, position)
            return
        }
        val tag = fragment.getActivityTag()
        val groupId = tag?.groupId
        val tag2 = if (tag == null || groupId == null) {
            null
        } else {
            val h5Url = data.h5Url
            val activityId = data.activityId
            // The tag carries the role, so the detail page knows an admin.
            Tag(
                activityId,
                groupId = groupId,
                type = 8,
                role = tag.role,
                h5Url = h5Url
            )
        }
        // The flag is stored under the activity id even when no Tag can be built, and every row is
        // redrawn; the detail page opens only when the fragment has both a tag and a group id.
        AppContext.locator.storageManager.userStorage().putBoolean(data.activityId, true)
        fragment.getAdapter().notifyDataSetChanged()
        if (tag2 == null) return
        fragment.openActivityDetail(tag2)
    }
}
