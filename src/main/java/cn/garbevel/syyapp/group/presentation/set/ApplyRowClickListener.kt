/*
 * Forwards the group tag to OpenMyApplyAction only when the user is creator or manager; any other
 * click does nothing.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.ValueNotNull

class ApplyRowClickListener(internal val fragment: GroupSetFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        //群主、管理员
        if (fragment.getIsCreator() || fragment.getIsManager()) {
            ValueNotNull(fragment.getGroupTag(), OpenMyApplyAction(this))
        }
    }
}
