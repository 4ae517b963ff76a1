/*
 * Models an account's user and maps it field for field into the analytics UserProfile; mobile and
 * userType default to null.
 */
package com.welrivex.yourparkingspace.domain.account

import com.welrivex.yourparkingspace.common.analytics.models.UserProfile

data class User(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val email: String,
    val mobile: String? = null,
    val userType: String? = null
) {
    fun toAnalyticsProfile() = UserProfile(
        id = id,
        firstName = firstName,
        lastName = lastName,
        email = email,
        mobile = mobile,
        userType = userType
    )
}
