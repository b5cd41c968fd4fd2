/*
 * Hides the relationship badge in the group settings view when run; requireView throws if the
 * fragment's view is gone by then.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils

internal class RelationshipBadgeHider(private val fragment: GroupSetFragment) : Runnable {
    override fun run() {
        val requireView = fragment.requireView()
        val findViewById = requireView.findViewById<View>(R.id.vRelationshipItemBadge)
        ViewUtils.setVisible(findViewById, false)
    }
}
