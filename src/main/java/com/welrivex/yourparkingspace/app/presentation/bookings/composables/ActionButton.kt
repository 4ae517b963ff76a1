/*
 * Draws a full-width, flat Material button whose default colors are a green background with white
 * content, and which can show an optional leading icon before its text. Callers may replace the
 * border and colors, and a preview shows the disabled and enabled states.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R

// START supporting composables

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    border: BorderStroke? = BorderStroke(0.dp, Color.Transparent),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = R.color.green2DC98A),
        contentColor = Color.White,
    ),
) {
    // fillMaxWidth is chained after the caller's modifier, so the button stretches to the
    // available width whatever modifier is passed; only the resting elevation is set to zero.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth(),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
        ),
        border = border,
        colors = colors,
    ) {
        // With a null leadingIcon the row holds just the text, with no spacer or gap.
        leadingIcon?.also { icon ->
            icon()
            // Keeps an 8dp gap between the icon and the label.
            Spacer(modifier = Modifier.width(8.dp))
        }

        Text(
            text = text,
            fontSize = 14.sp
        )
    }
}
// END supporting composables

@Preview
@Composable
private fun PreviewActionButton() {
    // Stacks both states vertically so they can be compared in one preview.
    Column() {
        ActionButton(
            text = "Not Enabled",
            onClick = { },
            enabled = false,
        )

        ActionButton(
            text = "Enabled",
            onClick = { },
            enabled = true,
        )
    }
}
