/*
 * Renders a vertical list of bold, underlined, tappable product link labels. Tapping a label first
 * passes the link's URL to the caller's logging callback and then opens that URL with the
 * composition's URI handler, so the event is logged even if opening throws.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun ProductLinks(
    links: List<ProductLink>,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    logOutboundLinkClickEvent: (String) -> Unit
) {
    // Read once per composition and captured by each link's click handler.
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = modifier.wrapContentHeight()
    ) {
        // An empty list renders an empty column; each link gets a 6 dp spacer after it, the last
        // one included.
        links.forEach {
            // The click logs before opening; the also only orders the two calls, and its result is
            // discarded.
            Text(
                text = it.text,
                modifier = Modifier.clickable { logOutboundLinkClickEvent(it.link).also { _ ->
                    uriHandler.openUri(it.link)
                } },
                color = colorResource(id = R.color.primary2DC98A),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
                textDecoration = TextDecoration.Underline,
                textAlign = textAlign
            )

            Spacer(modifier = Modifier.height(6.dp))
        }
    }
}
