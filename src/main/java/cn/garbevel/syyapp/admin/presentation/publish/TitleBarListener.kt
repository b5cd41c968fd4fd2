package cn.garbevel.syyapp.admin.presentation.publish

import android.view.View

/**
 * The title bar's navigation icon: the same as the back key (closes the admin screen).
 */
internal class TitleBarListener(private val fragment: PublishActivityFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onBackPressed()
    }
}
