package com.android.base.concurrent

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The default providers: Rx and coroutine pools, the main thread for ui. */
object ConcurrentProviders {

    private val schedulers = object : SchedulerProvider {
        override fun io(): Scheduler = Schedulers.io()
        override fun computation(): Scheduler = Schedulers.computation()
        override fun ui(): Scheduler = AndroidSchedulers.mainThread()
    }

    private val dispatchers = object : DispatcherProvider {
        override fun io(): CoroutineDispatcher = Dispatchers.IO
        override fun computation(): CoroutineDispatcher = Dispatchers.Default
        override fun ui(): CoroutineDispatcher = Dispatchers.Main
    }

    @JvmStatic
    fun schedulerProvider(): SchedulerProvider = schedulers

    @JvmStatic
    fun dispatcherProvider(): DispatcherProvider = dispatchers

}
