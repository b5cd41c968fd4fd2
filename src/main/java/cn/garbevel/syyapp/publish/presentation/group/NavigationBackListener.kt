package cn.garbevel.syyapp.publish.presentation.group

import android.view.View

/**
 * The group list's back arrow: the page leaves without choosing a group.
 */
internal class NavigationBackListener(private val fragment: LptGroupFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.checkActivity()?.supportFragmentManager?.popBackStack()
    }
}
