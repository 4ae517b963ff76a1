/*
 * Suspending lookup of a recent device Location, which may be null.
 */
package com.welrivex.yourparkingspace.domain.location

import android.location.Location

interface GetRecentUserLocation {
    suspend fun execute(): Location?
}
