/*
 * Avatar click handler that, through ValueNotNull on the member ids, asks the navigator to show
 * group member avatars with the INVITATION type.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.ValueNotNull

class MembersAvatarClickListener(private val fragment: GroupSetFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        ValueNotNull(fragment.getMemberIds()) {
            fragment.navigator.showGroupMembersAvatar(this, MembersAvatarType.INVITATION)
        }
    }
}
