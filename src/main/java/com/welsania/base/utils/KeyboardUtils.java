package com.welsania.base.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

/**
 * Soft keyboard measures: the height of the window that the keyboard hides, read from the
 * decor view or the content view.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static int getDecorViewInvisibleHeight(Window window) {
        return invisibleHeight(window.getDecorView());
    }

    public static int getContentViewInvisibleHeight(Window window) {
        View contentView = window.findViewById(android.R.id.content);
        return contentView == null ? 0 : invisibleHeight(contentView);
    }

    private static int invisibleHeight(View view) {
        Rect outRect = new Rect();
        view.getWindowVisibleDisplayFrame(outRect);
        return Math.max(0, view.getBottom() - outRect.bottom);
    }

    public interface KeyboardHeightCallback {
        void onHeightChanged(int height);
    }
}
