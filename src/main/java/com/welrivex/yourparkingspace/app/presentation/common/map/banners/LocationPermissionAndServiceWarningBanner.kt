/*
 * Renders the shared warning banner with the combined permission-and-service text, passing
 * visibility and the click handler through unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.banners.YpsWarningBanner

@Composable
fun LocationPermissionAndServiceWarningBanner(
    visible: Boolean,
    onClick: () -> Unit,
) {
    // The caller decides visibility; this banner keeps no state of its own.
    YpsWarningBanner(
        text = stringResource(R.string.location_permission_and_service_warning_banner_text),
        visible = visible,
        onClick = onClick
    )
}
