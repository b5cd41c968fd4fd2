/*
 * ErrorPredicate singleton that approves a retry for every error, including null.
 */
package com.android.base.rxutils;

public final class RetryAlways implements ErrorPredicate {

    public static final RetryAlways INSTANCE = new RetryAlways();

    private RetryAlways() {
    }

    @Override
    public final boolean shouldRetry(Throwable error) {
        return true;
    }
}
