/*
 * Reserves line height for an image and draws it centered vertically within its line box. getSize
 * reports the drawable's width and sets font metrics so the line is as tall as the drawable; draw
 * then centers it in the line's top-to-bottom space.
 */
package cn.garbevel.syyapp.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan that is drawn vertically centered on the line of text.
 */
public class CenterImageSpan extends ImageSpan {

  public CenterImageSpan(Context context, int resourceId) {
    super(context, resourceId);
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end,
      Paint.FontMetricsInt fm) {
    Drawable d = getDrawable();
    Rect bRect = d.getBounds();
    if (fm != null) {
      Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
      int fontHeight = fmPaint.bottom - fmPaint.top;
      int drHeight = bRect.bottom - bRect.top;
      // With drawable height 40 and font height 20, top is 20-5=15 and bottom 20+5=25, so ascent
      // -25 and descent 15 span exactly 40 pixels; fm is only adjusted when the caller passes one
      // in.
      int top = drHeight / 2 - fontHeight / 4;
      int bottom = drHeight / 2 + fontHeight / 4;
      fm.ascent = -bottom;
      fm.top = -bottom;
      fm.bottom = top;
      fm.descent = top;
    }
    return bRect.right;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end,
      float x, int top, int y, int bottom, Paint paint) {
    Drawable b = getDrawable();
    canvas.save();
    // Centers the drawable's bounds height in the line: with top 0, bottom 60 and bounds bottom
    // 40, transY is 10; save and restore keep this translation from affecting later drawing.
    int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
    canvas.translate(x, transY);
    b.draw(canvas);
    canvas.restore();
  }
}
