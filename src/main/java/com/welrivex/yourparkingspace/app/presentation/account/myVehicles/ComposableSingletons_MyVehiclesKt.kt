/*
 * Stores two composable lazy-list item lambdas as reusable singletons: the vehicles header and the
 * no-vehicles message.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$MyVehiclesKt` {
  /**
   * Padding is 24dp on the start, top and end and 8dp at the bottom.
   */
  internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    MyVehiclesHeader(Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp))
  }

  /**
   * Padding is 16dp at the top, with no bottom padding.
   */
  internal var `lambda-2`: @Composable LazyItemScope.() -> Unit = {
    NoVehiclesMessage(Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp))
  }
}
