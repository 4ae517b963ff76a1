package com.welrivex.yourparkingspace.common.rx

import io.reactivex.rxjava3.core.Scheduler

/**
 * Provide schedulers for subscribing and observing.
 */
interface RxSchedulers {
    /**
     * Get a scheduler that is appropriate for I/O operations.
     */
    val io: Scheduler

    /**
     * Get a UI scheduler. Generally this is the mainScheduler on Android.
     */
    val ui: Scheduler
}
