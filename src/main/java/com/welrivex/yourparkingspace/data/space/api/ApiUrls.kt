package com.welrivex.yourparkingspace.data.space.api

/**
 * Path of the current API version, relative to the API base URL (BookSpacesApiImpl, SpaceApiImpl and
 * ProductsApiImpl call the same endpoints under it).
 */
const val API_URL_CURRENT = "api/v2/"
