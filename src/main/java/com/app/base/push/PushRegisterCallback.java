/*
 * Reacts to the outcome of push registration. onReady logs, then schedules a RegisterRetryTask on
 * the UI scheduler 60 seconds later, which registers the same PushManager again. onToken saves the
 * token and routes the push service's callback to the manager's message handler. It then binds the
 * token to each user emitted by the app's user stream.
 */
package com.app.base.push;

import android.annotation.SuppressLint;

import com.android.base.rxutils.ErrorLogConsumer;
import com.app.base.AppContext;
import com.app.base.data.models.User;
import com.app.base.debug.PushTokenStore;
import com.app.base.umeng.UmengPushManager;

import timber.log.Timber;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

class PushRegisterCallback implements PushInitCallback {
	
	final PushManager registrar;
	
	PushRegisterCallback(PushManager registrar) {
		this.registrar = registrar;
	}
	
	@Override public void onReady() {
		Timber.d("推送注册成功失败");
		// 延时重新注册
		AppContext.requireContext().schedulerProvider.ui()
				.scheduleDirect(new RegisterRetryTask(this), 60L, TimeUnit.SECONDS);
	}
	
	@SuppressLint("CheckResult")
	@Override public void onToken(@NotNull final String token) {
		Timber.d("推送注册成功，token = %s", token);
		PushTokenStore.saveToken(token);
		((UmengPushManager) registrar.pushService).setCallback(registrar.messageHandler);
		Flowable<User> userFlowable = AppContext.getAppDataSource().observableUser();
		Consumer<User> onUser = user -> registrar.bindUser(token, user);
		// Requests unbounded items and logs errors. The returned Disposable is not kept, so
		// bindUser runs again with this token for every later user emission.
		userFlowable.subscribe(onUser, ErrorLogConsumer.INSTANCE, Functions.EMPTY_ACTION,
				FlowableInternalHelper.RequestMax.INSTANCE);
	}
}
