/*
 * Shows group-feed dialogs and popups on the hosting activity, with one instance per activity
 * scope. The two dialog methods build a fragment dialog only for a non-null argument and show it
 * through the activity's support fragment manager. The two popup methods anchor a window to a
 * given view and start a coroutine on the activity's lifecycleScope that dismisses it after five
 * seconds. The setup popup also reads and writes a stored boolean flag, so later calls skip it
 * once the flag is set.
 */
package cn.garbevel.syyapp.main.common

import cn.garbevel.library.net_lib.utils.etag.DimenUtils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.GroupUser
import cn.garbevel.syyapp.main.presentation.task.newcomer.GroupNewcomerTaskCompleteDialog
import cn.garbevel.syyapp.main.widget.TaskFinishDialog
import com.android.base.imageloader.ImageLoaderFactory
import com.android.base.imageloader.Source
import com.android.base.utils.android.views.makeGone
import com.android.base.utils.android.views.makeVisible
import com.app.base.AppContext
import com.app.base.data.models.GroupTag
import com.app.base.widget.dialog.BubblePopupWindow
import com.welvilio.sdk.agent.engine.external.Instrumented
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 功能描述：Dialog诶和PopupWindow
 */
@Instrumented
@ActivityScoped
class FeedViewOperator @Inject constructor(@ActivityContext private val context: Context) {
    /**
     * The cast happens at construction, so an injected context that is not an AppCompatActivity
     * throws ClassCastException here.
     */
    private val activity = context as AppCompatActivity
    fun showNewcomerTaskDialog(
        user: GroupUser?, listener: GroupNewcomerTaskCompleteDialog.DismissListener
    ) {
        // A null user yields no dialog, so the listener is never attached and nothing is shown.
        val taskCompleteDialog = user?.let { groupUser ->
            GroupNewcomerTaskCompleteDialog().apply {
                // The dialog gets the user from its arguments under the key group_user.
                arguments = bundleOf("group_user" to groupUser)
            }
        }
        taskCompleteDialog?.setDismissListener(listener)
        taskCompleteDialog?.show(
            activity.supportFragmentManager, "GroupNewcomerTaskCompleteDialog"
        )
    }

    fun showTaskFinishDialog(tag: GroupTag?) {
        // A null tag likewise skips the dialog entirely.
        val taskFinishDialog = tag?.let { TaskFinishDialog(activity, it) }
        taskFinishDialog?.show(activity.supportFragmentManager, "dialog")
    }

    fun showSetUpWindow(mView: View, groupHomeIvGif: ImageView) {
        // The default is false, so the first call shows the popup and every call after the flag is
        // written below does nothing.
        val popGroupOpo =
            AppContext.storageManager().stableStorage().getBoolean("group_pop_set_show", false)
        if (!popGroupOpo) {
            //加载图片
            ImageLoaderFactory.getImageLoader().display(groupHomeIvGif, Source.create(R.drawable.icon_opo_gif))
            groupHomeIvGif.makeVisible()
            val view = XMLParseInstrumentation.inflate(activity, R.layout.main_popview, null)
            // -2 is WRAP_CONTENT for width and height; true makes the window focusable.
            val popView = PopupWindow(view, -2, -2, true)
            popView.showAsDropDown(mView)
            AppContext.storageManager().stableStorage().putBoolean("group_pop_set_show", true)
            // Tied to the activity lifecycle, this hide also runs if the activity is destroyed
            // first.
            activity.lifecycleScope.launch {
                try {
                    // delay is cancellable, so the finally block clears both views whether the
                    // wait ends normally or is cancelled.
                    delay(5000L)
                } finally {
                    popView.dismiss()
                    groupHomeIvGif.makeGone()
                }
            }

        }
    }


    fun showActivityPopWindow(mView: View) {
        val activityPop = BubblePopupWindow(activity) {}
        activityPop.setText("有新活动，快去看看")
        activityPop.setImage(R.drawable.icon_pop_activity)
        //获取控件在屏幕中的位置
        val location = IntArray(2)
        mView.getLocationOnScreen(location)
        // The x places the bubble's right edge DimenUtils.dp(10) left of the view's right edge, so
        // for x 100, width 200, content 150 and an offset of 30, x is 120. The y is the view's
        // bottom edge on screen.
        activityPop.show(
            mView,
            1,
            location[0] + mView.width - activityPop.getContentWidth() - DimenUtils.dp(10),
            location[1] + mView.height
        )
        // No stored flag guards this bubble, so each call shows a new one, which closes after five
        // seconds.
        activity.lifecycleScope.launch {
            try {
                delay(5000L)
            } finally {
                activityPop.dismiss()
            }
        }
    }


}
