/*
 * Declares a single operation, execute, which returns an RxJava Completable for the caller to
 * subscribe to.
 */
package com.welrivex.yourparkingspace.domain.migration

import io.reactivex.rxjava3.core.Completable

interface MigrateApp {
    fun execute(): Completable
}
