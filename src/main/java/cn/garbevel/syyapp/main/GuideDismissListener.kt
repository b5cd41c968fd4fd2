/*
 * Click handler that hides the translucent feed guide overlay and records false under
 * feed_guide_show in stable storage.
 */
package cn.garbevel.syyapp.main

import android.view.View
import android.widget.RelativeLayout
import cn.garbevel.syyapp.home.R
import com.android.base.utils.android.views.ViewUtils
import com.app.base.AppContext

/**
 * @Description: 动态红点提醒dismiss黑色半透明
 */
class GuideDismissListener(private val mainFragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // requireView throws IllegalStateException if the fragment's view is gone when the click
        // arrives.
        val moreFeedRelGuide = mainFragment.requireView().findViewById<RelativeLayout>(R.id.moreFeedRelGuide)
        ViewUtils.hide(moreFeedRelGuide)
        //记录动态红点提醒半透明设置
        AppContext.storageManager()
            .stableStorage()
            .putBoolean("feed_guide_show", false)
    }
}
