/*
 * Fills a group info dialog with the tapped group and makes its action recommend the shared post
 * into that group.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.syyapp.group.presentation.widget.GroupInfoDialog
import com.app.base.data.models.GroupInfo

internal class GroupInfoDialogSetup(
    val outer: ShareGroupClickHandler,
    val groupInfo: GroupInfo
) : (GroupInfoDialog) -> Unit {
    override fun invoke(infoDialog: GroupInfoDialog) {
        infoDialog.groupInfo = groupInfo
        infoDialog.onAction = RecommendPostAction(this)
    }
}
