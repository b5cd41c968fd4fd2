package com.app.base.debug;

import cn.garbevel.library.net_lib.utils.etag.DimenUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class DebugLogTree extends i.a.a.b {
	
	@Override
	protected void i(int priority, @Nullable String tag, @NotNull String message,
			@Nullable Throwable tr) {
		// Forwards every log call, throwable included, to DimenUtils.log unchanged.
		DimenUtils.log(priority, tag, message, tr);
	}
}
