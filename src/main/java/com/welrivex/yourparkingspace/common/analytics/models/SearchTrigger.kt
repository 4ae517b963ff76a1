/*
 * Each constant carries a lowercase string in value, kept apart from the constant's name.
 */
package com.welrivex.yourparkingspace.common.analytics.models

enum class SearchTrigger(val value: String) {
    SEARCH("search"),
    RECENTS("recents")
}
