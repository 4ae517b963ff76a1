/*
 * Carries a user's name and an email that may be null, as serializable data.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.apple.view

import kotlinx.serialization.Serializable

@Serializable
data class UserData(
    val name: UserName,
    val email: String?
)
