package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.DZ0

/**
 * data is required; an empty list is accepted, but a null or missing one is not.
 */
@DZ0(generateAdapter = true)
class ApiCardsResponse(
    val data: List<ApiCard>
)
