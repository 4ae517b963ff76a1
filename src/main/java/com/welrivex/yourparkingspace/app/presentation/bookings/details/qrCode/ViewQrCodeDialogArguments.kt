/*
 * Parcelable holder for a single QR code URL, passable through an Android Bundle.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.qrCode

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal class ViewQrCodeDialogArguments(
    val qrCodeUrl: String
) : Parcelable
