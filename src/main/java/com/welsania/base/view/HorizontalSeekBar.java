/*
 * Draws a horizontal slider with two thumbs and lets the user drag or tap to pick a low and a high
 * value between minValue and maxValue. The constructor reads the XML attributes and scales the
 * thumb bitmaps. onMeasure sets the track geometry (leftEdge, rightEdge, trackLength) from the
 * width and restores each thumb from its stored offset. onDraw paints the rule ticks, the track
 * segments, both thumbs and the active thumb's value, and it also sets trackY, which the touch hit
 * test reads later. The pixel x of each thumb is the source of truth, so code that moves a thumb
 * must call updateThumbs and then invalidate.
 */
package com.welsania.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.garbevel.base.R;

/**
 * Thumb positions are view pixels along the track, and the touch handling never moves leftThumbX
 * past rightThumbX.
 */
public class HorizontalSeekBar extends View {
    /**
     * Stroke width of the track in pixels; it stays 0 unless the lineHeight attribute is set, and
     * Android draws a zero-width stroke as a one-pixel hairline.
     */
    private int lineHeight;

    private int inColor = Color.BLUE;//中间划过区域的颜色(默认是蓝色)
    private int leftOutColor = Color.BLUE;//左边没滑过区域的颜色(默认蓝色)
    private int rightOutColor = Color.BLUE;//右边没滑过区域的颜色(默认蓝色)

    private int leftTextColor;//左边image上面的数值颜色
    private int leftTextSize;//左边image上面的数字大小
    private int rightTextColor;//右边image上面的数值颜色
    private int rightTextSize;//右边image上面的数字大小(px)

    private Bitmap leftImage;//左边图片资源
    private Bitmap rightImage;//右边图片资源
    private int imageHeight;
    private int imageWidth;

    /**
     * Fixed pixel margins that no attribute changes; onMeasure puts the left thumb centre at
     * leftPadding plus half the image width.
     */
    private int leftPadding = 100;
    private int rightPadding = 100;

    private boolean hasRule;//是否有标尺
    private int ruleColor = Color.BLUE;//标尺颜色是蓝色
    private int ruleTextColor = Color.BLUE;//标尺数字文本颜色是蓝色
    /**
     * Starts as a 50px gap and the constructor adds the tallest text or rule height, so it is
     * final only after construction; onMeasure uses it for the minimum height.
     */
    private int textAreaHeight = 50;//图片和线上方的文本区域高度
    private int bottomPadding = 50;//最低的padding

    /**
     * Placeholders that agree with each other (100 + 400 = 500); onMeasure replaces all three with
     * values computed from the measured width.
     */
    private int trackLength = 400;//可滑动的轨道长度
    private int leftEdge = 100;//左边界
    private int rightEdge = 500;//右边界
    private float leftThumbX;//left图片的中心坐标
    private float rightThumbX;//right图片的中心坐标

    /**
     * Both offsets are in units of maxValue, not pixels, so they survive a re-measure with a
     * different trackLength; rightOffset counts back from the right end, so 0 means the right
     * thumb sits at rightEdge.
     */
    private int rightOffset;//right实际滑动的拖拽距离
    private int leftOffset;//left实际滑动的拖拽距离

    /**
     * Both y values are computed only in onDraw, so before the first draw trackY is 0 for the
     * touch hit test.
     */
    private int valueTextY; //左右图片数字显示的位置y轴坐标
    private int trackY;//线的中心坐标

    private float leftValue;//滑动的时候显示的左边的值(由坐标换算得来)
    private float rightValue;//滑动的时候显示的右边的值(由坐标换算得来)
    private int maxValue = 100;//右边最大范围
    private int minValue = 0;//左边起始范围
    private String unit = " ";//最大最小值的单位
    private int tickCount = 20;//断点，刻度个数
    private String ruleUnit = " ";//标尺上显示数字的单位单位(默认不加单位)
    private int ruleTextSize = 20;//标尺上文本的大小
    private int ruleLineHeight = 20;//标尺线高(长度)

    private Paint linePaint;//画线的画笔
    private Paint bitmapPaint;//画图片的画笔
    private Paint rulePaint;//画标尺的画笔
    private Paint valuePaint;//画数值的画笔

