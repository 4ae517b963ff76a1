/*
 * Connector summary of name, power and tethered flag, each defaulting to null.
 */
package com.welrivex.yourparkingspace.models.api

class ApiConnector(
    val name: String? = null,
    val power: String? = null,
    val tethered: Boolean? = null
)
