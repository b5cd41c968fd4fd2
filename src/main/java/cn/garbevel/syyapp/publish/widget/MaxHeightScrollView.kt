/*
 * Caps a ScrollView's height at 215dp. onMeasure lets ScrollView measure as usual and then
 * overrides the height: it uses the exact spec size when one is given, otherwise the first child's
 * measured height, and clamps either to the cap. The width is taken directly from the spec size.
 */
package cn.garbevel.syyapp.publish.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import cn.garbevel.library.net_lib.utils.etag.DimenUtils

/**
 * 限制最大高度的 ScrollView
 */
class MaxHeightScrollView : ScrollView {

  private val maxHeight = DimenUtils.dip(215)

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Needs a child at index 0 unless the mode is EXACTLY; e.g. a 300dp child gives 215dp, a 100dp
   * child gives 100dp, and an exact 400dp spec gives 215dp.
   */
  private fun measureHeight(heightMeasureSpec: Int): Int {
    val specMode = MeasureSpec.getMode(heightMeasureSpec)
    var specSize = MeasureSpec.getSize(heightMeasureSpec)
    if (specMode != MeasureSpec.EXACTLY) {
      specSize = getChildAt(0).measuredHeight
    }
    return if (specSize > maxHeight) {
      maxHeight
    } else {
      specSize
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // super must run first so the child's measuredHeight is current.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = measureHeight(heightMeasureSpec)
    setMeasuredDimension(width, height)
  }

}
