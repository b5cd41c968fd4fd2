package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.ValueNotNull

class FollowersRowClickListener(internal val fragment: GroupSetFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // Hands the current group tag to OpenFollowersAction for the notice page.
        ValueNotNull(fragment.getGroupTag(), OpenFollowersAction(this))
    }
}
