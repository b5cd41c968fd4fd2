/*
 * Any click pops the activity's fragment back stack. requireActivity throws if the fragment is
 * detached.
 */
package cn.garbevel.syyapp.main.presentation.me

import android.view.View

internal class UserProfileBackClickListener(private val profileFragment: UserProfileFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        profileFragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
