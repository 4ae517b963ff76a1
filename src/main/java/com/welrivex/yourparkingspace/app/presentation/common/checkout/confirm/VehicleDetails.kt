/*
 * Parcelable holder of two nullable strings and a boolean flag, storable in Bundles.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class VehicleDetails(
    val vrn: String?,
    val makeModelText: String?,
    val userTbcVrn: Boolean,
) : Parcelable
