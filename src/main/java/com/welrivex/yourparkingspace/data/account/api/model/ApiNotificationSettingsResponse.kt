/*
 * Holds a list of notification-setting entries and turns it into a domain NotificationSettings by
 * taking one category from each of the first three entries.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import com.welrivex.yourparkingspace.domain.models.NotificationValues
import com.squareup.moshi.JsonClass

/**
 * toNotificationSettings reads only reminder from entry 0, general from entry 1 and confirmation
 * from entry 2. If any of these, or its converted value, is null, the result is null. A list
 * shorter than three throws IndexOutOfBoundsException.
 */
@JsonClass(generateAdapter = true)
class ApiNotificationSettingsResponse(
    val data: List<ApiNotificationSettings>
) {
    // Reminder, general and confirmation values come as the first three list entries.
    fun toNotificationSettings(): NotificationSettings? =
        data[0].reminder?.toNotificationValues()?.let { reminder: NotificationValues ->
            data[1].general?.toNotificationValues()?.let { general: NotificationValues ->
                data[2].confirmation?.toNotificationValues()
                    ?.let { confirmation: NotificationValues ->
                        NotificationSettings(
                            reminder,
                            general,
                            confirmation
                        )
                    }
            }
        }

}
