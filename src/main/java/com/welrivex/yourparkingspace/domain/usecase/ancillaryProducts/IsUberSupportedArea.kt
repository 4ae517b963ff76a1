/*
 * Declares a suspending yes-or-no check on a LatLng, with no error type.
 */
package com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts

import com.google.android.gms.maps.model.LatLng

interface IsUberSupportedArea {

    suspend fun execute(
        location: LatLng
    ): Boolean

}
