/*
 * Analytics search kinds, each mapped to a lowercase snake_case string value.
 */
package com.welrivex.yourparkingspace.common.analytics.models

enum class AnalyticSearchType(val value: String) {
    GEOGRAPHICAL("geographical"), 
    EXACT("exact"), 
    NEARBY("nearby"),
    LOCATION_ID("location_id"),
    CURRENT("current")
}
