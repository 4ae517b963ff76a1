/*
 * Carries three nullable strings for the access-information screen and copies them to and from a
 * Bundle or a SavedStateHandle, using the property names as keys. Each key is required, but its
 * value may be null.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.accessInformation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * A null property is still written, so an instance built from a Bundle or handle that this class
 * produced always passes the presence checks.
 */
data class AccessInformationFragmentArgs(
        val postBookingInfo: String?,
        val barcode: String?,
        val qrCode: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString with a null value still records the key, and fromBundle relies on this to
        // accept null values.
        result.putString("postBookingInfo", this.postBookingInfo)
        result.putString("barcode", this.barcode)
        result.putString("qrCode", this.qrCode)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("postBookingInfo", this.postBookingInfo)
        result.set("barcode", this.barcode)
        result.set("qrCode", this.qrCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccessInformationFragmentArgs {
            // The classes read here are all plain strings, but the class loader is still set
            // before the first read.
            bundle.classLoader = AccessInformationFragmentArgs::class.java.classLoader
            val __postBookingInfo : String?
            if (bundle.containsKey("postBookingInfo")) {
                __postBookingInfo = bundle.getString("postBookingInfo")
            } else {
                throw IllegalArgumentException("Required argument \"postBookingInfo\" is missing and does not have an android:defaultValue")
            }
            val __barcode : String?
            if (bundle.containsKey("barcode")) {
                // Unlike spaceDetails in the access-hours arguments, a present key with a null
                // value is accepted and passed through as null.
                __barcode = bundle.getString("barcode")
            } else {
                throw IllegalArgumentException("Required argument \"barcode\" is missing and does not have an android:defaultValue")
            }
            val __qrCode : String?
            if (bundle.containsKey("qrCode")) {
                __qrCode = bundle.getString("qrCode")
            } else {
                throw IllegalArgumentException("Required argument \"qrCode\" is missing and does not have an android:defaultValue")
            }
            return AccessInformationFragmentArgs(__postBookingInfo, __barcode, __qrCode)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccessInformationFragmentArgs {
            val __postBookingInfo : String?
            if (savedStateHandle.contains("postBookingInfo")) {
                // The declared String? type fixes the type parameter of the generic get, and a
                // stored null passes straight through.
                __postBookingInfo = savedStateHandle["postBookingInfo"]
            } else {
                throw IllegalArgumentException("Required argument \"postBookingInfo\" is missing and does not have an android:defaultValue")
            }
            val __barcode : String?
            if (savedStateHandle.contains("barcode")) {
                __barcode = savedStateHandle["barcode"]
            } else {
                throw IllegalArgumentException("Required argument \"barcode\" is missing and does not have an android:defaultValue")
            }
            val __qrCode : String?
            if (savedStateHandle.contains("qrCode")) {
                __qrCode = savedStateHandle["qrCode"]
            } else {
                throw IllegalArgumentException("Required argument \"qrCode\" is missing and does not have an android:defaultValue")
            }
            // The values are passed in the same order as the constructor parameters, so swapping
            // two local variables here would silently swap barcode and QR data.
            return AccessInformationFragmentArgs(__postBookingInfo, __barcode, __qrCode)
        }
    }
}
