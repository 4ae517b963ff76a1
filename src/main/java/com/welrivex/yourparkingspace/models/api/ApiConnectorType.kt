/*
 * Connector type with slug, name and images, all null by default.
 */
package com.welrivex.yourparkingspace.models.api

class ApiConnectorType(
    val slug: String? = null,
    val name: String? = null,
    val images: ApiConnectorImages? = null
)
