/*
 * Runnable that deletes one file and logs an error under the LogUtils tag when File.delete reports
 * failure.
 */
package com.welsania.base.utils;

import android.util.Log;

import java.io.File;

public final class LogFileDeleteTask implements Runnable {
	public final File file;

	@Override
	public final void run() {
		final File file = this.file;
		if (!file.delete()) {
			Log.e("LogUtils", "delete " + file + " failed!");
		}
	}

	public LogFileDeleteTask(final File file) {
		this.file = file;
	}
}
