/*
 * Holds a landlord's optional first and last name, email, mobile and profile image URL as a
 * Parcelable.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Landlord(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val profileImageUrl: String? = null,
) : Parcelable
