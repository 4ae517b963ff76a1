/*
 * Carries a search entry screen's two navigation arguments: a search type that defaults to "Park"
 * and an optional search text. It converts them to and from a Bundle or a SavedStateHandle under
 * the keys "searchType" and "searchText". The writers always store both keys, and the readers fall
 * back to the defaults when a key is missing. Writers and readers must use the same key strings.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The "Park" default also appears in fromBundle and fromSavedStateHandle, so all three places must
 * change together.
 */
data class SearchEntryFragmentArgs(
    val searchType: String = "Park",
    val searchText: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("searchType", this.searchType)
        // A null searchText is still written, so the key exists and reading it back gives null.
        result.putString("searchText", this.searchText)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("searchType", this.searchType)
        result.set("searchText", this.searchText)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchEntryFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = SearchEntryFragmentArgs::class.java.classLoader
            val __searchType : String?
            if (bundle.containsKey("searchType")) {
                __searchType = bundle.getString("searchType")
                // A present key holding null is rejected rather than defaulted. An explicit null
                // throws, while a missing key gives "Park".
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
                // A missing searchText becomes null, the same as the constructor default.
                __searchText = null
            }
            return SearchEntryFragmentArgs(__searchType, __searchText)

        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SearchEntryFragmentArgs {
            val __searchType : String?
            if (savedStateHandle.contains("searchType")) {
                __searchType = savedStateHandle["searchType"]
                // Same rule as fromBundle: a stored null for searchType throws, and only an absent
                // key falls back to "Park".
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
            return SearchEntryFragmentArgs(__searchType, __searchText)

        }
    }
}
