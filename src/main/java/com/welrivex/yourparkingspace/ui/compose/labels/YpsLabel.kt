/*
 * Draws a short text label on a colored background, with an optional composable shown before the
 * text. Both colors come from resource ids on the theme passed in, which defaults to the filled
 * theme. The two previews show the label with and without an icon.
 */
package com.welrivex.yourparkingspace.ui.compose.labels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.ui.compose.icons.YpsLogoIcon
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold
import com.welrivex.yourparkingspace.ui.compose.theme.YpsTheme

@Composable
fun YpsLabel(text: String, modifier: Modifier = Modifier, leadingIcon: (@Composable () -> Unit)? = null, theme: YpsTheme = YpsTheme.defaultFilled) {
    // Background is applied before padding, so the color also fills the 8dp by 2dp inset; swapping
    // the order would leave that margin unpainted.
    Row(modifier = modifier
            .background(colorResource(theme.backgroundColorRes))
            .padding(horizontal = 8.dp, vertical = 2.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The 8dp spacer is added only with an icon, so a text-only label starts flush at its
        // padding.
        if (leadingIcon != null) {
            leadingIcon()
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(text = text, color = colorResource(theme.textColorRes), fontSize = 13.sp, style = soleilBold)
    }
}

@Preview
@Composable
private fun YpsLabelPreview() {
    YpsLabel(text = "Test")
}

@Preview
@Composable
private fun YpsLabelWithIconPreview() {
    // The 24dp icon is taller than the 13sp text, and the row's vertical centering lines them up.
    YpsLabel(text = "Test", leadingIcon = { YpsLogoIcon(size = 24.dp) })
}
