/*
 * Parcelable holder for the chosen payment type, with an optional card that can be attached or
 * replaced later.
 */
package com.welrivex.yourparkingspace.domain.payments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SelectedPayment(
    val type: PaymentType,
    var card: Card? = null,
) : Parcelable
