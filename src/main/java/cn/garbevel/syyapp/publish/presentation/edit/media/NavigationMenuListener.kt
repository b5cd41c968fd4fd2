package cn.garbevel.syyapp.publish.presentation.edit.media

import android.view.View

/**
 * The title bar's menu ("next"): the template's publish page.
 */
internal class NavigationMenuListener(private val fragment: EditVideoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openPublishPage()
    }
}
