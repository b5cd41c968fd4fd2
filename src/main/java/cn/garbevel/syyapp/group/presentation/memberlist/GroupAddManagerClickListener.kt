/*
 * Handles clicks on a GroupAddManagerFragment by action code. Code 0 pops the host activity's
 * fragment back stack, and code 1 calls submitManagers on the fragment.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View

class GroupAddManagerClickListener(val action: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (target as GroupAddManagerFragment) .requireActivity().supportFragmentManager.popBackStack()
            }
            1 -> {
                (target as GroupAddManagerFragment) .submitManagers()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

}
