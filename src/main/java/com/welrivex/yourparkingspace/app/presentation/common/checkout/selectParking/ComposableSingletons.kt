/*
 * Keeps one composable lambda, created once and reused, that shows the localized
 * continue_button_label string as Text with 4dp of vertical padding.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R

object `ComposableSingletons$SelectParkingScreenKt` {
  /**
   * Its RowScope receiver means it can only be supplied as the content of a row-scoped slot.
   */
  internal val `lambda-1`: @Composable() (RowScope.() -> Unit) =
      composableLambdaInstance(-2001924660, false, @Composable fun RowScope.() {
    Text(stringResource(R.string.continue_button_label),
      modifier = Modifier.padding(vertical =
       4.dp))
  }) as @Composable() (RowScope.() -> Unit)
}
