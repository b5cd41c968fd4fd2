/*
 * Relation-apply row click handler: passes the tag to OpenRelationApplyAction, stores the click
 * time under a per-group key, then hides the relationship badge.
 */
package cn.garbevel.syyapp.group.presentation.set

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.ValueNotNull
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.hide
import com.app.base.AppContext

class RelationApplyRowClickListener(internal val fragment: GroupSetFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        ValueNotNull(fragment.getGroupTag(), OpenRelationApplyAction(this))
        //记录时间
        AppContext.AppLocator.storageManager.userStorage()
            .putLong("group_relation_apply_time" + fragment.getGroupTag()?.groupId, System.currentTimeMillis())

        //隐藏小红点
        fragment.requireView().findViewById<View>(R.id.vRelationshipItemBadge).postDelayed({
            // Runs 100 ms later from a runnable posted on the badge, and looks the badge up again
            // through requireView.
            fragment.requireView().findViewById<View>(R.id.vRelationshipItemBadge).hide()
        }, 100L)
    }
}
