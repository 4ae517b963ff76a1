/*
 * Search kinds, each with a lowercase string value; for example, LOCATION_ID carries location_id.
 */
package com.welrivex.yourparkingspace.common.analytics.models

enum class SearchType(val value: String) {
    GEOGRAPHICAL("geographical"),
    EXACT("exact"),
    NEARBY("nearby"),
    LOCATION_ID("location_id"),
    CURRENT("current")
}
