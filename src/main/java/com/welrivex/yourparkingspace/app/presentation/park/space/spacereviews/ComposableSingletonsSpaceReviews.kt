/*
 * Holds two composable lazy-list item bodies as single shared values, so every use gets the same
 * lambda instance.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spacereviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$SpaceReviewsKt` {
  /**
   * Item that only adds a fixed 16 dp vertical gap.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
  }
  /**
   * Item that shows a loading indicator with 16 dp of space below it.
   */
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    LoadingIndicator(Modifier.padding(bottom = 16.dp))
  }
}
