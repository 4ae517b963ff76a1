/*
 * Enumerates the kinds of search the code distinguishes; the values carry no data or behaviour.
 */
package com.welrivex.yourparkingspace.domain.common

enum class SearchType {
    DEFAULT,
    CURRENT,
    SEARCH_HERE,
    LOCATION_ID,
    PLACES_SEARCH,
}
