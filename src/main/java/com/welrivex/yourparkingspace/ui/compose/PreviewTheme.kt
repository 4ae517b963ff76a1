package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a component on the app's white background.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
annotation class PreviewTheme
