/*
 * Constraint layout that takes every touch away from its children while setIntercepting(true) is
 * in effect.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptableConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):ConstraintLayout(context, attrs, 0) {
    private var intercepting:Boolean = false

    fun setIntercepting(intercept:Boolean){
        this.intercepting = intercept
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends the gesture to this layout's own onTouchEvent.
        return this.intercepting
    }
}
