/*
 * Draws a full-width, centred button row whose background and text colours switch between normal
 * and disabled values by the enabled flag. YpsButton builds the row and its click handling, places
 * an optional leading icon, and passes the text with the chosen colour to ButtonText, which fixes
 * the font and the vertical padding. The previews render the default, disabled and icon variants.
 */
package com.welrivex.yourparkingspace.ui.compose.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.uicomponents.R

/**
 * Default colours are read from resources on each composition; the default border has zero width
 * and is transparent, so no border shows unless a caller passes one.
 */
@Composable
fun YpsButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textColor: Color = colorResource(R.color.white),
    disabledTextColor: Color = colorResource(R.color.neutralE8EFF3),
    backgroundColor: Color = colorResource(R.color.primary2DC98A),
    disabledBackgroundColor: Color = colorResource(R.color.neutralADBFCA),
    border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    leadingIcon: @Composable (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so its padding or size wraps the full-width area; the
    // border is added last and drawn over the background. When enabled is false the row still
    // takes clicks, but the lambda skips onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = if (enabled) backgroundColor else disabledBackgroundColor)
            .clickable { if (enabled) onClick() }
            .border(border = border),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 8 dp spacer is added only with an icon, so a text-only button keeps its text
        // centred.
        leadingIcon?.let {
            it.invoke()
            Spacer(
                modifier = Modifier.width(8.dp),
            )
        }

        ButtonText(text = text, color = if (enabled) textColor else disabledTextColor)
    }
}

/**
 * The 16 dp vertical padding, not the row, sets the button's height around a 14 sp line.
 */
@Composable
private fun ButtonText(text: String, color: Color) {
    Text(
        text = text,
        modifier = Modifier.padding(vertical = 16.dp),
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
        textAlign = TextAlign.Center,
    )
}

@Preview
@Composable
private fun YpsButtonPreview() {
    YpsButton(
        text = "Add to booking",
        onClick = { },
    )
}

@Preview
@Composable
private fun YpsButtonDisabledPreview() {
    YpsButton(
        text = "Add to booking",
        enabled = false,
        onClick = { },
    )
}

/**
 * Shows a light variant: black text on white with a 38 dp tinted icon.
 */
@Preview
@Composable
private fun YpsButtonWithIconPreview() {
    YpsButton(
        text = "Test Text",
        textColor = Color.Black,
        backgroundColor = Color.White,
        leadingIcon = {
            Icon(
                modifier = Modifier.size(38.dp),
                painter = painterResource(id = com.welrivex.yourparkingspace.icons.R.drawable.ic_dashboard),
                contentDescription = "Dashboard",
                tint = colorResource(id = R.color.neutral78879E),
            )
        },
        onClick = { }
    )
}
