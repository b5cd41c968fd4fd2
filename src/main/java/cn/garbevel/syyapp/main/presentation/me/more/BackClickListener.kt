/*
 * Pops the host activity's fragment back stack when the settings screen's back button is clicked.
 */
package cn.garbevel.syyapp.main.presentation.me.more

import android.view.View

internal class BackClickListener(private val fragment: SettingsMoreFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
