/*
 * Callback contract that separates ordinary, possibly null errors from fatal, non-null exceptions.
 */
package com.app.base.app

interface ErrorCallback {
    fun onError(t: Throwable?)
    fun onFatalError(exception: Throwable)
}
