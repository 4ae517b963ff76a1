package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.DZ0
import unnamed.tZ0

/**
 * Both fields may be absent or null; a null data is a valid result.
 */
@DZ0(generateAdapter = true)
class ApiCardResponse(
    val data: ApiCard?,
    @tZ0(name = "setup_intent_client_secret") val setupIntentClientSecret: String?
)
