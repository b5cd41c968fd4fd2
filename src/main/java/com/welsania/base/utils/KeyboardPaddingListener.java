/*
 * On every global layout pass, compares the window's content-view invisible height with slot 0 of
 * paddingHolder; on a change it sets the view's bottom padding to bottomPadding plus the
 * decor-view invisible height, keeps the other paddings, and stores the new height.
 */
package com.welsania.base.utils;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public final class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final int bottomPadding;
	public final Window window;
	public final int[] paddingHolder;
	public final View view;

	@Override
	public final void onGlobalLayout() {
		final Window window = this.window;
		final int[] paddingHolder = this.paddingHolder;
		final View view = this.view;
		final int bottomPadding = this.bottomPadding;
		final int currentHeight = KeyboardUtils.getContentViewInvisibleHeight(window);
		if (paddingHolder[0] != currentHeight) {
			view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
					bottomPadding + KeyboardUtils.getDecorViewInvisibleHeight(window));
			paddingHolder[0] = currentHeight;
		}
	}

	public KeyboardPaddingListener(final Window window, final int[] paddingHolder, final View view, final int bottomPadding) {
		this.window = window;
		this.paddingHolder = paddingHolder;
		this.view = view;
		this.bottomPadding = bottomPadding;
	}
}
