/*
 * Defines logout as one call whose Completable carries only completion or an error, never a value.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import io.reactivex.rxjava3.core.Completable

interface Logout {
    fun execute(): Completable
}
