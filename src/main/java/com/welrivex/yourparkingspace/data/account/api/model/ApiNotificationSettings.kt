package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.DZ0

/**
 * All three values default to null, so any of their keys may be absent.
 */
@DZ0(generateAdapter = true)
class ApiNotificationSettings(
    val reminder: ApiNotificationValues? = null,
    val general: ApiNotificationValues? = null,
    val confirmation: ApiNotificationValues? = null
)
