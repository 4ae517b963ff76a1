/*
 * Dagger module that binds GetRecentUserLocationImpl wherever GetRecentUserLocation is injected.
 */
package com.welrivex.yourparkingspace.data.location

import com.welrivex.yourparkingspace.domain.location.GetRecentUserLocation

import dagger.Binds
import dagger.Module

@Module
abstract class LocationModule {

    @Binds
    abstract fun recentUserLocation(location: GetRecentUserLocationImpl): GetRecentUserLocation
}
