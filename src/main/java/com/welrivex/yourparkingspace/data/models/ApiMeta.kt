/*
 * Wraps optional pagination data, null when the JSON omits it.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMeta(val pagination: ApiPagination? = null)
