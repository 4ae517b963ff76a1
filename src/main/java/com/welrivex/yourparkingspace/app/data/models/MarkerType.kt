/*
 * Lists the pin kinds that a MapMarker carries in its type field.
 */
package com.welrivex.yourparkingspace.app.data.models

enum class MarkerType {
    SEARCH_LOCATION,
    PARKING_SPACE,
    LOCATION_ID_SPACE,
    MPP_ZONE_ID_SPACE,
    THIRD_PARTY_PARKING_SPACE,
    SOLD_OUT_PARKING_SPACE,
    BOOKABLE_LATER_PARKING_SPACE,
    CHARGE_POINT,
    EV_SPACE,
}
