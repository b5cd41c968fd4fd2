/*
 * Shared singleton FilenameFilter that ignores the directory and accepts a name only when
 * LogUtils.isMatchLogFileName returns true.
 */
package com.welsania.base.utils;

import java.io.File;
import java.io.FilenameFilter;

public final class LogFileNameFilter implements FilenameFilter {
	public static final LogFileNameFilter INSTANCE = new LogFileNameFilter();

	@Override
	public final boolean accept(final File f, final String name) {
		return LogUtils.isMatchLogFileName(name);
	}

	private LogFileNameFilter() {
	}
}
