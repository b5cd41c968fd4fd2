/*
 * Runnable that writes one log line to file through LogUtils.print2File at the given level, using
 * the target's tag and prefixing the message with the target's head.
 */
package com.welsania.base.utils;

public final class LogPrintTask implements Runnable {
	public final LogUtils.LogTarget target;
	public final int level;
	public final String message;

	@Override
	public final void run() {
		final int level = this.level;
		final LogUtils.LogTarget target = this.target;
		LogUtils.print2File(level, target.tag, target.head + this.message);
	}

	public LogPrintTask(final int level, final LogUtils.LogTarget target, final String message) {
		this.level = level;
		this.target = target;
		this.message = message;
	}
}
