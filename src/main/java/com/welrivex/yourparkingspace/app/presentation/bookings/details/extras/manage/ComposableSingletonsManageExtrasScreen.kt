/*
 * Provides a lazy-list item that adds an 8dp vertical Spacer, built once when the object
 * initializes and shared wherever lambda_1 is used.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$ManageExtrasScreenKt` {
    /**
     * Kept as a plain lambda so that the wrapper below can reuse it, and the cast then restores
     * the LazyItemScope receiver type.
     */
    private val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    // Shared list item that adds 8dp of vertical spacing.
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-78595727, false, spacerItem) as @Composable LazyItemScope.() -> Unit
}
