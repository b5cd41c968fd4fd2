/*
 * Gives a long-pressed card a brief lift. The card scales up by 5% around its centre over 200 ms
 * and keeps that size after the animation ends.
 */
package cn.garbevel.syyapp.main.widget.dialog

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.android.base.recycler.ContainerViewHolder

class CardLongClickListener(private val holder: ContainerViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val animation = ScaleAnimation(
            1.0f, 1.05f,
            1.0f, 1.05f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        animation.duration = 200
        animation.fillAfter = true
        holder.itemView.animation = animation
        animation.startNow()
        // Returning false leaves the long press unconsumed.
        return false
    }
}
