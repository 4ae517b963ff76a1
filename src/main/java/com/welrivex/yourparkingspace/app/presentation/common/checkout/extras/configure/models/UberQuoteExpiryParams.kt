/*
 * Parcelable fare-expiry settings: the expiry date plus two millisecond thresholds, defaulting to
 * 120000 ms for warning and 30000 ms for expiring.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.concurrent.TimeUnit

@Parcelize
data class UberQuoteExpiryParams(
    val timerShowWarningThreshold: Long = TimeUnit.MINUTES.toMillis(2),
    val timerShowExpiringThreshold: Long = TimeUnit.SECONDS.toMillis(30),
    val fareExpiryTime: Date,
): Parcelable
