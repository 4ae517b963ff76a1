/*
 * Keeps one composable lambda that draws the cancel icon tinted with a color resource. Because it
 * lives in an object, every caller reuses the same instance.
 */
package com.welrivex.yourparkingspace.ui.compose.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * Holds the stateless composable lambdas used by the button, created once.
 */
@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$YpsButtonKt` {
    /**
     * The tint is resolved inside the lambda because colorResource is itself composable and can
     * only run during composition.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(660199939, false) @Composable {
        YpsIcon(
            iconId = R.drawable.ic_cancel,
            tint = colorResource(R.color.green2DC98A)
        )
    } as @Composable () -> Unit
}
