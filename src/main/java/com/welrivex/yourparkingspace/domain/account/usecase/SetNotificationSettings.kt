/*
 * Declares a suspending contract for saving the given notification settings, with the outcome
 * reported through a Result that carries no data.
 */
package com.welrivex.yourparkingspace.domain.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.NotificationSettings

interface SetNotificationSettings {

    /**
     * An error type that implementations can return when saving fails.
     */
    object Failed : ErrorType()

    suspend fun execute(
        settings: NotificationSettings
    ): Result<Unit>
}
