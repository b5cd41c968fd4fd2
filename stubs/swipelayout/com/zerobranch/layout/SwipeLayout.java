// Stand-in for zerobranch SwipeLayout (com.zerobranch.layout, served by no registry that Maven reaches): a
// small working replacement. The last child is dragged sideways over the first, the menu; dragging left
// reveals the menu at the right edge, dragging right at the left edge, each only while enabled. One layout
// is open at a time. The short names the app calls: b() = getOpenedLayout, f() = close,
// e = setEnabledSwipe, c = setLeftSwipeEnabled, d = setRightSwipeEnabled.
package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends FrameLayout {
    private static SwipeLayout openedLayout;

    private final ViewDragHelper dragHelper;
    private boolean enabledSwipe = true;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return enabledSwipe && child == draggedView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int min = rightSwipeEnabled ? -menuWidth() : 0;
                int max = leftSwipeEnabled ? menuWidth() : 0;
                return Math.max(min, Math.min(max, left));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                int left = child.getLeft();
                int target = Math.abs(left) > menuWidth() / 2 ? (left < 0 ? -menuWidth() : menuWidth()) : 0;
                settleTo(target);
            }
        });
    }

    private View draggedView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void settleTo(int left) {
        View dragged = draggedView();
        if (dragged != null && dragHelper.smoothSlideViewTo(dragged, left, dragged.getTop())) {
            postInvalidateOnAnimation();
        }
        if (left != 0) {
            if (openedLayout != null && openedLayout != this) {
                openedLayout.close();
            }
            openedLayout = this;
        } else if (openedLayout == this) {
            openedLayout = null;
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enabledSwipe && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabledSwipe) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    public static SwipeLayout getOpenedLayout() {
        return openedLayout;
    }

    public static SwipeLayout b() {
        return getOpenedLayout();
    }

    public void close() {
        settleTo(0);
    }

    public void f() {
        close();
    }

    public void setEnabledSwipe(boolean enabled) {
        this.enabledSwipe = enabled;
        if (!enabled) {
            View dragged = draggedView();
            if (dragged != null) {
                dragged.offsetLeftAndRight(-dragged.getLeft());
            }
        }
    }

    public void e(boolean enabled) {
        setEnabledSwipe(enabled);
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        this.leftSwipeEnabled = enabled;
    }

    public void c(boolean enabled) {
        setLeftSwipeEnabled(enabled);
    }

    public void setRightSwipeEnabled(boolean enabled) {
        this.rightSwipeEnabled = enabled;
    }

    public void d(boolean enabled) {
        setRightSwipeEnabled(enabled);
    }
}
