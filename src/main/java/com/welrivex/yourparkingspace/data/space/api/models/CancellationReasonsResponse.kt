/*
 * Wraps a list of ApiCancellationReason under a JSON key named data.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancellationReasonsResponse(val data: List<ApiCancellationReason>)
