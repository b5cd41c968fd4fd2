/*
 * Timber tree that forwards every log call's priority, tag, message and throwable unchanged to
 * DimenUtils.log.
 */
package com.app.base.debug;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DebugLogTree extends timber.log.Timber.Tree {
	
	@Override
	protected void log(int priority, @Nullable String tag, @NotNull String message,
			@Nullable Throwable tr) {
		DimenUtils.log(priority, tag, message, tr);
	}
}