    /**
     * The clamp flags are set when a drag snaps a thumb to an edge or to the other thumb, so
     * further moves past that limit do not redo the update; a free move or ACTION_UP clears them.
     */
    private boolean leftDragging;//左边图片是否被拖拽中
    private boolean rightDragging;//右边图片是否被拖拽中
    private boolean leftClamped;//拖拽的滑块已贴到左侧边界
    private boolean rightClamped;//拖拽的滑块已贴到右侧边界
    /**
     * True when the left thumb was grabbed last; it decides which image is on top, which value
     * text is shown and which thumb wins a down that hits both images; tap-jumps leave it
     * unchanged.
     */
    private boolean leftActive = true;//控制显示哪一边的数值以及图片的层级


    /**
     * Only attributes present in the XML are visited via getIndexCount, so an absent attribute
     * keeps its field initializer (minValue stays 0, maxValue 100) rather than the fallback passed
     * to the getter.
     */
    public HorizontalSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        //获得结果
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HorizontalSeekBar, 0, 0);
        int n = ta.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);

            if (attr == R.styleable.HorizontalSeekBar_inColor) {
                inColor = ta.getColor(attr, Color.BLACK);

            } else if (attr == R.styleable.HorizontalSeekBar_lineHeight) {
                lineHeight = (int) ta.getDimension(attr, dpToPx(getContext(), 10));

            } else if (attr == R.styleable.HorizontalSeekBar_leftOutColor) {
                leftOutColor = ta.getColor(attr, Color.YELLOW);

            } else if (attr == R.styleable.HorizontalSeekBar_rightOutColor) {
                rightOutColor = ta.getColor(attr, Color.YELLOW);

            } else if (attr == R.styleable.HorizontalSeekBar_leftTextColor) {
                leftTextColor = ta.getColor(attr, Color.BLUE);

            } else if (attr == R.styleable.HorizontalSeekBar_leftTextSize) {
                leftTextSize = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

            } else if (attr == R.styleable.HorizontalSeekBar_rightTextColor) {
                rightTextColor = ta.getColor(attr, Color.BLUE);

            } else if (attr == R.styleable.HorizontalSeekBar_rightTextSize) {
                rightTextSize = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

            } else if (attr == R.styleable.HorizontalSeekBar_imageLeft) {
                leftImage = BitmapFactory.decodeResource(getResources(), ta.getResourceId(attr, 0));

            } else if (attr == R.styleable.HorizontalSeekBar_imageRight) {
                rightImage = BitmapFactory.decodeResource(getResources(), ta.getResourceId(attr, 0));

            } else if (attr == R.styleable.HorizontalSeekBar_imageHeight) {
                imageHeight = (int) ta.getDimension(attr, dpToPx(getContext(), 20));

            } else if (attr == R.styleable.HorizontalSeekBar_imageWidth) {
                imageWidth = (int) ta.getDimension(attr, dpToPx(getContext(), 20));

            } else if (attr == R.styleable.HorizontalSeekBar_imageLowPadding) {
                imageOffsetY = (int) ta.getDimension(attr, dpToPx(getContext(), 0));

            } else if (attr == R.styleable.HorizontalSeekBar_hasRule) {
                hasRule = ta.getBoolean(attr, false);

            } else if (attr == R.styleable.HorizontalSeekBar_ruleColor) {
                ruleColor = ta.getColor(attr, Color.BLUE);

            } else if (attr == R.styleable.HorizontalSeekBar_ruleTextColor) {
                ruleTextColor = ta.getColor(attr, Color.BLUE);

            } else if (attr == R.styleable.HorizontalSeekBar_unit) {
                unit = ta.getString(attr);

            } else if (attr == R.styleable.HorizontalSeekBar_equal) {
                tickCount = ta.getInt(attr, 10);

            } else if (attr == R.styleable.HorizontalSeekBar_ruleUnit) {
                ruleUnit = ta.getString(attr);

            } else if (attr == R.styleable.HorizontalSeekBar_ruleTextSize) {
                ruleTextSize = ta.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));

            } else if (attr == R.styleable.HorizontalSeekBar_ruleLineHeight) {
                ruleLineHeight = (int) ta.getDimension(attr, dpToPx(getContext(), 10));

            } else if (attr == R.styleable.HorizontalSeekBar_bigValue) {
                maxValue = ta.getInteger(attr, 100);

            } else if (attr == R.styleable.HorizontalSeekBar_smallValue) {
                minValue = ta.getInteger(attr, 100);
            }
        }

        ta.recycle();

        // Thumbs start at the ends of the placeholder track with values at the range ends; the
        // offsets stay 0, so onMeasure also puts them at the real edges.
        leftThumbX = leftEdge;
        rightThumbX = rightEdge;
        leftValue = minValue;
        rightValue = maxValue;

        // Example: with hasRule, text sizes up to 36, ruleLineHeight 20 and ruleTextSize 20, the
        // area grows by max(36, 40) = 40 to 90.
        int textSize = Math.max(leftTextSize, rightTextSize);

        //开启标尺了的话,修正文本的到线底部的padding
        if (hasRule) {
            textAreaHeight = textAreaHeight + Math.max(textSize, ruleLineHeight + ruleTextSize);//加上最大文本区域(即标尺高)
        } else {
            textAreaHeight = textAreaHeight + textSize;//text的上方间距+最大的文本区域大小即可
        }


        //以下把bitmap缩放到设定的宽高
        if (leftImage != null || rightImage != null) {
            if (leftImage != null) {
                leftImage = scaleBitmap(leftImage, imageWidth, imageHeight);
            }
            if (rightImage != null) {
                rightImage = scaleBitmap(rightImage, imageWidth, imageHeight);
            }
        }


    }


    /**
     * Added only to the y of each drawn thumb bitmap; hit testing and value text ignore it.
     */
    private int imageOffsetY; // 图片垂直偏移

    /**
     * Maps a pixel x linearly from [leftEdge, leftEdge + trackLength] onto [minValue, maxValue];
     * with leftEdge 100, trackLength 400 and range 0 to 100, x = 300 gives 200 * 100 / 400 + 0 =
     * 50.
     */
    private float pixelToValue(float pixel) {
        return (pixel - leftEdge) * (maxValue - minValue) / trackLength + minValue;
    }


    /**
     * Returns a new filtered bitmap scaled by separate x and y factors to exactly width by height;
     * a 120x60 source scaled to 40x40 uses factors 1/3 and 2/3. A null input is returned as null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null)
            return null;

        float coffX = (float) width / bitmap.getWidth();
        float coffY = (float) height / bitmap.getHeight();

        Matrix m = new Matrix();
        m.postScale(coffX, coffY);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }

    //根据两个 thumb 位置更新对应的 offset 和数值
    private void updateThumbs(boolean callClick) {
        // With trackLength 400, maxValue 100 and leftThumbX 100px past leftEdge, leftOffset is 25,
        // and a later onMeasure with trackLength 800 puts the thumb back at leftEdge + 200; the
        // int cast drops fractions, so a restored thumb can shift slightly.
        leftOffset = (int) ((leftThumbX - leftEdge) * maxValue / trackLength);
        // Counts from the right end: on the same track, rightThumbX at leftEdge + 300 gives 100 -
        // 75 = 25.
        rightOffset = (int) (maxValue - (rightThumbX - leftEdge) * maxValue / trackLength);

        // Values stay floats here and are only rounded when onDraw formats them.
        leftValue = pixelToValue(leftThumbX);
        rightValue = pixelToValue(rightThumbX);
    }


    /**
     * Multiplies by display density and adds 0.5 before truncating to round to nearest; 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Paints in layers (rule, track, thumbs, value text), so later layers cover earlier ones;
     * paints are created lazily and reconfigured on every draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: height 200, bottomPadding 50 and imageHeight 40 give trackY 130 and valueTextY
        // 130 - 20 - 10 = 100.
        trackY = getHeight() - bottomPadding - imageHeight / 2;//线的中心Y坐标
        valueTextY = trackY - imageHeight / 2 - 10;//图片上方文本Y位置(图片上方 10px)


        if (hasRule) {
            //遍历刻度
            if (rulePaint == null) {
                rulePaint = new Paint();
            }
            rulePaint.setStrokeWidth(1);//文本笔触
            rulePaint.setTextSize(ruleTextSize);
            rulePaint.setTextAlign(Paint.Align.CENTER);//居中
            rulePaint.setAntiAlias(true);

            // Steps by the integer (maxValue - minValue) / tickCount, so 0 to 100 with 20 ticks
            // draws 21 ticks, 5 apart; with 0 to 90 the step is 4 and the last tick is 88.
            for (int i = minValue; i <= maxValue; i = i + ((maxValue - minValue) / tickCount)) {
                // All operands are int, so x is truncated: trackLength 740, value 5 of 0 to 100
                // and leftEdge 130 give 740 * 5 / 100 + 130 = 167.
                float x = trackLength * (i - minValue) / (maxValue - minValue) + leftEdge; // 刻度值相对minValue换算为坐标
                int lineY = trackY - ruleLineHeight;

                rulePaint.setColor(ruleColor);//标尺颜色
                canvas.drawLine(x, trackY, x, lineY, rulePaint);//画线
                rulePaint.setColor(ruleTextColor);//文本颜色
                // Centred text whose baseline is the top of the tick, so each label sits just
                // above its mark.
                canvas.drawText(String.valueOf(i) + ruleUnit, x, lineY, rulePaint);//文本Y坐标在标尺线顶端
            }
        }

        if (linePaint == null) {
            linePaint = new Paint();
        }
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineHeight);

        // The span between the thumbs uses inColor; each outer segment is painted only when that
        // side has an image, and round caps extend every segment by half the stroke width.
        linePaint.setColor(inColor);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(leftThumbX, trackY, rightThumbX, trackY, linePaint);

        //如果左边有图片，就把左边的没滑过的线画出
        if (leftImage != null) {
            linePaint.setColor(leftOutColor);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(leftEdge, trackY, leftThumbX, trackY, linePaint);
        }
        //如果右边有图片，就把右边的没滑过的线画出
        if (rightImage != null) {
            linePaint.setColor(rightOutColor);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawLine(rightThumbX, trackY, rightEdge, trackY, linePaint);
        }

        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }

        //先画右边，使左边图片在上层
        if (leftActive) {
            // The thumb drawn second is on top; each image is centred horizontally on its thumb x
            // and vertically on trackY, then shifted down by imageOffsetY.
            if (rightImage != null)
                canvas.drawBitmap(rightImage, rightThumbX - imageWidth / 2, trackY - imageHeight / 2 + imageOffsetY, bitmapPaint);
            if (leftImage != null)
                canvas.drawBitmap(leftImage, leftThumbX - imageWidth / 2, trackY - imageHeight / 2 + imageOffsetY, bitmapPaint);
        } else {
            //先画左边，使右边图片在上层
            if (leftImage != null)
                canvas.drawBitmap(leftImage, leftThumbX - imageWidth / 2, trackY - imageHeight / 2 + imageOffsetY, bitmapPaint);
            if (rightImage != null)
                canvas.drawBitmap(rightImage, rightThumbX - imageWidth / 2, trackY - imageHeight / 2 + imageOffsetY, bitmapPaint);
        }

        if (valuePaint == null) {
            valuePaint = new Paint();
        }
        valuePaint.setAntiAlias(true);
        // Only the active thumb's value is drawn, starting at its image's left side; "%.0f"
        // rounds, so 49.6 shows as 50, followed by unit.
        if (leftActive) {
            if (leftImage != null) {
                valuePaint.setColor(leftTextColor);
                valuePaint.setTextSize(leftTextSize);
                canvas.drawText(String.format("%.0f" + unit, leftValue), leftThumbX - imageWidth / 2, valueTextY, valuePaint);
            }
        } else {
            if (rightImage != null) {
                valuePaint.setColor(rightTextColor);
                valuePaint.setTextSize(rightTextSize);
                canvas.drawText(String.format("%.0f" + unit, rightValue), rightThumbX - imageWidth / 2, valueTextY, valuePaint);
            }
        }
    }


    /**
     * The minimum width fits two images plus both paddings; EXACTLY raises the requested size to
     * that minimum, while other modes take the smaller of size and minimum.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = Math.max(widthSize, imageWidth * 2 + leftPadding + rightPadding);
        } else {
            width = Math.min(widthSize, imageWidth * 2 + leftPadding + rightPadding);
        }

        // The track is the width minus both paddings and one image, so half an image can hang past
        // each track end; width 1000, paddings 100 and imageWidth 60 give trackLength 740,
        // leftEdge 130 and rightEdge 870.
        trackLength = width - leftPadding - rightPadding - imageWidth;
        rightEdge = leftPadding + trackLength + imageWidth / 2;
        leftEdge = leftPadding + imageWidth / 2;

        // Rebuilding from value-unit offsets keeps each thumb at the same relative place after a
        // size change; a zero offset resets it to its edge.
        if (leftOffset > 0) {
            leftThumbX = (float) leftOffset / maxValue * trackLength + leftEdge;
        } else {
            leftThumbX = leftEdge;
        }

        if (rightOffset > 0) {
            rightThumbX = (float) (maxValue - rightOffset) / maxValue * trackLength + leftEdge;
        } else {
            rightThumbX = rightEdge;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {//精确大小
            // The minimum height is the text area, one image, a 10px gap and bottomPadding.
            height = Math.max(heightSize, textAreaHeight + imageHeight + 10 + bottomPadding);//文本到线底部的padding(10px);

        } else {
            height = Math.min(heightSize, textAreaHeight + imageHeight + 10 + bottomPadding);
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Always returns true, so the view keeps getting the move and up events of any gesture whose
     * down it saw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        float x = event.getX();//触摸点x
        float y = event.getY();//触摸点y

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The row test uses trackY from the last draw with a band of imageHeight either
                // side; the image test accepts x within a full imageWidth of the thumb centre,
                // twice the drawn half-width.
                boolean onProgress = Math.abs(y - trackY) < imageHeight; // 是否在进度条所在行上
                boolean onStartImg = leftImage != null && Math.abs(x - leftThumbX) < imageWidth;//如果是左边而且在点击范围内
                boolean onEndImg = rightImage != null && Math.abs(x - rightThumbX) < imageWidth;//如果是右边而且在点击范围内

                if (onEndImg && onStartImg) {//两个都命中时按leftActive选择其一
                    onStartImg = leftActive;
                    onEndImg = !onStartImg;
                }
                // A down on an image starts a drag and activates that thumb; a down on the track
                // left of the left image or right of the right image jumps that thumb there
                // without dragging; taps between the images do nothing.
                if (onProgress && onStartImg) { // 点的是左边图片
                    leftDragging = true;
                    leftActive = true;
                } else if (onProgress && onEndImg) { // 点的是右边图片
                    rightDragging = true;
                    leftActive = false;
                } else if (x >= leftEdge && x <= leftThumbX - imageWidth / 2 && onProgress) {//点到了左边区域
                    // 点击了左边非图片区域,就把左边图片挪到点击区域
                    leftThumbX = x;
                    updateThumbs(true);
                    postInvalidate();//刷新view
                } else if (x <= rightEdge && x >= rightThumbX + imageWidth / 2 && onProgress) {//点到了右边区域
                    //同上,更新右滑块
                    rightThumbX = x;
                    updateThumbs(true);
                    postInvalidate();//刷新view
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The left thumb follows the finger only strictly between leftEdge and the right
                // thumb; beyond that it snaps once onto the right thumb or leftEdge, and the clamp
                // flag blocks repeats until a free move.
                if (leftDragging) {

                    if (x < (rightThumbX - 0) && x > (leftEdge - 0)) {

                        leftThumbX = x;
                        leftClamped = false;
                        rightClamped = false;
                        updateThumbs(true);
                        postInvalidate();

                    } else if (!rightClamped && x >= (rightThumbX - 0)) {//拖动超过了右滑块,让左滑块贴着右滑块

                        leftThumbX = rightThumbX - 0;
                        rightClamped = true;
                        updateThumbs(true);
                        postInvalidate();

                    } else if (!leftClamped && x <= (leftEdge + 0)) {//在外部拖动超过了左边缘,

                        leftClamped = true;
                        leftThumbX = leftEdge;
                        updateThumbs(true);
                        postInvalidate();

                    }

                } else if (rightDragging) {

                    // Mirror of the left drag: free between the left thumb and rightEdge,
                    // otherwise snapping once onto the left thumb or rightEdge.
                    if (x > (leftThumbX + 0) && x < (rightEdge + 0)) {

                        rightThumbX = x;
                        leftClamped = false;
                        rightClamped = false;
                        if (x > rightEdge) {
                            rightThumbX = rightEdge;
                        }
                        updateThumbs(true);
                        postInvalidate();

                    } else if (!leftClamped && x <= (leftThumbX + 0)) {//拖动超过了左滑块,让右滑块贴着左滑块

                        rightThumbX = leftThumbX + 0;
                        leftClamped = true;
                        updateThumbs(true);
                        postInvalidate();

                    } else if (!rightClamped && x >= (rightEdge + 0)) {//在外部拖动超过了右边缘,

                        rightThumbX = (rightEdge);
                        rightClamped = true;
                        updateThumbs(true);
                        postInvalidate();

                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger ends any drag and clears both clamp flags; the thumbs stay
                // where they are.
                leftClamped = false;
                rightClamped = false;
                rightDragging = false;
                leftDragging = false;
                break;
        }

        return true;
    }
}
