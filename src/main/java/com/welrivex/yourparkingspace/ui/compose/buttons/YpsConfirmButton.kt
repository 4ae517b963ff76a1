package com.welrivex.yourparkingspace.ui.compose.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * Renders a YPS confirm button.
 *
 * @param onClick Listener to be invoked when the button is clicked.
 */
@Composable
fun YpsConfirmButton(onClick: () -> Unit) {
    // The label is always the "got it" string in white on green, so callers only choose the click
    // action.
    YpsButton(
        text = stringResource(R.string.got_it_label),
        textColor = Color.White,
        backgroundColor = colorResource(R.color.green2DC98A),
        onClick = onClick
    )
}

@Preview
@Composable
fun YpsConfirmButtonPreview() {
    // The trailing lambda is onClick; it does nothing in the preview.
    YpsConfirmButton { }
}
