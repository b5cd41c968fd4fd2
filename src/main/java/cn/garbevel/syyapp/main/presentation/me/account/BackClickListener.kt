/*
 * Pops the activity's fragment back stack when the account-bind page's back button is tapped.
 */
package cn.garbevel.syyapp.main.presentation.me.account

import android.view.View

class BackClickListener constructor(
    private val fragment: AccountBindFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
