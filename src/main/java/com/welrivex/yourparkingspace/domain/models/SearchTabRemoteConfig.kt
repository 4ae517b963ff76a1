/*
 * Wraps the list of search tab orderings, with a fallback config for when none is supplied.
 */
package com.welrivex.yourparkingspace.domain.models

data class SearchTabRemoteConfig(
    val data: List<SearchTabOrder>
) {
    companion object {
        /**
         * The fallback holds a single entry, the "recent" tab at order 1.
         */
        val DefaultSearchTabOrderConfig = SearchTabRemoteConfig(
            data = listOf(
                SearchTabOrder(
                    tabName = "recent",
                    tabOrder = 1
                )
            )
        )
    }
}
