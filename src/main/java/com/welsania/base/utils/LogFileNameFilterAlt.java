/*
 * A second singleton FilenameFilter with the same rule: the directory is ignored and
 * LogUtils.isMatchLogFileName alone decides each name.
 */
package com.welsania.base.utils;

import java.io.File;
import java.io.FilenameFilter;

public final class LogFileNameFilterAlt implements FilenameFilter {
	public static final LogFileNameFilterAlt INSTANCE = new LogFileNameFilterAlt();

	private LogFileNameFilterAlt() {
	}

	@Override
	public final boolean accept(final File f, final String name) {
		return LogUtils.isMatchLogFileName(name);
	}
}
