package com.android.base.concurrent

import io.reactivex.Scheduler

/** The Rx schedulers the app runs its work on. */
interface SchedulerProvider {
    fun io(): Scheduler
    fun computation(): Scheduler
    fun ui(): Scheduler
}
