/*
 * Draws a tappable text label whose string and colour come from resource ids, always shown in
 * uppercase with fixed bold Soleil styling; the preview renders it with the purchased-extra cancel
 * label.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.composables

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun ManageExtraButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    @ColorRes textColorRes: Int,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // uppercase() ignores the device locale, so a resource "Cancel" shows as "CANCEL" in any
    // language setting.
    val text = stringResource(textRes).uppercase()
    val textColor = colorResource(textColorRes)
    // Padding comes before clickable in the chain, so only the text itself takes taps, not the
    // 20dp by 16dp padding around it; when enabled is false, taps are ignored but the colour stays
    // the same.
    Text(
        text = text,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = soleilFamily,
        letterSpacing = 0.17.sp,
        color = textColor,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .clickable(
                enabled = enabled,
                onClick = onClick
            )
    )
}

@Preview
@Composable
fun ManageExtraButtonPreview() {
    ManageExtraButton(
        textRes = R.string.purchased_extra_cancel_button_label,
        textColorRes = com.welrivex.yourparkingspace.R.color.neutral4A697C,
        enabled = true,
        onClick = {}
    )
}
