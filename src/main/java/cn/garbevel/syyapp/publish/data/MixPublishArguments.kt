/*
 * Bundles three optional inputs, a post tag, edit info and a template, each null when not
 * supplied.
 */
package cn.garbevel.syyapp.publish.data

import com.app.base.data.models.PublishPostTag
import com.app.base.router.EditPostInfo
import com.bilibili.boxing.model.entity.TemplateWrappers

class MixPublishArguments(
    val tag: PublishPostTag? = null,
    val editPostInfo: EditPostInfo? = null,
    val template: TemplateWrappers? = null
)
