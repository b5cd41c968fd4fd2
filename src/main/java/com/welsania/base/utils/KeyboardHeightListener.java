/*
 * On every global layout pass, reads the window's decor-view invisible height through
 * KeyboardUtils and hands it to the callback only when it differs from the previous pass.
 */
package com.welsania.base.utils;

import android.view.ViewTreeObserver;
import android.view.Window;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final KeyboardUtils.KeyboardHeightCallback callback;
	public final Window window;
	/**
	 * Slot 0 holds the last reported height and is shared with the caller, who picks its starting
	 * value.
	 */
	public final int[] heightHolder;

	@Override
	public final void onGlobalLayout() {
		final Window window = this.window;
		final int[] currentHeightHolder = this.heightHolder;
		final KeyboardUtils.KeyboardHeightCallback callback = this.callback;
		final int visibleHeight = KeyboardUtils.getDecorViewInvisibleHeight(window);
		if (currentHeightHolder[0] != visibleHeight) {
			callback.onHeightChanged(visibleHeight);
			currentHeightHolder[0] = visibleHeight;
		}
	}

	public KeyboardHeightListener(final Window window, final int[] heightHolder, final KeyboardUtils.KeyboardHeightCallback callback) {
		this.window = window;
		this.heightHolder = heightHolder;
		this.callback = callback;
	}
}
