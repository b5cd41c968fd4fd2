/*
 * Dispatches LiveData values to MainActivity by a type code fixed at construction, casting the
 * value and the target unchecked for each code. Codes 2 to 5 refresh group names, follow scheme
 * arguments, recheck all groups and open a group home; codes 0 and 1 only check that mainFragment
 * is set. Any other code throws NullPointerException on the first value.
 */
package cn.garbevel.syyapp.main

import timber.log.Timber
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.events.MainEventCenter
import cn.garbevel.syyapp.main.presentation.message.CommentParams
import com.app.base.AppContext
import com.app.base.common.SchemeArgument
import com.app.base.data.models.EventGroupInfo
import com.app.base.data.models.GroupInfo
import com.app.base.event.PostEventBus
import com.app.base.player.ui.card.SmallWindowVideoPlayerCardData

/**
 * target must be a MainActivity: in codes 2 to 5 a wrong type throws ClassCastException, while in
 * codes 0 and 1 the try block only logs it.
 */
class MainEventObserver<T>(val type: Int, val target: Any) : Observer<T> {
    override fun onChanged(v: T) {

        when (type) {
            0 -> {
                val data = v as SmallWindowVideoPlayerCardData?
                try {
                    // requireNotNull throws IllegalArgumentException when mainFragment is null,
                    // and the catch turns that into a debug log.
                    requireNotNull((target as MainActivity).mainFragment)
                } catch (e: Exception) {
                    Timber.d("error: $e")
                }
            }
            1 -> {
                val type = v as Int
                try {
                    requireNotNull((target as MainActivity).mainFragment)
                } catch (e: Exception) {
                    Timber.d("error: $e")
                }
            }
            2 -> {
                val event = v as EventGroupInfo
                (target as MainActivity).apply {
                    messagePuller.notifyUpdateGroupNames(event)
                    MainEventCenter.notifyRefresh()
                    PostEventBus.getLiveData<Boolean>("receiver_post_detail_refresh")
                        .postValue(true)
                }
            }
            3 -> {
                val arg = v as SchemeArgument
                val momentParam = CommentParams(
                    arg.postId,
                    BZGroupType = arg.bzGroupType
                )

                // toPage 12 opens the comment platform and 21 opens tag content; any other value,
                // for example 5, goes through the router to /app_main/main with action_key 5 plus
                // the remaining scheme fields.
                if (arg.toPage == 12) {
                    (target as MainActivity).navigator.openCommentPlatform(
                        momentParam,
                        arg.platform
                    )
                } else if (arg.toPage == 21) {
                    (target as MainActivity).navigator.showTagsContent(
                        arg.groupId,
                        arg.tagId,
                        arg.tagName,
                        "",
                        false
                    )
                } else {
                    // The target route must read these extras under the same key names.
                    AppContext.router
                        .build("/app_main/main")
                        .withInt("action_key", arg.toPage)
                        .withString("group_id_key", arg.groupId)
                        .withString("activity_id_key", arg.activityId)
                        .withString("group_pid_key", arg.postId)
                        .withString("source_url", arg.sourceUrl)
                        .withString("invite_user_id", arg.inviteUserId)
                        .withString("user_hurl", arg.hurl)
                        .withString("user_id", arg.userId)
                        .withString("user_name", arg.userName)
                        .withString("platform", arg.platform)
                        .navigation()
                }
            }
            4 -> {
                val toGroup = v as Boolean
                (target as MainActivity).messagePuller.checkAllGroups(true)
            }
            // popBackStackImmediate finishes the pop before openGroupHome is called, so the group
            // home opens after the top entry is removed.
            5 -> {
                val groupInfo = v as GroupInfo
                (target as MainActivity).supportFragmentManager.popBackStackImmediate()
                (target as MainActivity).navigator.openGroupHome(
                    groupInfo,
                    fromSearchTag = false
                )
            }
            else -> throw NullPointerException()
        }
    }
}
