/*
 * Runnable scheduled by PushRegisterCallback.onReady; it logs and calls
 * PushManager.registerPushCallback again with the owner's PushManager.
 */
package com.app.base.push;

import timber.log.Timber;

public final class RegisterRetryTask implements Runnable {
	
	public final PushRegisterCallback owner;
	
	public RegisterRetryTask(PushRegisterCallback owner) {
		this.owner = owner;
	}
	
	@Override public final void run() {
		PushRegisterCallback callback = owner;
		Timber.d("推送注册成功失败，自动重试");
		PushManager.registerPushCallback(callback.registrar);
	}
}
