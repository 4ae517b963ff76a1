/*
 * Lists the ancillary products that take a configuration, each with the variant key it matches.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts

enum class ConfigurableProduct(val key: String) {
    UBER_PARK_AND_GO("park-and-go-uber"),
    HE_FAST_TRACK_SECURITY("fast-track-security"),
    HE_AIRPORT_LOUNGES("airport-lounge"),
}
