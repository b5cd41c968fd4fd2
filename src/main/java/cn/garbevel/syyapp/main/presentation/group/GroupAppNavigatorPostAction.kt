/*
 * Marks homework messages read, then opens a new post for the group with the pending homework ids.
 */
package cn.garbevel.syyapp.main.presentation.group

import cn.garbevel.syyapp.main.common.PostVO
import cn.garbevel.syyapp.main.data.GroupAppEntryItemData
import com.app.base.AppContext
import com.app.base.data.models.GroupInfo

internal class GroupAppNavigatorPostAction(
    private val fragment: GroupBaseFragment,
    private val data: GroupAppEntryItemData
) : (GroupInfo) -> Unit {

    override fun invoke(groupInfo: GroupInfo) {
        fragment.markHomeworkMessagesAsRead()
        val content = data.data
        // True only when entry data exists and its role equals 1.
        val isManagerRole = content != null && content.role == 1
        val postVO = PostVO()
        postVO.groupId = groupInfo.id
        postVO.user = AppContext.getAppDataSource().user()
        // toMutableList copies the ids, so the clear below does not empty the list handed to the
        // navigator.
        fragment.mEduNavigator.showPost(postVO, fragment.pendingHomeworkIds.toMutableList(), true, isManagerRole)
        fragment.pendingHomeworkIds.clear()
        fragment.inBackground = true
    }
}
