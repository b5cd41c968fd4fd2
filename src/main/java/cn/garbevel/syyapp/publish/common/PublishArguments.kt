package cn.garbevel.syyapp.publish.common

import com.app.base.data.models.Tag
import com.app.base.router.EditPostInfo

class PublishArguments(
    val activityTag: Tag? = null,
    val editPostInfo: EditPostInfo? = null,
    val isNewcomerTask: Boolean = false
) {

    /**
     * True when an activity tag is given directly or the edited post carries one.
     */
    fun haveActivity() = activityTag != null || editPostInfo?.tag != null
}
