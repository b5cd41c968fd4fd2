/*
 * Handles the result of adding a post to the group's bulletin board by switching on the returned
 * code. Code 1 stores the bulletin's ID as the fragment's board ID and posts
 * "bulletin_added_event" on the bulletin bus. Code 530001 shows a reminder dialog whose confirm
 * button opens the group home page. Any other code does nothing.
 */
package cn.garbevel.syyapp.main.presentation.tag

import cn.garbevel.library.net_lib.utils.etag.showMessageDialog
import cn.garbevel.syyapp.main.data.ActivityBulletinData
import cn.garbevel.syyapp.main.data.BulletinData
import cn.garbevel.syyapp.main.events.GroupBulletinLiveBus
import com.app.base.data.models.BaseGroupInfo
import com.app.base.data.models.GroupTypeEnum

class Add2BulletinHandler(
    private val fragment: TagsContentFragment
) : (BulletinData, Int) -> Unit {

    override fun invoke(data: BulletinData, errorCode: Int) {
        when (errorCode) {
            //添加到公告板成功
            1 -> {
                TagsContentFragment.setBoardId(fragment, data.ID)
                GroupBulletinLiveBus.postBulletin(
                    ActivityBulletinData(),
                    "bulletin_added_event"
                )
            }
            //至多5个，提示跳转
            530001 -> {
                // Both buttons dismiss the dialog first. Only confirm goes on to navigate.
                fragment.showMessageDialog {
                    setTitle("提醒")
                    setContentText("公告板数量已达5个，请先移除部分公告后再上公告")
                    setNegativeText("取消")
                    setOnCancel {
                        it.dismiss()
                    }
                    setPositiveText("去移除")
                    setOnConfirm {
                        it.dismiss()
                        // The group type comes from the feed position: 8 gives SUPER and any other
                        // value gives NORMAL. The !! on the group ID throws if the fragment holds
                        // no group ID.
                        fragment.mainNavigator.openGroupHome(
                            BaseGroupInfo(
                                TagsContentFragment.getGroupIdOf(fragment)!!,
                                BZGroupType = (if (TagsContentFragment.getFeedPosition(fragment) == 8) GroupTypeEnum.SUPER else GroupTypeEnum.NORMAL).type
                            ), false, false
                        )
                    }
                }
            }
        }
    }
}
