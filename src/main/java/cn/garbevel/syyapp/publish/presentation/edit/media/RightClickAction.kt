package cn.garbevel.syyapp.publish.presentation.edit.media

import android.view.View

/**
 * The title bar's right text on the text page ("next"): the template's video editing page.
 */
internal class RightClickAction(private val fragment: EditTextFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openVideoPage()
    }
}
