/*
 * Builds the promotion as a padded card with a title row and close button, then the body text. An
 * image and a link button follow only when their data is present. Clicking the link opens the URL
 * through the composition's URI handler and then calls dismissCallback. dismissCallback is
 * separate from the close button's cancelCallback, so callers can tell the two actions apart.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipRules

/**
 * A promotion from remote config shown above the bookings tabs: title, text, an optional image and
 * an optional link button, in the promotion's own colours. The close button runs cancelCallback.
 */
@Composable
fun PromotionalTooltip(
    title: String,
    body: String,
    cardModifier: Modifier = Modifier,
    imageUrl: String?,
    linkToPage: String?,
    linkText: String?,
    cancelCallback: () -> Unit,
    textColor: Color,
    headerTextColor: Color,
    backGroundColor: Color,
    cancelButtonColor: Color,
    linkTextColor: Color,
    linkedButtonBgColor: Color,
    tooltipRules: TooltipRules,
    dismissCallback: () -> Unit,
) {
    // A CompositionLocal can only be read during composition, not inside an onClick lambda, so the
    // handler is read here and captured by the button below.
    val uriHandler = LocalUriHandler.current
    Card(modifier = cardModifier, backgroundColor = backGroundColor) {
        Column(Modifier.padding(16.dp)) {
            Row {
                // weight(1f) gives the title all the width the close button leaves, so a long
                // title wraps instead of pushing the button off the card.
                Text(title, Modifier.weight(1f), color = headerTextColor, fontWeight = FontWeight.Bold)
                TextButton(onClick = cancelCallback) { Text("X", color = cancelButtonColor) }
            }
            Text(body, color = textColor)
            // When imageUrl is null, no image slot is laid out at all.
            imageUrl?.let { YpsAsyncImage(imageUrl = it, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) }
            // The button needs both the URL and its label. If either one is null, no button is
            // drawn, even when the other is set. On click, the link opens before dismissCallback
            // runs.
            if (linkToPage != null && linkText != null) {
                Button(
                    onClick = {
                        uriHandler.openUri(linkToPage)
                        dismissCallback()
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = linkedButtonBgColor),
                ) { Text(linkText, color = linkTextColor) }
            }
        }
    }
}
