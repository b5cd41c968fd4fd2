/*
 * Switch listener that sends the new invite-approval state for the fragment's group through the
 * view model, but only when the current user is the group creator or a manager.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.library.net_lib.utils.etag.runWithTag

class InviteCheckedListener(private val fragment: GroupSetFragment) : OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        // Only the group creator or a manager may change the invite setting
        if (GroupSetFragment.getIsCreator(fragment)
            || GroupSetFragment.getIsManager(fragment)
        ) {
            // groupId inside the block comes from the receiver that runWithTag supplies for the
            // group tag. For other users nothing is sent, and the switch is not reset here.
            DimenUtils
                .runWithTag(
                    GroupSetFragment.getGroupTag(fragment)
                ) {
                    GroupSetFragment.getGroupSetViewModel(fragment).updateGroupAgree(
                        groupId,
                        checked
                    )
                }
        }
    }
}
