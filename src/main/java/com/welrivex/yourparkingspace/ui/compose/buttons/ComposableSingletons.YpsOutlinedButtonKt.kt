/*
 * Keeps one composable lambda that draws the cancel icon without passing a tint, leaving the
 * icon's look to YpsIcon's own handling.
 */
package com.welrivex.yourparkingspace.ui.compose.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * Holds the stateless composable lambdas used by the outlined button, created once.
 */
@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$YpsOutlinedButtonKt` {
    /**
     * Unlike the plain button's icon, no color resource is resolved here.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-1883168659, false) @Composable {
        YpsIcon(
            iconId = R.drawable.ic_cancel
        )
    } as @Composable () -> Unit
}
