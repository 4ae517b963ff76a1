/*
 * Renders the body of a dialog describing a product's additional information with Jetpack Compose.
 * The public composable stacks a title, an optional header with a green divider and optional body
 * text, all padded by 24dp. The title is the product logo image or, failing that, the product
 * name. The private text helpers all share one colour resource and the Mont font.
 */
package com.welrivex.yourparkingspace.app.presentation.common.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.mockData.MockProduct
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold

@Composable
@Preview
private fun ProductAdditionalInfoDialogPreview() =
    Surface {
        // The preview draws the dialog only when the mock product has additional info; otherwise
        // the surface stays empty.
        MockProduct().additionalInfo?.run {
            ProductAdditionalInfoDialog(MockProduct())
        }
    }

@Composable
fun ProductAdditionalInfoDialog(product: Product) =
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DialogTitle(product)
        Spacer(Modifier.height(16.dp))
        // The header and its divider appear together only when a title exists; if additionalInfo
        // is null, only the title and the two spacers are drawn.
        product.additionalInfo?.title?.run {
            DialogHeaderText(this)
            GreenDivider(Modifier.padding(vertical =  16.dp))
        }
        // A null body adds nothing, so the closing spacer follows the divider or the title
        // directly.
        product.additionalInfo?.body?.run {
            DialogMainText(this)
        }
        Spacer(Modifier.height(16.dp))
    }

// Shows the product logo when there is one, otherwise the product name
@Composable
private fun DialogTitle(product: Product) =
    product.imageUrls?.logo?.run {
        // The elvis fallback runs only when imageUrls or logo is null, because this block yields
        // Unit, which is never null.
        YpsAsyncImage(
            imageUrl = this,
            modifier = Modifier.height(32.dp),
            contentScale = ContentScale.FillHeight,
        )
    } ?: TitleFallbackText(product.name)


@Composable
private fun TitleFallbackText(text: String) = Text(
    text = text,
    color = colorResource(id = R.color.primary101921),
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = montFamily,
    textAlign = TextAlign.Center
)

/**
 * The bold weight comes from the montBold style here, not from a fontWeight argument as in the
 * fallback title.
 */
@Composable
private fun DialogHeaderText(text: String) = Text(
    text = text,
    color = colorResource(id = R.color.primary101921),
    fontSize = 14.sp,
    style = montBold,
    lineHeight = 16.sp
)

@Composable
private fun DialogMainText(text: String) = Text(
    text = text,
    color = colorResource(id = R.color.primary101921),
    fontSize = 14.sp,
    fontFamily = montFamily,
    lineHeight = 16.sp
)
