package com.welrivex.yourparkingspace.data.models

import unnamed.JsonClass

/**
 * Pagination is null when the key is absent or null.
 */
@JsonClass(generateAdapter = true)
data class ApiMeta(val pagination: ApiPagination? = null)
