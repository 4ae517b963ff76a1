/*
 * Builds the content of a product's additional-information dialog as a vertical Compose column: a
 * title (logo image or bold name), an optional header with a green divider, then an optional body.
 * The public ProductAdditionalInfoDialog calls the private text helpers, which share one colour
 * resource and 14sp text with 16sp line height; only the fallback title differs, being 16sp and
 * centred. Each optional section is skipped when additionalInfo or its field is null, so only the
 * fixed 16dp spacers remain. A preview renders it inside a Surface using mock product data.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spaceExtras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.presentation.common.compose.YPSImage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.mockData.MockProduct
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold

@Composable
private fun DialogTitle(
    product: Product
) {
    // Show the product logo when available, otherwise fall back to the product name
    product.imageUrls?.logo?.let {
        // Height is pinned to 32dp; the fallback branch runs only when imageUrls or its logo is
        // null.
        YPSImage(data = it, modifier = Modifier.height(32.dp))
    } ?: TitleFallbackText(text = product.name)
}

@Composable
private fun TitleFallbackText(text: String) {
    // The centring applies within this Text's own bounds, while the parent column aligns its
    // children to the start.
    Text(
        text = text,
        color = colorResource(id = R.color.primary101921),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun DialogHeaderText(text: String) {
    // Base styling comes from montBold, and the explicit colour, size and line height take
    // precedence over it.
    Text(
        text = text,
        color = colorResource(id = R.color.primary101921),
        fontSize = 14.sp,
        lineHeight = 16.sp,
        style = montBold

    )
}

@Composable
private fun DialogMainText(text: String) {
    Text(
        text = text,
        color = colorResource(id = R.color.primary101921),
        fontSize = 14.sp,
        fontFamily = montFamily,
        lineHeight = 16.sp
    )
}

@Composable
fun ProductAdditionalInfoDialog(product: Product) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        DialogTitle(product = product)
        Spacer(modifier = Modifier.height(16.dp))

        // Header and divider appear together only for a non-null title, and the divider's vertical
        // padding provides the gap before the body.
        product.additionalInfo?.title?.let {
            DialogHeaderText(text = it)
            GreenDivider(modifier = Modifier.padding(vertical = 16.dp))
        }

        // Rendered independently of the title, so a body without a header still shows.
        product.additionalInfo?.body?.let {
            DialogMainText(text = it)
        }

        // Adds 16dp below the content on top of the column's 24dp padding.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
@Preview
private fun ProductAdditionalInfoDialogPreview() {
    Surface {
        ProductAdditionalInfoDialog(product = MockProduct())
    }
}
