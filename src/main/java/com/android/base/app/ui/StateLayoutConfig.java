package com.android.base.app.ui;

import android.util.SparseArray;

/**
 * What a list page tells in its states (empty, error, no network...), which states it shows, and
 * what a retry does.
 */
public class StateLayoutConfig {

    public static final int CONTENT = 1;
    public static final int LOADING = 2;
    public static final int ERROR = 3;
    public static final int EMPTY = 4;
    public static final int NET_ERROR = 5;
    public static final int SERVER_ERROR = 6;

    /** Told to retry from a state, with that state. */
    public interface RetryListener {
        void onRetry(int state);
    }

    private final SparseArray<CharSequence> messages = new SparseArray<>();
    private int stateFlags = ~0;
    private RetryListener retryListener;

    public StateLayoutConfig setStateMessage(int state, CharSequence message) {
        messages.put(state, message);
        return this;
    }

    public CharSequence getStateMessage(int state) {
        return messages.get(state);
    }

    /** A bit set of the states to show (bit n for state n); the others stay hidden. */
    public StateLayoutConfig setStateFlags(int flags) {
        this.stateFlags = flags;
        return this;
    }

    public boolean isStateEnabled(int state) {
        return (stateFlags & (1 << state)) != 0;
    }

    public StateLayoutConfig setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
        return this;
    }

    public RetryListener getRetryListener() {
        return retryListener;
    }
}
