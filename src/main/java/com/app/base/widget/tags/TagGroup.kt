/*
 * Places tags left to right and wraps to a new row when the next tag would pass the right padding
 * edge. Tags are separated by horizontalSpacing, and rows have no gap between them. onMeasure
 * measures every child, counts rows up to maxLines (one row in single-line mode), records
 * overLimit and chooses the height. onLayout then places each child by the same wrapping rule.
 * Tags added through addTag go into tagViews and share one TagClickForwarder, which reads tagViews
 * and clickListener back from this group.
 */
package com.app.base.widget.tags

import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import cn.garbevel.library.net_lib.utils.etag.dp2px

class TagGroup : ViewGroup {

    //控制边框位置
    private var borderInset = 1.0f
    private var bounds = RectF()
    private val tagClickHandler = TagClickForwarder(this)
    internal var clickListener: OnTagClickListener? = null
    /**
     * Holds the tags added through addTag, in the same order. Views added with addView directly
     * are not in this list, so the forwarder cannot select them or find their index.
     */
    internal var tagViews: MutableList<TagView> = ArrayList()
    private var horizontalSpacing = dp2px(16)
    /**
     * Limits the number of lines taken into account when measuring.
     * Set to -1 to remove the limit. Default value is -1
     */
    var maxLines = -1

    // View mode
    private var overLimit = false
    /**
     * When set to true the tags will only ever keep to one line.
     */
    var isSingleLine: Boolean
        get() = singleLine
        set(single) {
            // onMeasure and onLayout read this flag.
            singleLine = single
        }
    private var singleLine = false
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, -1) {
        borderInset = 1.0f
        overLimit = false
        setWillNotDraw(false)
        setPadding(0, 0, 0, 0)
    }

    fun addTag(tagView: TagView) {
        // The tag is given the forwarder, attached and recorded in one call, so the children and
        // tagViews stay in step.
        tagView.clickListener = tagClickHandler
        addView(tagView)
        tagViews.add(tagView)
    }

    fun removeAllTags() {
        tagViews.clear()
        removeAllViews()
        postInvalidate()
    }

    /**
     * Reflects the last onMeasure pass: true when the tags needed more rows than maxLines allows
     * (more than one in single-line mode).
     */
    fun isOverLimit(): Boolean {
        return overLimit
    }

    /**
     * Sets a tag listener on the view.
     *
     * @param tagGroupClickListener A clickListener object.
     */
    fun setOnTagClickListener(tagGroupClickListener: OnTagClickListener?) {
        clickListener = tagGroupClickListener
    }

    //设置TagView位置
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var lineHeight = 0
        val count = childCount
        if (count <= 0) {
            return
        }
        val width = measuredWidth
        val rightBound = width - getPaddingRight()
        var childRight = getPaddingLeft()
        var childBottom = getPaddingTop()
        for (i in 0 until count) {
            val child = getChildAt(i)
            // lineHeight holds the tallest child on the current row; 0 means the row has no child
            // yet.
            lineHeight = if (lineHeight == 0) child.measuredHeight else Math.max(
                lineHeight,
                child.measuredHeight
            )
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // onLayout does not read maxLines, so tags past the measured row limit still get
            // positions below the measured height. In single-line mode, tags keep going to the
            // right past rightBound.
            if (!singleLine && childRight + childWidth > rightBound) {
                childRight = getPaddingLeft()
                if (!singleLine) childBottom += lineHeight + 0
                lineHeight = child.measuredHeight
            }
            child.layout(
                childRight,
                childBottom,
                childRight + childWidth,
                childBottom + childHeight
            )
            childRight += childWidth + horizontalSpacing
        }
    }

    //设置测量布局
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var lineHeight = 0
        // Positions here start at 0 and the bound excludes both paddings, which gives the same
        // wrap point as onLayout's padded coordinates.
        val rightBound = width - getPaddingLeft() - getPaddingRight()
        var childRight = 0
        var childBottom = 0
        var lines = 0
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        overLimit = false
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            lineHeight = if (lineHeight == 0) child.measuredHeight else Math.max(
                lineHeight,
                child.measuredHeight
            )
            childRight += child.measuredWidth + horizontalSpacing
            // Take rightBound 300, spacing 16 and three 100px tags. childRight goes 116, 232, 348,
            // and 348 − 16 = 332 > 300 wraps the third tag. With maxLines 1 the test 1 <= 0 fails,
            // so overLimit is set and counting stops.
            if (childRight - horizontalSpacing > rightBound) {
                lines++
                if (!singleLine && (maxLines == -1 || lines <= maxLines - 1)) {
                    childRight = child.measuredWidth + horizontalSpacing
                    childBottom += lineHeight + 0
                    lineHeight = child.measuredHeight
                } else {
                    overLimit = true
                    break
                }
            } else {
                overLimit = false
            }
        }
        val neededHeight = childBottom + lineHeight
        if (count == 0) {
            setMeasuredDimension(0, 0)
        } else {
            // For AT_MOST, the needed height is reported even when it is larger than the spec
            // size; only EXACTLY uses the given size.
            if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
                setMeasuredDimension(width, neededHeight + paddingTop + paddingBottom)
            } else {
                setMeasuredDimension(width, height)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Kotlin's indexed assignment calls RectF.set(left, top, right, bottom); for example, w
        // 200 and h 50 give (1, 1, 199, 49).
        bounds[borderInset, borderInset, w - borderInset] = h - borderInset
    }

    interface OnTagClickListener {

        /**
         * Click event for Tags
         * @param position Index of clicked tag
         * @param view TagView that was clicked
         * @param text Text of tag that was clicked
         */
        fun onTagClick(position: Int, view: View, text: String?)

        fun onReset()
    }
}
