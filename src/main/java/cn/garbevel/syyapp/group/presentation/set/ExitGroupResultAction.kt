/*
 * Handles the exit-group outcome. On true it posts "msg_refresh" on MessageBus. Only when
 * checkActivity() is a MainActivity does it also pop the back stack and broadcast the exit with
 * the group id. False does nothing.
 */
package cn.garbevel.syyapp.group.presentation.set

import cn.garbevel.syyapp.main.MainActivity
import cn.garbevel.syyapp.main.events.GroupLiveBus
import cn.garbevel.syyapp.main.events.MessageBus
import kotlin.jvm.internal.Lambda

internal class ExitGroupResultAction(val outer: ExitGroupAction) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            MessageBus.postBooleanWithDefaults("msg_refresh")
            // outer.outer.outer is GroupSetFragment, reached through ExitGroupAction and
            // GroupExitClickHandler.
            val checkActivity = outer.outer.outer.checkActivity()
            if (checkActivity is MainActivity) {
                checkActivity.supportFragmentManager.popBackStack()
                // If the tag or its groupId is null by now, the broadcast carries an empty string
                // instead.
                GroupLiveBus.postText(outer.outer.outer.getGroupTag()?.groupId ?: "", "receiver_group_set_group_exit")
            }
        }
    }
}
