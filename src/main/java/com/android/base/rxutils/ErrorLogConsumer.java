package com.android.base.rxutils;

import i.a.a;

import io.reactivex.m0.g_2;

/**
 * Stateless singleton that reports whatever value it receives.
 */
public final class ErrorLogConsumer implements g_2 {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object result) {
        // A null result is not a Throwable, so it goes to the else branch and prints as "result =
        // [null]".
        if ((result instanceof Throwable)) {
            a.e((Throwable) result, "RxUtils PRINT_ACTION1 call() called with: error");
        } else {
            a.a("RxUtils ERROR_ACTION call() called with: result = [" + result + "]");
        }
    }
}
