package com.android.base.concurrent

import kotlinx.coroutines.CoroutineDispatcher

/** The coroutine dispatchers the app runs its work on. */
interface DispatcherProvider {
    fun io(): CoroutineDispatcher
    fun computation(): CoroutineDispatcher
    fun ui(): CoroutineDispatcher
}
