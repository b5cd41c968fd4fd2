/*
 * Draws a horizontal step slider with totalCount + 1 stops. A text label sits above the first,
 * second and last stops, and a round thumb can be dragged along the track. onSizeChanged lays out
 * the stop positions from the view's size, and onDraw and onTouchEvent both index into that list,
 * so drawing needs a size pass first. The thumb follows the finger, then snaps to a stop on
 * release, and the chosen index goes to OnSelectListener. The two end stops are drawn edgeOffset
 * inward, and the thumb shares that shift at indexes 0 and 2.
 */
package cn.garbevel.syyapp.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.home.R
import kotlin.math.abs

class FontSetSizeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val defaultLineColor = Color.rgb(33, 33, 33)


    /**
     * Used only as the fallback value when the totalCount attribute is read.
     */
    private val defaultTotalCount = 5


    private val defaultCircleColor = Color.WHITE

    /**
     * The number of steps between stops, so there are totalCount + 1 stops.
     */
    private var totalCount: Int = 2

    private var lineColor: Int = Color.BLACK

    private var textFontColor: Int = Color.BLACK

    private var selectedTextColor: Int = Color.BLACK

    /**
     * The field defaults are in dp-converted pixels. Values from the XML attributes are read with
     * getInteger and used as pixel text sizes as given.
     */
    private var standardSize: Int = DimenUtils.dp2px(16)

    private var midSize: Int = DimenUtils.dp2px(19)

    private var bigSize: Int = DimenUtils.dp2px(24)

    /**
     * How far the first and last stops, and their labels, are drawn inward from the computed stop
     * x.
     */
    private var edgeOffset: Int = DimenUtils.dp2px(28)


    private var circleRadius = DimenUtils.dp2px(16)

    private var circleColor = Color.WHITE


    /**
     * One Point per stop, rebuilt on each size change. x is a step multiple offset by
     * circleRadius, and y is half the view height.
     */
    private var positions = mutableListOf<Point>()

    private var defaultPosition = 0
    private var defaultLineWidth = DimenUtils.dp2px(1)
    private var defaultCircleRadius = DimenUtils.dp2px(15)

    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    private var lineWidth = DimenUtils.dp2px(1)
    /**
     * The distance in pixels between neighbouring stops. Half of it is the snap range on release.
     */
    private var stepWidth = 0
    /**
     * Holds the raw stop or finger x. The edgeOffset shift is applied only when the thumb is
     * drawn.
     */
    private var thumbX: Float = 0F
    private var thumbY: Float = 0F


    //线条
    private lateinit var linePaint: Paint

    //标准文字
    private lateinit var standardPaint: Paint
    private var standardTextWidth = 0F
    private var midTextWidth = 0F

    //中文字
    private lateinit var midPaint: Paint
    private var bigTextWidth = 0F

    //大文字
    private lateinit var bigPaint: Paint

    //游标
    private lateinit var circlePaint: Paint


    private  var listener: OnSelectListener? =null

    fun setListener(listener: OnSelectListener) {
        this.listener = listener
    }


    private var selectedIndex: Int = 0

    init {
        // Only attributes actually set in XML are visited, so any field left out keeps its
        // initializer.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontSizeView)
        for (i in 0 until typedArray.indexCount) {
            val attr = typedArray.getIndex(i)
            if (attr == R.styleable.FontSizeView_lineColor) {
                lineColor = typedArray.getColor(attr, defaultLineColor)
            } else if (attr == R.styleable.FontSizeView_circleColor) {
                circleColor = typedArray.getColor(attr, defaultCircleColor)
            } else if (attr == R.styleable.FontSizeView_lineWidth) {
                lineWidth = typedArray.getDimensionPixelSize(attr, defaultLineWidth)
            } else if (attr == R.styleable.FontSizeView_circleRadius) {
                circleRadius = typedArray.getDimensionPixelSize(attr, defaultCircleRadius)
            } else if (attr == R.styleable.FontSizeView_totalCount) {
                totalCount = typedArray.getInteger(attr, defaultTotalCount)
            } else if (attr == R.styleable.FontSizeView_textFontColor) {
                textFontColor = typedArray.getColor(attr, textFontColor)
            } else if (attr == R.styleable.FontSizeView_standerSize) {
                standardSize = typedArray.getInteger(attr, standardSize)
            } else if (attr == R.styleable.FontSizeView_midSize) {
                midSize = typedArray.getInteger(attr, midSize)
            } else if (attr == R.styleable.FontSizeView_bigSize) {
                bigSize = typedArray.getInteger(attr, bigSize)

            } else if (attr == R.styleable.FontSizeView_defaultPosition) {
                defaultPosition = typedArray.getInteger(attr, defaultPosition)
            }
        }
        typedArray.recycle()



        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.color = lineColor
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.strokeWidth = lineWidth.toFloat()


        standardPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        standardPaint.color = textFontColor
        standardPaint.style = Paint.Style.FILL_AND_STROKE
        standardPaint.textSize = standardSize.toFloat()
       // Label widths are measured once so each label can be centered over its stop in onDraw.
       standardTextWidth = standardPaint.measureText("标准")


        midPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        midPaint.color = textFontColor
        midPaint.style = Paint.Style.FILL_AND_STROKE
        midPaint.textSize = midSize.toFloat()
       midTextWidth = midPaint.measureText("中")


        bigPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bigPaint.color = textFontColor
        bigPaint.style = Paint.Style.FILL_AND_STROKE
        bigPaint.textSize = bigSize.toFloat()
        bigTextWidth = bigPaint.measureText("大")


        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        circlePaint.color = circleColor
        circlePaint.style = Paint.Style.FILL


        // A software layer lets the circle's shadow layer render.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        circlePaint.setShadowLayer(1f, 0F, 1f, Color.rgb(33, 33, 33))

    }

    /**
     * Changes the selected index and labels, and moves the thumb to the new stop once the stops
     * have been laid out in onSizeChanged.
     */
    fun setPosition(position: Int) {
        // Also sets selectedIndex and notifies the listener immediately, even before layout.
        defaultPosition = position
        selectedIndex = defaultPosition
        // positions is empty until onSizeChanged, so only the index changes then. onSizeChanged
        // later places the thumb from defaultPosition.
        positions.getOrNull(defaultPosition)?.let { thumbX = it.x.toFloat() }
        listener?.onPositionSelected(selectedIndex)
        invalidate()
    }

    /**
     * Labels are drawn 50 px above the vertical center, the track at 40 px below it, and ticks
     * from 30 to 50 px below it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (standardPaint != null) {
            standardPaint.color = if (selectedIndex == 0) selectedTextColor else textFontColor
            canvas.drawText(
                "标准",
               (positions[0].x - standardTextWidth/2  - 25 +edgeOffset) ,
                (viewHeight/2 - 50).toFloat(), standardPaint
            )
        }
        if (midPaint != null) {
            midPaint.color = if (selectedIndex == 1) selectedTextColor else textFontColor
            canvas.drawText(
                "中",
                positions[1].x - midTextWidth/2,
                (viewHeight/2 - 50).toFloat(),midPaint
            )
        }
        if (bigPaint != null) {
            bigPaint.color = if (selectedIndex == 2) selectedTextColor else textFontColor
            canvas.drawText(
                "大",
                positions[positions.size - 1].x - bigTextWidth/2  -edgeOffset,
                (viewHeight/2 - 50).toFloat(), bigPaint
            )
        }

        if (linePaint != null) {
            canvas.drawLine(
                positions[0].x.toFloat() + edgeOffset,
                (viewHeight / 2 + 40).toFloat(),
                positions[positions.size - 1].x.toFloat() -edgeOffset,
                (viewHeight / 2 + 40).toFloat(), linePaint
            )

            // One tick per stop. The end ticks use the same edgeOffset shift as the track ends.
            for (i in positions.indices) {
               val len = if (i == 0) {
                    positions[i].x.toFloat() + edgeOffset
                }else if (i == positions.size - 1){
                    positions[i].x.toFloat() - edgeOffset
                }else {
                    positions[i].x.toFloat()
                }
                      // 画下面的分布点
                canvas.drawLine(
                   len,
                    (viewHeight / 2 + 30).toFloat(),len,
                    (viewHeight / 2 + 50).toFloat(), linePaint
                )
            }
        }


        // Keeps the thumb's x at least one radius from both view edges before the draw-time shift.
        if (thumbX < circleRadius) {
            thumbX = circleRadius.toFloat()
        }
        if (thumbX > viewWidth - circleRadius) {
            thumbX = (viewWidth - circleRadius).toFloat()
        }

        if (circlePaint != null) {
            // Index 0 is moved right and index 2 left by edgeOffset. With the default totalCount
            // of 2, these line up with the shifted end ticks.
            canvas.drawCircle(
                if (selectedIndex == 0) {
                    thumbX + edgeOffset
                } else if (selectedIndex == 2) {
                    thumbX - edgeOffset
                } else {
                    thumbX
                },
                thumbY,
                circleRadius.toFloat(),
                circlePaint
            )


        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        viewWidth = w
        thumbY = (h / 2 + 40).toFloat()

        // For example, w 1000, circleRadius 48 and totalCount 2 give stepWidth 452, so the stops
        // sit at 48, 500 and 952.
        stepWidth = (w - circleRadius * 2) / totalCount
        positions.clear()
        for (i in 0..totalCount) {
            positions.add(
                Point(
                    stepWidth * i + circleRadius,
                    viewHeight / 2
                )
            )
        }

        // defaultPosition must be between 0 and totalCount, or this lookup throws.
        thumbX = positions[defaultPosition].x.toFloat()
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch event moves the thumb to the finger, including down and move.
        thumbX = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                var target: Point? = null
                for (point in positions) {
                    val diff = abs(point.x - thumbX)
                    // Picks the first stop strictly closer than stepWidth / 2 (integer division).
                    // If none qualifies, selectedIndex is unchanged and the thumb stays where it
                    // was released.
                    if (diff < stepWidth / 2) {
                        target = point
                        selectedIndex = positions.indexOf(point)
                        break
                    }
                }
                if (target != null) {
                    thumbX = positions[selectedIndex].x.toFloat()
                    invalidate()
                }
                // The listener is told on every release, whether or not a stop was found.
                listener?.onPositionSelected(selectedIndex)
                return true
            }
            else -> {
            }
        }
        // All touch events are consumed, so ACTION_MOVE and ACTION_UP keep arriving after
        // ACTION_DOWN.
        return true
    }

    interface OnSelectListener {
        fun onPositionSelected(position: Int)
    }

}
