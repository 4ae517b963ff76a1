/*
 * Three notification flags read from JSON, each false when its key is missing; toNotificationPrefs
 * copies them in the same order into the domain model.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.welrivex.yourparkingspace.auth.domain.models.NotificationPrefs
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiNotificationPrefs(

    val sms: Boolean = false,

    val newsletters: Boolean = false,

    val discount: Boolean = false

) {
    fun toNotificationPrefs() = NotificationPrefs(
        sms,
        newsletters,
        discount
    )
}
