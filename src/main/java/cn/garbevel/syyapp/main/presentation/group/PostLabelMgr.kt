/*
 * Function object that opens tag management for the given group through the owning fragment's
 * navigator.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.models.GroupTag

internal class PostLabelMgr(private val postOperationCallback: GroupBasePostCallback) : (GroupTag) -> Unit {

    override fun invoke(group: GroupTag) = postOperationCallback.fragment.navigator.showTagsManage(group)

}
