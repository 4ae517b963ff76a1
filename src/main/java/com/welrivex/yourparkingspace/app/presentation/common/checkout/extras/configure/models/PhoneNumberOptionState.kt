/*
 * Parcelable state of a phone-number option: the saved number (null when none), an editing flag
 * and the typed text.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneNumberOptionState (
    val phoneNumber: String? = null,
    val isEditing: Boolean = false,
    val enteredText: String = ""
) : Parcelable
