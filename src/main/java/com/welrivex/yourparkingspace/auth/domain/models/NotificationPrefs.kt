/*
 * Immutable holder of three on/off notification choices, with no behaviour.
 */
package com.welrivex.yourparkingspace.auth.domain.models

class NotificationPrefs(
    val sms: Boolean,
    val newsletters: Boolean,
    val discount: Boolean
)
