/*
 * Carries the optional inputs for the publish flow; each is absent or false by default.
 */
package cn.garbevel.syyapp.publish.common

import com.app.base.data.models.Tag
import com.app.base.router.EditPostInfo
import com.bilibili.boxing.model.entity.TemplateWrappers

class PublishArguments(
    val tag: Tag? = null,
    val editPostInfo: EditPostInfo? = null,
    val isNewcomerTask: Boolean = false,
    val template: TemplateWrappers? = null
) {

    /**
     * True if a tag is given directly or through the edited post's tag.
     */
    fun haveActivity() = tag != null || editPostInfo?.tag != null
}
