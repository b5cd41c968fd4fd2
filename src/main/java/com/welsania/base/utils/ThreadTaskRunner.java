/*
 * Runnable that, when run, calls the wrapped task's onCancel and then its onDone, in that order.
 */
package com.welsania.base.utils;

class ThreadTaskRunner implements Runnable {
	final ThreadUtils.ThreadTask task;

	ThreadTaskRunner(final ThreadUtils.ThreadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		final ThreadUtils.ThreadTask threadTask = task;
		threadTask.onCancel();
		threadTask.onDone();
	}
}
