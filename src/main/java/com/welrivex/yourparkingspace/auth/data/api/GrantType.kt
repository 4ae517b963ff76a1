/*
 * Holds the grant_type form values sent to the token endpoint, one per grant.
 */
package com.welrivex.yourparkingspace.auth.data.api

internal object GrantType {
    const val social = "social"
    const val password = "password"
    const val clientCredentials = "client_credentials"
    const val refresh = "refresh_token"
}
