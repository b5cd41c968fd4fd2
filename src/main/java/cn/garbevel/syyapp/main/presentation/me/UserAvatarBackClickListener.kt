package cn.garbevel.syyapp.main.presentation.me

import android.view.View

// Pops the activity's back stack when clicked in the avatar page
internal class UserAvatarBackClickListener(
    private val avatarFragment: UserAvatarFragment
) : View.OnClickListener {
    
    /**
     * Pops one entry asynchronously; does nothing if the back stack is empty.
     */
    override fun onClick(view: View) {
        avatarFragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
