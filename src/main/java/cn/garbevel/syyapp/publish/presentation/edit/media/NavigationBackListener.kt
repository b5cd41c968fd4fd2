package cn.garbevel.syyapp.publish.presentation.edit.media

import android.view.View

/**
 * The title bar's back arrow: the same as the back key, which asks whether the edits are kept.
 */
internal class NavigationBackListener(private val fragment: EditVideoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onBackPressed()
    }
}
