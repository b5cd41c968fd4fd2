/*
 * Renders the number of groups shared with the applicant into tvOwnGroupCountDesc each time the
 * observed source emits. The value is cast with as, which throws ClassCastException unless it is a
 * CoOwnGroupCountResp. A positive Count builds a two-colour spannable whose count segment is
 * clickable and opens the applicant's profile. Otherwise a plain text says there are no shared
 * groups. requireView means the observer must fire only while the fragment's view exists.
 */
package cn.garbevel.syyapp.im.presentation.application

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.data.CoOwnGroupCountResp
import com.android.base.widget.expandabletextview.LinkTouchMovementMethod
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils

class CoOwnGroupCountObserver<T : Any>(val fragment: IMAcceptFriendApplicationFragment) : Observer<T> {

    override fun onChanged(t: T) {
        val resp = t as CoOwnGroupCountResp
        // For example, Count = 2 produces a clickable second segment stating 2 shared groups,
        // while Count = 0 or below takes the else branch.
        if (resp.Count > 0) {
            val builder = SpanUtils()
                .append("他（她）和你")
                .setForegroundColor(
                    ColorUtils.getColor(
                        R.color.font_f1
                    )
                )
                .append("有${resp.Count}个共同的群")
                .setForegroundColor(
                    ColorUtils.getColor(
                        R.color.app_main_b1
                    )
                )
                .setClickSpan(object : ClickableSpan() {
                    // peekUserData may return null, and then the tap does nothing.
                    override fun onClick(widget: View) {
                        fragment.peekUserData()?.let { fragment.mNavigator.openUserProfile(it) }
                    }

                    // Replaces the default link look with no underline, no shadow and the
                    // app_main_b1 colour, so the clickable part matches the colour set on that
                    // segment.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = ColorUtils.getColor(
                            R.color.app_main_b1
                        )
                        ds.clearShadowLayer()
                    }
                })
                .create()
            fragment.requireView().findViewById<TextView>(R.id.tvOwnGroupCountDesc).apply {
                // One LinkTouchMovementMethod instance is created lazily and reused. The TextView
                // needs a movement method before a ClickableSpan receives taps.
                if (LinkTouchMovementMethod.instance == null) {
                    LinkTouchMovementMethod.instance = LinkTouchMovementMethod()
                }
                movementMethod =
                    LinkTouchMovementMethod.instance
            }.text = builder
        } else {
            fragment.requireView().findViewById<TextView>(R.id.tvOwnGroupCountDesc).text =
                "他（她）和你没有共同的群"
        }
    }

}
