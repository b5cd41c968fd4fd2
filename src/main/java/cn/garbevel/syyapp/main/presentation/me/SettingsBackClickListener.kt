package cn.garbevel.syyapp.main.presentation.me

import android.view.View

// Pops the activity's back stack when clicked in the settings page
internal class SettingsBackClickListener(
    private val settingsFragment: SettingsFragment
) : View.OnClickListener {
    
    /**
     * requireActivity throws IllegalStateException if the fragment is no longer attached to an
     * activity.
     */
    override fun onClick(view: View) {
        settingsFragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
