/*
 * Supplies the production schedulers, RxJava's shared io pool and the Android main thread, looking
 * each one up on every property read.
 */
package com.welrivex.yourparkingspace.common.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class AndroidRxSchedulers : RxSchedulers {
    override val io: Scheduler
        get() = Schedulers.io()

    override val ui: Scheduler
        get() = AndroidSchedulers.mainThread()
}
