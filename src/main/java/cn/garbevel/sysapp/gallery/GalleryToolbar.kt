package cn.garbevel.sysapp.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The gallery's top bar: an image button at each side (back on the left; on the right "more", or
 * the selection mark when picking). A disabled right button is dimmed.
 */
class GalleryToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val leftButton = createButton(Gravity.START or Gravity.CENTER_VERTICAL)
    private val rightButton = createButton(Gravity.END or Gravity.CENTER_VERTICAL)

    private fun createButton(gravity: Int): ImageView {
        val size = (44 * resources.displayMetrics.density).toInt()
        val padding = (10 * resources.displayMetrics.density).toInt()
        return ImageView(context).also {
            it.setPadding(padding, padding, padding, padding)
            addView(it, LayoutParams(size, size, gravity))
        }
    }

    fun setBarBackgroundColor(color: Int) = setBackgroundColor(color)

    fun setLeftButtonImageResource(resId: Int) = leftButton.setImageResource(resId)

    fun setOnLeftButtonClickListener(listener: OnClickListener?) = leftButton.setOnClickListener(listener)

    fun setRightButtonImageResource(resId: Int) = rightButton.setImageResource(resId)

    fun setOnRightButtonClickListener(listener: OnClickListener?) = rightButton.setOnClickListener(listener)

    fun setRightButtonEnable(enable: Boolean) {
        rightButton.isEnabled = enable
        rightButton.alpha = if (enable) 1f else 0.4f
    }
}
