/*
 * Holds the name and position of one search tab, mapped from snake_case JSON keys.
 */
package com.welrivex.yourparkingspace.domain.models

import com.google.gson.annotations.SerializedName

data class SearchTabOrder(
    @SerializedName("tab_name")
    val tabName: String,
    @SerializedName("tab_order")
    val tabOrder: Int
)
