/*
 * Draws caller content in a horizontal row framed by a rounded 1dp border, over a faint fill whose
 * colors come from a YpsTheme. Two previews show the row with the default and active themes.
 */
package com.welrivex.yourparkingspace.ui.compose.row

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.ui.compose.theme.YpsTheme

@Composable
fun YpsOutlinedRow(
    modifier: Modifier = Modifier,
    theme: YpsTheme = YpsTheme.default,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    content: @Composable () -> Unit,
) {
    // One shape is shared by clip and border so the fill and the outline follow the same 6dp
    // corners.
    val roundedCornerShape = RoundedCornerShape(6.dp)
    // Modifier order matters: the caller's modifier comes first, so its padding sits outside the
    // border. Clip precedes background so the tint stops at the rounded corners. Padding comes
    // last so it insets the content inside the fill.
    Row(
        modifier = modifier
            .clip(roundedCornerShape)
            .border(
                width = 1.dp,
                color = colorResource(id = theme.borderColorRes),
                shape = roundedCornerShape,
            )
            .background(colorResource(id = theme.backgroundColorRes).copy(alpha = 0.15f))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = { content() },
    )
}

@Preview
@Composable
private fun YpsOutlinedRowDefaultPreview() {
    // Preview of the default theme's colors.
    YpsOutlinedRow(theme = YpsTheme.default) {
        Text(text = "Default")
    }
}

@Preview
@Composable
private fun YpsOutlinedRowActivePreview() {
    // Preview of the active theme's colors.
    YpsOutlinedRow(theme = YpsTheme.active) {
        Text(text = "Active")
    }
}
