/*
 * A text block that collapses past a line limit, with a tap target that swaps between the full
 * text and a shortened version. setText measures the text with a StaticLayout at contentWidth. If
 * it needs more than collapseMaxLines lines, setText stores a shortened prefix, shows it, and
 * reveals the tap target. operateType picks which tap target is used: tvOperate for 0, tvOperate2
 * otherwise. Each tap flips expanded, swaps the shown text, and updates the label and arrow
 * through updateOperateView. Because the collapse decision happens only in setText,
 * setCollapseMaxLines must be called before it.
 */
package com.app.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.base.utils.android.views.ViewUtils
import com.app.base.R
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.android.synthetic.main.app_base_layout_expandable.view.*
import kotlin.jvm.JvmOverloads

/**
 * 自定义可展开/闭合的文本视图
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ConstraintLayout(context, attributeSet, 0) {

    companion object {
        /**
         * 更新内容点击操作视图
         */
        @JvmStatic
        fun updateOperateView(expandableTextView: ExpandableTextView, textView: TextView, isExpand: Boolean) {
            // With showArrow false, the label is left as it is and only the drawables and padding
            // are cleared.
            if (expandableTextView.showArrow) {
                val drawable: Drawable
                if (isExpand) {
                    textView.text = "收起"
                    drawable = expandableTextView.resources.getDrawable(R.drawable.app_base_ic_arrow_up)
                } else {
                    textView.text = "展开"
                    drawable = expandableTextView.resources.getDrawable(R.drawable.app_base_ic_arrow_down)
                }
                // setCompoundDrawables uses the drawable's current bounds, so they are set first.
                // A drawable without bounds would not be drawn.
                drawable.setBounds(0, 0, ConvertUtils.dp2px(10f), ConvertUtils.dp2px(6f))
                textView.setCompoundDrawables(null, null, drawable, null)
                textView.compoundDrawablePadding = ConvertUtils.dp2px(4f)
            } else {
                textView.setCompoundDrawables(null, null, null, null)
                textView.compoundDrawablePadding = 0
            }
        }
    }

    /**
     * 内容可用宽度
     */
    private var contentWidth: Int = 0

    /**
     * 展开前最大显示行数
     */
    private var collapseMaxLines = 0


    /**
     * 是否显示箭头
     */
    private var showArrow = true
    /**
     * 默认是展开
     */
    private var expanded = true
    /**
     * 溢出状态
     */
    private var ellipsized = 0
    /**
     * 全文
     */
    private var fullText: CharSequence = ""
    /**
     * 折叠文案
     */
    private var collapsedText: CharSequence = ""
    /*
     * 文字字号
     */
    private var contentFontSize = 0f
    /*
     * 展开文字字号
     */
    private var operateFontSize = 0f

    /**
     * 文字颜色
     */
    private var contentFontColor = 0

    /**
     * 操作文字颜色
     */
    private var operateFontColor = 0

    /**
     * 展开闭合点击区域背景颜色
     */
    private var operateBgColor = 0

    /**
     * 0 uses tvOperate. Any other value uses tvOperate2, which also gets operateBgColor.
     */
    private var operateType = 0

    /**
     * This is the horizontal space, in pixels, taken from the screen width to get contentWidth.
     * The default is 32dp.
     */
    private var contentSpaceExtra = 0

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandableTextView)
        typedArray.getInteger(R.styleable.ExpandableTextView_etv_max_expand_lines, 15)
        collapseMaxLines = typedArray.getInteger(R.styleable.ExpandableTextView_etv_max_collapse_lines, 10)

        // Integer attributes set through the textSize property are read as sp. For example, 14
        // becomes 14sp.
        contentFontSize = typedArray.getInteger(R.styleable.ExpandableTextView_etv_content_font_size, 14).toFloat()
        operateFontSize = typedArray.getInteger(R.styleable.ExpandableTextView_etv_operate_font_size, 13).toFloat()

        contentFontColor = typedArray.getColor(R.styleable.ExpandableTextView_etv_content_font_color, ColorUtils.getColor(R.color.font_f0))
        operateFontColor = typedArray.getColor(R.styleable.ExpandableTextView_etv_operate_font_color, ColorUtils.getColor(R.color.app_main_b1))

        showArrow = typedArray.getBoolean(R.styleable.ExpandableTextView_etv_operate_show_arrow, true)

        operateType = typedArray.getInteger(R.styleable.ExpandableTextView_etv_operate_type, 0)
        operateBgColor = typedArray.getColor(R.styleable.ExpandableTextView_etv_operate_bg_color, Color.WHITE)

        contentSpaceExtra = typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_etv_content_space_extra, DimenUtils.dp2px(32))
        typedArray.recycle()

        View.inflate(context, R.layout.app_base_layout_expandable, this)
        tvContent.textSize = contentFontSize
        tvContent.setTextColor(contentFontColor)

        // Worked once from the screen width, not the measured view width. For example, a 1080 px
        // screen with 96 px of extra space gives 984.
        contentWidth = ScreenUtils.getScreenWidth() - contentSpaceExtra

        if (operateType == 0) {
            tvOperate.setTextColor(operateFontColor)
            tvOperate.textSize = operateFontSize
            if (!showArrow) {
                tvOperate.setCompoundDrawables(null, null, null, null)
                tvOperate.compoundDrawablePadding = 0
            }
            // Only the chosen operate view gets a toggle listener. The other one stays without a
            // click handler.
            tvOperate.setOnClickListener(ExpandToggleClickListener(0, this))
        } else {
            tvOperate2.setTextColor(operateFontColor)
            tvOperate2.setBackgroundColor(operateBgColor)
            tvOperate2.textSize = operateFontSize
            if (!showArrow) {
                tvOperate2.setCompoundDrawables(null, null, null, null)
                tvOperate2.compoundDrawablePadding = 0
            }
            tvOperate2.setOnClickListener(ExpandToggleClickListener(1, this))
        }
    }

    fun getContentView(): TextView? {
        return tvContent
    }

    /**
     * 是否展开
     */
    fun isExpanded(): Boolean {
        return expanded;
    }

    fun setCollapseMaxLines(max: Int) {
        collapseMaxLines = max
    }

    /**
     * This only sets the flag. The shown text does not change until the next toggle, which flips
     * from this value.
     */
    fun setExpanded(expand: Boolean) {
        expanded = expand
    }

    fun setText(text: CharSequence) {
        fullText = text
        val textView = tvContent
        val textPaint = textView.paint
        // The StaticLayout uses tvContent's paint, so the font size matters. Spacing is 1.0x with
        // no extra spacing and no font padding, so the line count is measured the same way each
        // time.
        val staticLayout = StaticLayout(text, textPaint, contentWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
        var overflow = 0
        if (staticLayout.lineCount > collapseMaxLines) {
            collapsedText = text.subSequence(0, staticLayout.getOffsetForHorizontal(collapseMaxLines - 1, (ScreenUtils.getScreenWidth() - DimenUtils.dp2px(32)).toFloat()))
            tvContent.text = collapsedText
            expanded = false
            overflow = 1
            if (operateType == 0) {
                ViewUtils.show(tvOperate)
            } else {
                ViewUtils.show(tvOperate2)
            }
        } else {
            // If the text fits, the collapsed text is the full text, so a later toggle shows the
            // same text. Here, expanded is left unchanged.
            collapsedText = text
            tvContent.text = fullText
            if (operateType == 0) {
                ViewUtils.gone(tvOperate)
            } else {
                ViewUtils.gone(tvOperate2)
            }
        }
        ellipsized = overflow
        ViewUtils.visible(tvContent)
    }

    /** A tap on the operate view ([id] 0 tvOperate, 1 tvOperate2) shows the whole text or the collapsed one. */
    private class ExpandToggleClickListener(private val id: Int, private val view: ExpandableTextView) : View.OnClickListener {
        override fun onClick(v: View) {
            // Each tap flips the state. Expanding shows fullText, collapsing shows collapsedText,
            // and the visible operate view's label and arrow are updated to match.
            val expand = !view.expanded
            view.expanded = expand
            view.tvContent.text = if (expand) view.fullText else view.collapsedText
            updateOperateView(view, if (id == 0) view.tvOperate else view.tvOperate2, expand)
        }
    }
}
