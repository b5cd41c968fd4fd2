package com.garbevel.cutsame.flutter;

/**
 * Hands back the result of an asynchronous step (e.g. the materials the user picked).
 */
public interface AsyncTaskCallback<T> {
    void onCompleted(T data);
}
