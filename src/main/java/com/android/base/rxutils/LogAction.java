package com.android.base.rxutils;

import io.reactivex.m0.a;

/**
 * Stateless singleton; the message is fixed and carries nothing from the stream.
 */
public final class LogAction implements a {
    public static final LogAction INSTANCE = new LogAction();

    @Override
    public final void run() {
        i.a.a.a("RxUtils LOG_ACTION0 call() called");
    }

    private LogAction() {
    }
}
