/*
 * Stateless shared Action that writes one debug log line each time it runs, such as on completion.
 */
package com.android.base.rxutils;

import io.reactivex.functions.Action;

import timber.log.Timber;

public final class LogAction implements Action {
    public static final LogAction INSTANCE = new LogAction();

    @Override
    public final void run() {
        Timber.d("RxUtils LOG_ACTION0 call() called");
    }

    private LogAction() {
    }
}
