/*
 * Serializable person name: first and last may be null, and middle defaults to null.
 */
package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.apple.view

import kotlinx.serialization.Serializable

@Serializable
data class UserName (
    val firstName: String?,
    val middleName: String? = null,
    val lastName: String?,
)
