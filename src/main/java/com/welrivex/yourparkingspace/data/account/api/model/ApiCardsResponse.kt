/*
 * Response wrapping a required list of cards under the data key.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiCardsResponse(
    val data: List<ApiCard>
)
