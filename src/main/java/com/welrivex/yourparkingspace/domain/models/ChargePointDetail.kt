/*
 * Holds a charge point's id, title and coordinates, an optional distance in miles from the current
 * location, an optional network, and its detailed connectors.
 */
package com.welrivex.yourparkingspace.domain.models

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.data.models.ApiChargePointNetwork

class ChargePointDetail(val id: String,
                        val title: String,
                        val location: LatLng,
                        val distanceFromCurrentLocationInMiles: Double?,
                        val deviceNetwork: ApiChargePointNetwork?,
                        val connectors: List<ChargePointDetailConnector>
)
