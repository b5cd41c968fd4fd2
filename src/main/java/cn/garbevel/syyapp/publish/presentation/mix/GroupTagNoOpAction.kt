/*
 * A stateless callback that accepts a GroupTag and does nothing, for places that require an
 * item-click handler.
 */
package cn.garbevel.syyapp.publish.presentation.mix

import com.app.base.data.models.GroupTag

/** 标签对话框的空 onItemClick 回调。 */
internal object GroupTagNoOpAction : Function1<GroupTag, Unit> {
  override fun invoke(tag: GroupTag) {}
}
