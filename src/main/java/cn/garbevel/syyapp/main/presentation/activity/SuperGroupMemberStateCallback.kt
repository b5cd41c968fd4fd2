/*
 * Chooses a reaction from the user's membership state in the super group, with -1 standing for no
 * membership record. State 3 only shows a tip; state 2 builds a two-colour prompt and opens a
 * MessageDialog set up by JoinSuperGroupDialogSetup, whose confirm starts the join chain ending in
 * a refresh; any other state, including -1, calls checkSubgroups with the group id. The callback
 * keeps group and fragment so the dialog and join classes can reach them through outer.
 */
package cn.garbevel.syyapp.main.presentation.activity

import android.text.SpannableStringBuilder

import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.group.data.GroupUser
import cn.garbevel.syyapp.group.data.GroupUserWrapper
import cn.garbevel.syyapp.home.R

import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.models.SuperGroupInfo
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils

internal class SuperGroupMemberStateCallback(val group: SuperGroupInfo, val fragment: ActivitiesDetailFragment) : Function1<GroupUserWrapper, Unit> {
    override fun invoke(groupUser: GroupUserWrapper) {
        val member: GroupUser? = groupUser.member

        // -1 when the user has no membership record
        val state: Int
        if (member != null) {
            state = member.state
        } else {
            state = -1
        }

        if (state != 2) {
            if (state != 3) {
                ActivitiesDetailFragment.getGroupInfoViewModelOf(fragment).checkSubgroups(group.groupId)
            } else {
                BaseTipsManager.showTip("已提交申请，待审核通过后方可参与活动")
            }
        } else {
            // SpanUtils colours the most recently appended text, so the question gets font_f0 and
            // the bracketed note font_f1 before create builds the dialog body.
            val spanUtils: SpanUtils = SpanUtils().append("参与活动需先加入与超群\n关联的小群，现在是否申请？\n")
            val message: SpannableStringBuilder = spanUtils.setForegroundColor(ColorUtils.getColor(R.color.font_f0)).append("（发帖后通过小群推选方有机会在超群展示）").setForegroundColor(ColorUtils.getColor(R.color.font_f1)).create()
            DimenUtils.showMessageDialog(fragment, JoinSuperGroupDialogSetup(this, message))
        }
    }
}
