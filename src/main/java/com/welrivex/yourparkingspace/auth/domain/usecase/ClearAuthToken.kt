/*
 * Declares one execute operation that returns an RxJava Completable, carrying no value.
 */
package com.welrivex.yourparkingspace.auth.domain.usecase

import io.reactivex.rxjava3.core.Completable

interface ClearAuthToken {
    fun execute(): Completable
}
