/*
 * Holds one composable lambda that renders ProductAdditionalInfoDialog with a default MockProduct.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dialogs

import androidx.compose.runtime.Composable
import com.welrivex.yourparkingspace.mockData.MockProduct

object `ComposableSingletons$ProductAdditionalInfoDialogKt` {
  internal val lambda_1: @Composable () -> Unit = {
      ProductAdditionalInfoDialog(MockProduct())
  }
}
