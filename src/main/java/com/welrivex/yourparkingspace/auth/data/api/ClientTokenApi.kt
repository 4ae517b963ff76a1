/*
 * Declares one blocking call, authenticateClient, that returns an AuthToken.
 */
package com.welrivex.yourparkingspace.auth.data.api

import com.welrivex.yourparkingspace.auth.domain.AuthToken

interface ClientTokenApi {

    fun authenticateClient(): AuthToken
}
