/*
 * Supplies two row-scoped content lambdas for button slots, each drawing ButtonText with a
 * localized label: white text for the update-preferences label, and a green color resource for the
 * saved label.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myNotifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.app.R

/**
 * Each lambda is created once with the object and shared by every caller, while its string and
 * color are still resolved whenever it is composed.
 */
object `ComposableSingletons$MyNotificationsKt` {
  // Content of the "update preferences" button
  internal val lambda_1: @Composable RowScope.() -> Unit = {
        ButtonText(
            stringResource(R.string.my_notifications_update_preferences),
                Color.White)
      }

  // Content of the "saved" outlined button
  internal val lambda_2: @Composable RowScope.() -> Unit = {
        ButtonText(stringResource(R.string.my_notifications_saved),
                colorResource(com.welrivex.yourparkingspace.R.color.green2DC98A))
      }
}
