/*
 * Lets a child be dragged vertically through ViewDragHelper and, on release, animates it back to
 * where the drag began. Touch events go from the touch overrides into the shared dragHelper, which
 * calls DragCallback. The callback records the origin and forwards each phase to the optional
 * listener, and computeScroll advances the return animation frame by frame.
 */
package cn.garbevel.sysapp.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Hosts a child that can be dragged (up or down) through ViewDragHelper and reports its vertical position to the
 * listener as a fraction of this layout's height.
 */
public class PullBackLayout extends FrameLayout {

    final int minFlingVelocity;
    final ViewDragHelper dragHelper;

    /**
     * May be null; each reporting callback checks it before use.
     */
    PullBackListener listener;


    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Returning top unchanged leaves vertical movement unbounded, so the child can go
            // above or below the layout.
            return top;
        }

        private int originalLeft;
        private int originalTop;

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getHeight();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            // Recording only from idle keeps the first origin on a re-catch: released at top 300
            // and caught at 150 while settling back to 0, the child still returns to 0.
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                originalLeft = capturedChild.getLeft();
                originalTop = capturedChild.getTop();
            }
            if (listener != null) {
                listener.onPullStart();
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (listener != null) {
                listener.onPullRelease();
            }
            // Release velocity is ignored; the posted invalidation starts the computeScroll loop
            // that animates the return.
            dragHelper.settleCapturedViewAt(originalLeft, originalTop);
            ViewCompat.postInvalidateOnAnimation(PullBackLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && listener != null) {
                listener.onPullReset();
            }
        }

        @Override
        public void onViewPositionChanged(@NotNull View changedView, int left, int top, int dx, int dy) {
            if (listener != null) {
                // Example: top 270 in a 900-pixel-high layout gives 0.3; above the layout the
                // ratio is negative, and a height of 0 yields an infinite or NaN float.
                listener.onPullProgress((float) top / getHeight());
            }
        }

    }

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

    }

    public void setListener(PullBackListener listener) {
        this.listener = listener;
    }

    @Override
    public void computeScroll() {
        // True while the child has further to go; passing true makes the helper post its switch to
        // idle instead of making it inside this call.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        try {
            dragHelper.processTouchEvent(ev);
            // Returning true keeps the rest of the gesture coming to this layout after the down
            // event.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public interface PullBackListener {
        void onPullStart();

        void onPullProgress(float ratio);

        void onPullRelease();

        void onPullReset();
    }
}
