/*
 * Returns the current time as a Long through a replaceable implementation.
 */
package com.welrivex.yourparkingspace.auth.domain

interface TimeProvider {
    fun getCurrentTime(): Long
}
