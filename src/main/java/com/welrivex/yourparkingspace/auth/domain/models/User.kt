package com.welrivex.yourparkingspace.auth.domain.models

/**
 * The account as the auth API returns it on sign-up: profile, notification preferences and which
 * social logins are connected.
 */
class User(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val email: String,
    val mobile: String,
    val notificationPrefs: NotificationPrefs,
    val profileImageUrl: String?,
    val socialFacebook: Boolean,
    val socialGoogle: Boolean,
    val socialApple: Boolean
)
