/*
 * Three optional notification value groups, each defaulting to null when omitted from JSON.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiNotificationSettings(
    val reminder: ApiNotificationValues? = null,
    val general: ApiNotificationValues? = null,
    val confirmation: ApiNotificationValues? = null
)
