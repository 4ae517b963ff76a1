package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so either may be missing.
 */
@Parcelize
class QrCode(
    /** The QR code type */
    val type: String? = null,
    /** source data */
    val data: String? = null,
) : Parcelable
