/*
 * Supplies the app's default error text and button text from string resources to the shared
 * BasicErrorScreen, so callers only pass the retry callback.
 */
package com.welrivex.yourparkingspace.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.BasicErrorScreen

@Composable
fun BasicErrorScreen(onRetry: () -> Unit) {
    BasicErrorScreen(
        errorText = stringResource(id = R.string.error_screen_error_text),
        buttonText = stringResource(id = R.string.error_screen_button_text),
        onRetry = onRetry
    )
}
