/*
 * Holds the three notification opt-in flags read from "allow_email", "allow_sms" and "allow_push".
 * toNotificationValues copies them one-to-one into the domain NotificationValues.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.welrivex.yourparkingspace.domain.models.NotificationValues
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class ApiNotificationValues(
    @Json(name = "allow_email")
    val email: Boolean,
    @Json(name = "allow_sms")
    val sms: Boolean,
    @Json(name = "allow_push")
    val push: Boolean
) {

    fun toNotificationValues() = NotificationValues(
        email = email,
        sms = sms,
        push = push
    )

}
