package com.welrivex.yourparkingspace.auth.domain

/**
 * Implementations decide the unit and origin of the returned time.
 */
internal interface TimeProvider {
    fun getCurrentTime(): Long
}
