/*
 * After a 500 ms delay, shows a dialog saying the limit of five bulletin boards has been reached.
 * With btnCnt 2 it offers cancel plus a button that opens the current group's home, and any other
 * value shows a single acknowledging button.
 */
package cn.garbevel.syyapp.main.presentation.activity

import cn.garbevel.library.net_lib.utils.etag.showDialog
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.GroupTypeEnum
import kotlinx.coroutines.delay

internal suspend fun ActivitiesFragment.showBoardFull(btnCnt: Int) {
    delay(500)
    if (btnCnt == 2) {
        showDialog {
            setTitle("提醒")
            setContentText("公告板数量已达5个，请先移除部分公告后再上公告")
            setNegativeText("取消")
            setOnCancel { it.dismiss() }
            setPositiveText("去移除")
            setOnConfirm {
                it.dismiss()
                // currentTag is asserted non-null here, so confirming needs a current tag. Its
                // groupId and the super-group flag build the group info passed to navigation.
                val groupId = currentTag!!.groupId
                val groupType = (if (isSuperGroup) GroupTypeEnum.SUPER else GroupTypeEnum.NORMAL).type
                val groupInfo = BaseGroupInfo(id = groupId, BZGroupType = groupType)
                navigator.openGroupHome(groupInfo, false, false)
            }
        }
    } else {
        showDialog {
            setTitle("提醒")
            setContentText("公告板数量已达5个，请先移除部分公告后再上公告")
            setPositiveText("知道了")
            setOnConfirm { it.dismiss() }
            setNegativeText("")
        }
    }
}
