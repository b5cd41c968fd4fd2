/*
 * Shared stateless consumer that logs whatever a stream hands it: a Throwable at error level with
 * its stack trace, and anything else at debug level.
 */
package com.android.base.rxutils;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorLogConsumer implements Consumer<Object> {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object result) {
        if ((result instanceof Throwable)) {
            Timber.e((Throwable) result, "RxUtils PRINT_ACTION1 call() called with: error");
        } else {
            Timber.d("RxUtils ERROR_ACTION call() called with: result = [" + result + "]");
        }
    }
}
