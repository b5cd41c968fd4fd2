package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.ValueNotNull

class RelationshipRowClickListener(internal val fragment: GroupSetFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // Hands the current group tag to OpenRelationGroupAction for the invite page.
        ValueNotNull(fragment.getGroupTag(), OpenRelationGroupAction(this))
    }
}
