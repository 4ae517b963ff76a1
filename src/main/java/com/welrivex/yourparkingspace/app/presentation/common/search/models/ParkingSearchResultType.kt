/*
 * Kinds of search result, each pairing a constant with a string label in value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.search.models

enum class ParkingSearchResultType(val value: String) {
    PLACE("Place"),
    CURRENT_LOCATION("current_location"),
    SITE_ID_ANPR("Site_Id_Anpr"),
    SITE_ID_SPACE("Site_Id_Space"),
    MPP_ID_ZONE("Mpp_Id_ZONE")
}
