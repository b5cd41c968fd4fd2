package cn.garbevel.syyapp.publish.presentation.edit.photo

import android.view.View

/**
 * The title bar's navigation icon: the same as the back key (keep or drop the edited photos).
 */
internal class TitleBarListener(private val fragment: EditingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onBackPressed()
    }
}
