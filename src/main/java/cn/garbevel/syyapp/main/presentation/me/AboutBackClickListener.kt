package cn.garbevel.syyapp.main.presentation.me

import android.view.View

// Pops the activity's back stack when clicked in the about page
internal class AboutBackClickListener(
    private val aboutFragment: AboutFragment
) : View.OnClickListener {
    
    /**
     * Throws if the fragment was detached before the click arrives.
     */
    override fun onClick(view: View) {
        aboutFragment.requireActivity().supportFragmentManager.popBackStack()
    }
}
