/*
 * Parcelable pairing of an optional Vehicle with a flag, so both travel together inside a Bundle.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import android.os.Parcelable

import com.welrivex.yourparkingspace.domain.models.Vehicle

import kotlinx.parcelize.Parcelize

@Parcelize
class VehicleSelectionDetails(
    val vehicle: Vehicle?,
    val userTbcVrn: Boolean,
) : Parcelable
