/*
 * Holds the search screen's three navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. Both use the keys searchType, searchText and showNearbyIdResults. When a key
 * is missing, reading falls back to the constructor defaults: "Park", null and false. A key that
 * is present but holds null is treated differently from one that is absent: a null searchType
 * always throws IllegalArgumentException, and a null showNearbyIdResults throws only on the
 * SavedStateHandle path.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val searchType: String = "Park",
    val searchText: String? = null,
    val showNearbyIdResults: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("searchType", this.searchType)
        result.putString("searchText", this.searchText)
        result.putBoolean("showNearbyIdResults", this.showNearbyIdResults)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("searchType", this.searchType)
        result.set("searchText", this.searchText)
        result.set("showNearbyIdResults", this.showNearbyIdResults)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // The class loader is set before any value is read, so values are read with this
            // class's loader.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            val __searchType : String?
            if (bundle.containsKey("searchType")) {
                // Example: a bundle holding searchType as null throws, while a bundle without the
                // key yields "Park".
                __searchType = bundle.getString("searchType")
                if (__searchType == null) {
                    throw IllegalArgumentException("Argument \"searchType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __searchType = "Park"
            }
            val __searchText : String?
            if (bundle.containsKey("searchText")) {
                __searchText = bundle.getString("searchText")
            } else {
                __searchText = null
            }
            val __showNearbyIdResults : Boolean
            if (bundle.containsKey("showNearbyIdResults")) {
                // getBoolean returns false for a missing or non-Boolean value and cannot give
                // null, so no null check is needed here.
                __showNearbyIdResults = bundle.getBoolean("showNearbyIdResults")
            } else {
                __showNearbyIdResults = false
            }
            return SearchFragmentArgs(__searchType, __searchText, __showNearbyIdResults)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
            val __searchType : String?
            if (savedStateHandle.contains("searchType")) {
                __searchType = savedStateHandle["searchType"]
                if (__searchType == null) {
                    throw IllegalArgumentException("Argument \"searchType\" is marked as non-null but was passed a null value")
                }
            } else {
                __searchType = "Park"
            }
            val __searchText : String?
            if (savedStateHandle.contains("searchText")) {
                __searchText = savedStateHandle["searchText"]
            } else {
                __searchText = null
            }
            val __showNearbyIdResults : Boolean?
            if (savedStateHandle.contains("showNearbyIdResults")) {
                // The handle stores boxed values, so unlike the Bundle path a stored null here is
                // rejected instead of read as false.
                __showNearbyIdResults = savedStateHandle["showNearbyIdResults"]
                if (__showNearbyIdResults == null) {
                    throw IllegalArgumentException("Argument \"showNearbyIdResults\" of type boolean does not support null values")
                }
            } else {
                __showNearbyIdResults = false
            }
            return SearchFragmentArgs(__searchType, __searchText, __showNearbyIdResults)
        }
    }
}
