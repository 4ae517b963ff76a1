package com.welrivex.yourparkingspace.common.analytics.models

/**
 * The signed-in user as the analytics trackers identify them.
 */
data class UserProfile(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val email: String,
    val mobile: String?,
    val userType: String?
)
