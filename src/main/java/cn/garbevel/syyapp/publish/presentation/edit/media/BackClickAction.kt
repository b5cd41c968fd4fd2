package cn.garbevel.syyapp.publish.presentation.edit.media

import android.view.View

/**
 * The title bar's back arrow on the text page: the same as the back key (keep or drop the edits).
 */
internal class BackClickAction(private val fragment: EditTextFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showExitConfirmDialog()
    }
}
