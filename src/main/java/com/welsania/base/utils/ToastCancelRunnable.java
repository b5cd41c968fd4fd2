/*
 * Runnable that, when run, cancels the toast handle it was built with.
 */
package com.welsania.base.utils;

class ToastCancelRunnable implements Runnable {

	final ToastUtils.ToastHandle mH;


	ToastCancelRunnable(ToastUtils.ToastHandle handle) {
		this.mH = handle;

	}

	@Override
	public void run() {
		mH.cancel();

	}
}
