/*
 * Declares fetching the notification settings with no input, returning them wrapped in a Result,
 * with Failed as its error type.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.NotificationSettings

interface GetNotificationSettings {
    suspend fun execute(): Result<NotificationSettings>

    object Failed : ErrorType()
}
