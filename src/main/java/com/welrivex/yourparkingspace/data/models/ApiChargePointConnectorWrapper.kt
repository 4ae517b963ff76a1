/*
 * Wraps the list of connectors found under the required data key.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiChargePointConnectorWrapper(
    val data: List<ApiChargePointConnector>
)
