/*
 * Handles clicks on a SelectGroupToMoveMemberFragment by action code. Code 0 runs the fragment's
 * back handling, and code 1 opens the super group through its navigator.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View

class SelectGroupToMoveMemberClickListener(val action: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (target as SelectGroupToMoveMemberFragment).handleBackPress()
            }
            1 -> {
                val fragment = target as SelectGroupToMoveMemberFragment
                // readFromGroupId is passed only when isSuperGroupOf is true. Otherwise an empty
                // group id is passed.
                fragment.mNavigator.openSuperGroup(
                    true, if (fragment.isSuperGroupOf) fragment.readFromGroupId else ""
                )

            }
            else -> {
                throw NullPointerException()
            }
        }
    }

}
