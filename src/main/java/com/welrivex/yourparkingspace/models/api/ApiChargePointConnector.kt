/*
 * One connector with a numeric id, status and ApiConnectorImages; every field defaults to null.
 */
package com.welrivex.yourparkingspace.models.api

class ApiChargePointConnector(
    val connectorId: Int? = null,
    val type: String? = null,
    val power: String? = null,
    val status: String? = null,
    val tethered: Boolean? = null,
    val images: ApiConnectorImages? = null
)
