/*
 * Shows a guide popup anchored below a view. It is styled blue for type 1 and red for any other
 * type, records in storage that the guide was shown, and closes itself after five seconds. Text,
 * backgrounds and storage flags are all set in one pass before the popup is shown. A coroutine
 * tied to the activity's lifecycle handles the timed close. The caller's afterDismiss is attached
 * through DismissCallback, so it receives true whether the popup closes by timeout, by an outside
 * touch or by the returned PopupWindow being dismissed.
 */
package cn.garbevel.syyapp.main.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import cn.garbevel.library.net_lib.utils.etag.dp2px
import cn.garbevel.syyapp.home.R

import com.android.base.utils.android.views.hide
import com.app.base.AppContext

import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.android.scopes.ActivityScoped

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ActivityScoped
class GuidePopupHelper
@Inject constructor(@ActivityContext private val context: Context) {

    // The injected activity context must be an AppCompatActivity, or this cast fails when the
    // helper is constructed.
    private val activity = (context as AppCompatActivity)

    fun showGuideWindow(
        mView: View,
        create: Boolean,
        title: String = "有新入群申请待处理",
        desc: String = "",
        type: Int = 2,
        afterDismiss: (Boolean) -> Unit
    ): PopupWindow {

        val v = View.inflate(activity, R.layout.main_popview_common, null)
        val popupWindow = PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        val tvDesc = v.findViewById<TextView>(R.id.tv_desc)
        // An empty desc hides the description line. For types other than 1, the else branch below
        // hides it anyway.
        if (desc.isEmpty()) {
            tvDesc.hide()
        } else {
            tvDesc.text = desc
        }

        // Type 1 keeps the description only when create is true.
        if (type == 1) {
            if (!create) {
                tvDesc.hide()
            }
            AppContext.storageManager().stableStorage().putBoolean("is_show_activity_guide", true)
        } else {
            // Every type other than 1 drops the description, shifts the title 12dp from the start,
            // and stores both a shown flag and the time it was shown.
            tvDesc.hide()
            val layoutParams = tvTitle.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 12.dp2px()
            AppContext.storageManager().stableStorage().putBoolean("group_pop_set_show", true)
            AppContext.storageManager().userStorage().putLong("group_pop_set_show_time", System.currentTimeMillis())
        }

        val bgRes = if (type == 1) R.drawable.user_guide_blue_bg else R.drawable.user_guide_red_bg
        val triangleRes = if (type == 1) R.drawable.ic_triangle_blue else R.drawable.ic_triangle_red
        val mTriangle = v.findViewById<View>(R.id.tvTriangle)
        val contentView = v.findViewById<ConstraintLayout>(R.id.clContent)
        mTriangle.setBackgroundResource(triangleRes)
        contentView.setBackgroundResource(bgRes)

        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(mView)
        val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
        v.animation = shake
        // The delay is cancelled if the activity's lifecycle ends first. The isShowing check skips
        // the dismiss when the user has already closed the popup.
        activity.lifecycleScope.launch {
            delay(5 * 1000)
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        popupWindow.setOnDismissListener(DismissCallback(afterDismiss))
        return popupWindow
    }
}
