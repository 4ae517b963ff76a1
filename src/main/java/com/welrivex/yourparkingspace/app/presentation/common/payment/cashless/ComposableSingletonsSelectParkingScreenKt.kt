/*
 * Keeps one composable lambda in a single object, so every caller that references it shares the
 * same instance.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.R

/**
 * The lambda has a RowScope receiver, so it can only be invoked where a RowScope is available,
 * such as a button's content slot.
 */
internal object `ComposableSingletons$SelectParkingScreenKt` {
    // Label shown inside the continue button
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.continue_button_label), modifier = Modifier.padding(vertical = 4.dp))
    }
}
