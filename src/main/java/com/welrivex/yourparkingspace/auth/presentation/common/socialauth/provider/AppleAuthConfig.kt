/*
 * Holds the client ID and redirect URI used to configure Apple sign-in.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider

data class AppleAuthConfig(
    val clientId: String,
    val redirectUri: String
)
