/*
 * Renders a vertical list of underlined, bold link labels that open their link through the
 * platform URI handler when tapped, plus a design-time preview. ProductLinks reads the URI handler
 * once and hands it to every row's click lambda, which passes that row's link string to openUri.
 * Rows keep the list's order, and each is followed by a spacer.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.common.domain.ProductLink
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * A component to display a series of [ProductLink] as underlined clickable text
 *
 * @param links the series of [ProductLink] to display
 * @param modifier [Modifier]
 * @param textAlign text alignment for the link text
 */
@Composable
fun ProductLinks(
    links: List<ProductLink>,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    // Read here in the composable scope because the clickable lambda is not composable and cannot
    // read LocalUriHandler itself; every row shares this one handler.
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty list yields an empty column. Each row fills the width, so the textAlign
        // argument aligns text across the whole column rather than within a text-sized box.
        links.forEach { productLink ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { uriHandler.openUri(productLink.link) },
                text = productLink.text,
                color = colorResource(id = R.color.primary2DC98A),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = soleilFamily,
                textDecoration = TextDecoration.Underline,
                textAlign = textAlign,
            )

            // Added after every row, including the last, so two links give text, 6dp, text, 6dp,
            // with a trailing gap.
            Spacer(modifier = Modifier.height(6.dp))
        }
    }
}

@Preview
@Composable
fun ProductLinksPreview() {
    // Only shows layout and styling; textAlign is left at its Start default.
    ProductLinks(
        links = listOf(
            ProductLink("", "Find out more"),
            ProductLink("", "Terms and conditions"),
        ),
    )
}
