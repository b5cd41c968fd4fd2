package cn.garbevel.syyapp.admin.presentation.publish

import android.view.View

/** The title bar's back: the page goes back as the system back does. */
internal class TitleBarListener(private val fragment: PublishActivityFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.onBackPressed()
    }
}
