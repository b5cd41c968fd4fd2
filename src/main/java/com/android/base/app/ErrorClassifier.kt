package com.android.base.app

/** Tells what kind of failure an error is, so a page can say so. */
interface ErrorClassifier {
    fun isNetworkError(error: Throwable): Boolean
    fun isServerError(error: Throwable): Boolean
}
