package cn.garbevel.syyapp.publish.presentation.edit.media

import android.view.View

/**
 * The title bar's right icon on the text page: the template's video editing page, as the right text.
 */
internal class RightIconClickAction(private val fragment: EditTextFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openVideoPage()
    }
}
