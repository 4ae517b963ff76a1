package com.welrivex.yourparkingspace.ui.compose.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * Renders a YPS Outlined button.
 *
 * @param text The text to be displayed on the button.
 * @param leadingIcon Optional icon shown before the text.
 * @param onClick Listener to be invoked when the button is clicked.
 */
@Composable
fun YpsOutlinedButton(
    text: String,
    leadingIcon: @Composable() (() -> Unit)? = null,
    onClick: () -> Unit
) {
    // A white background with a 1dp green border, using the same green as the confirm button's
    // fill, keeps black text readable.
    YpsButton(
        text = text,
        textColor = Color.Black,
        backgroundColor = Color.White,
        border = BorderStroke(1.dp, colorResource(R.color.green2DC98A)),
        leadingIcon = leadingIcon,
        onClick = onClick
    )
}

@Preview
@Composable
fun YpsOutlinedButtonPreview() {
    // The preview sets leadingIcon to show the icon placed before the text. The trailing empty
    // lambda fills onClick.
    YpsOutlinedButton(
        text = "Example Text",
        leadingIcon = { Icon(Icons.Default.Notifications, "") }
    ) { }
}
