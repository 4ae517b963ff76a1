/*
 * Shows the shared error banner with the network-error string, and passes the visibility and tap
 * handler straight through.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.banners.YpsErrorBanner

@Composable
fun NetworkErrorBanner(visible: Boolean, onClick: () -> Unit) {
    val bodyText = stringResource(id = R.string.network_error_banner_text)
    YpsErrorBanner(
        text = bodyText,
        visible = visible,
        onClick = onClick
    )
}
