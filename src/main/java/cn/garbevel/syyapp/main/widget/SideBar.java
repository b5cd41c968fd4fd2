/*
 * Draws a vertical index of letters and turns touches on it into letter picks. Each touch's height
 * fraction is mapped to a slot, and every change of slot is reported to the listener and shown in
 * an optional overlay TextView. selectedIndex is the state that links the two paths:
 * dispatchTouchEvent sets it and calls invalidate, onDraw reads it to highlight the letter, and
 * lifting or cancelling the touch resets it to -1.
 */
package cn.garbevel.syyapp.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.garbevel.syyapp.home.R;

public class SideBar extends View {
    private Context context;
    private Paint circlePaint;
    /**
     * The listener and the overlay may both stay null, because touch handling checks each before
     * using it.
     */
    private OnLetterChangeListener listener;
    private TextView overlayView;
    private Paint textPaint;
    /**
     * Public and read on every touch and draw, so replacing it changes both the slot count and the
     * labels.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means that no letter is highlighted.
     */
    private int selectedIndex = -1;

    public interface OnLetterChangeListener {
        void onLetterSelected(String letter);

        void onPositionChanged(int position);
    }

    public SideBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.textPaint = new Paint();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.circlePaint = paint;
        paint.setColor(Color.parseColor("#00D558"));
        this.circlePaint.setStyle(Paint.Style.FILL);
    }

    public void setListener(OnLetterChangeListener onLetterChangeListener) {
        this.listener = onLetterChangeListener;
    }

    public void setOverlayView(TextView textView) {
        this.overlayView = textView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        // Map the touch position to the index of a letter in the bar
        int touchedIndex = (int) ((motionEvent.getY() / getHeight()) * this.letters.length);
        // On ACTION_UP or ACTION_CANCEL selectedIndex is cleared, so touching the same letter again
        // fires the callback.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            TextView textView = this.overlayView;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            this.selectedIndex = -1;
            invalidate();
        } else {
            int i = this.selectedIndex;
            // Only a slot that is new and in range fires the callbacks, so dragging within one
            // letter reports it once. For example, y=110 on a 540 px bar gives
            // (int)(110/540*27)=5, which is "F". A y of -10 gives -0.5, which truncates to 0, so
            // it still selects "A".
            if (i != touchedIndex && touchedIndex >= 0 && touchedIndex < this.letters.length) {
                OnLetterChangeListener onLetterChangeListener = this.listener;
                if (onLetterChangeListener != null) {
                    onLetterChangeListener.onLetterSelected(this.letters[touchedIndex]);
                    this.listener.onPositionChanged(touchedIndex);
                }
                TextView textView2 = this.overlayView;
                if (textView2 != null) {
                    textView2.setText(this.letters[touchedIndex]);
                    this.overlayView.setVisibility(View.VISIBLE);
                }
                this.selectedIndex = touchedIndex;
                invalidate();
            }
        }
        // Returns true for every event, so the bar keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer slot height: a 540 px bar with 27 letters gives 20 px slots, so letter i has its
        // baseline at 20*(i+1)-10. A bar shorter than 27 px gives 0, which places every baseline
        // at -10.
        int length = height / this.letters.length;
        for (int i = 0; i < this.letters.length; i++) {
            this.textPaint.setColor(getResources().getColor(R.color.font_f0));
            this.textPaint.setColor(Color.BLACK);
            this.textPaint.setTypeface(Typeface.DEFAULT);
            this.textPaint.setAntiAlias(true);
            // Converts 12 dp to whole pixels, rounded: at density 3.0 this gives (int)(36+0.5)=36.
            this.textPaint.setTextSize((int) ((this.context.getResources().getDisplayMetrics().density * 12.0f) + 0.5f));
            if (i == this.selectedIndex) {
                this.textPaint.setColor(Color.WHITE);
                this.textPaint.setFakeBoldText(true);
            }
            float centerX = width / 2;
            float textX = centerX - (this.textPaint.measureText(this.letters[i]) / 2.0f);
            float baseline = (length * (i + 1)) - 10;
            // The highlight circle is drawn first so the selected letter stays on top of it
            if (i == this.selectedIndex) {
                // The radius is half the width, and the circle is centred length/4 above the
                // baseline, for example 5 px with 20 px slots.
                canvas.drawCircle(centerX, baseline - (length / 4), centerX, this.circlePaint);
            }
            canvas.drawText(this.letters[i], textX, baseline, this.textPaint);
            // Resetting stops the white, bold style of the selected letter from carrying over; the
            // next pass sets each attribute again.
            this.textPaint.reset();
        }
    }
}
