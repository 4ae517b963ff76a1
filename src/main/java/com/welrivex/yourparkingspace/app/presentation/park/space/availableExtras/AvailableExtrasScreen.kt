/*
 * Shows the extras offered for a parking space. A header with the space title and guidance comes
 * first, then one row for every variant of every product, laid out as a single flat list. A
 * variant with a banner image gets a large banner layout, and any other variant gets a compact
 * icon row. When a product has additional info, its variants show an info icon. Tapping that icon
 * records the product in state and opens a modal bottom sheet that shows the product's details.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.availableExtras

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.R as AppR
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.ProductAdditionalInfoDialog
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.mockData.MockProducts
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.icons.YpsExtrasIcon
import com.welrivex.yourparkingspace.ui.compose.icons.YpsInfoIcon
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsBottomSheetLayout
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

import kotlinx.coroutines.launch

/**
 * Holds the bottom-sheet state and the selected product, and wires each variant row's info icon to
 * them; the header, rows and sheet content are built by the private composables below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AvailableExtrasScreen(
    spaceTitle: String,
    products: List<Product>,
    onBackClick: () -> Unit
) {
    // The sheet starts hidden, and because half-expanded is skipped, show() opens it straight to
    // full height.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val scope = rememberCoroutineScope()
    // The value is null until the first info tap, and the sheet content draws nothing while it is
    // null; hiding the sheet does not reset it, so the last chosen product stays in the sheet.
    var selectedProduct by remember {
        mutableStateOf<Product?>(null)
    }
    // The header and every variant row use this same inset, so their left edges line up.
    val horizontalPadding = 20.dp
    YpsBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            selectedProduct?.let { product ->
                YpsBottomSheet(onDismiss = { scope.launch { sheetState.hide() } }) {
                    ProductAdditionalInfoDialog(product)
                }
            }
        }
    ) {
        YpsScaffold(
            title = stringResource(id = AppR.string.available_extras_label),
            onBackClick = onBackClick
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .background(colorResource(id = com.welrivex.yourparkingspace.R.color.neutralF8F9FB))
                    .fillMaxHeight()
                    .padding(paddingValues)
            ) {
                // The header and its divider form one lazy item, so they scroll away together.
                item {
                    AvailableExtrasHeader(
                        spaceTitle = spaceTitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(horizontal = horizontalPadding, vertical = 22.dp)
                    )
                    GreyDivider()
                }
                // The loop runs inside the LazyListScope and adds one itemsIndexed block per
                // product, so all variants form one flat run of rows; a product with no variants
                // adds no rows.
                products.forEachIndexed { prodIndex, product ->
                    itemsIndexed(product.variants) { variantIndex, variant ->
                        VariantListItem(
                            variant = variant,
                            modifier = Modifier.padding(horizontal = horizontalPadding),
                            onAdditionalInfoIconClick = if (product.additionalInfo != null) {
                                {
                                    // The product is set before show() so that the sheet composes
                                    // with the tapped product; show() suspends, so it runs in the
                                    // remembered scope.
                                    selectedProduct = product
                                    scope.launch {
                                        sheetState.show()
                                    }
                                }
                            } else {
                                // A null callback makes VariantTitle leave out the info icon, so
                                // products without additional info show no icon.
                                null
                            }
                        )
                        // Only the very last row gets no divider; with products of 2 and 3
                        // variants, every row gets one except product 1, variant 2. If the last
                        // product has no variants, its lastIndex is -1, so nothing matches and the
                        // final visible row keeps its divider.
                        if (!(prodIndex == products.lastIndex && variantIndex == product.variants.lastIndex)) {
                            GreyDivider()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stacks the space title, the subtitle and the guidance text with small fixed gaps; the caller
 * supplies the background and padding.
 */
@Composable
internal fun AvailableExtrasHeader(spaceTitle: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        SpaceTitle(spaceTitle = spaceTitle)
        Spacer(modifier = Modifier.height(2.dp))
        AvailableExtrasSubTitle()
        Spacer(modifier = Modifier.height(10.dp))
        ExtrasGuidanceMessage()
    }
}

/**
 * The banner layout puts the title row and description above a full-width image, scaled to fill
 * the width so that its height follows the image's aspect ratio.
 */
@Composable
private fun PremiumVariantItem(
    variantName: String,
    variantDescription: String,
    imageUrl: String,
    onAdditionalInfoIconClick: (() -> Unit)?,
    modifier: Modifier
) {
    Column(modifier = modifier.padding(vertical = 22.dp)) {
        VariantTitle(
            variantName = variantName,
            onAdditionalInfoIconClick = onAdditionalInfoIconClick
        )
        Spacer(modifier = Modifier.height(6.dp))
        VariantDescription(variantDescription)
        Spacer(modifier = Modifier.height(8.dp))
        YpsAsyncImage(
            imageUrl = imageUrl,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * The compact layout puts a 24dp icon beside a column with the title and description; this padding
 * is chained after the caller's modifier, so it adds to the 20dp horizontal inset rather than
 * replacing it.
 */
@Composable
private fun StandardVariantItem(
    variant: ProductVariant,
    onAdditionalInfoIconClick: (() -> Unit)?,
    modifier: Modifier
) {
    Row(
        modifier = modifier.padding(
            start = 0.dp,
            top = 22.dp,
            end = 8.dp,
            bottom = 22.dp
        ),
        verticalAlignment = Alignment.Top
    ) {
        VariantIcon(variant.imageUrls?.icon)
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            VariantTitle(
                variantName = variant.name,
                onAdditionalInfoIconClick = onAdditionalInfoIconClick
            )
            Spacer(modifier = Modifier.height(6.dp))
            VariantDescription(variant.description)
        }
    }
}

/**
 * The name is always shown, and the gap and info icon are added only when a click callback is
 * given.
 */
@Composable
private fun VariantTitle(variantName: String, onAdditionalInfoIconClick: (() -> Unit)?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        VariantName(variantName)
        if (onAdditionalInfoIconClick != null) {
            Spacer(modifier = Modifier.width(8.dp))
            YpsInfoIcon(
                onClick = onAdditionalInfoIconClick
            )
        }
    }
}

@Composable
private fun SpaceTitle(spaceTitle: String) =
    Text(
        text = spaceTitle,
        color = colorResource(R.color.primary101921),
        fontSize = 16.sp,
        style = montBold
    )

/**
 * The subtitle uses the same string resource as the scaffold's title bar.
 */
@Composable
private fun AvailableExtrasSubTitle() =
    Text(
        text = stringResource(AppR.string.available_extras_label),
        color = colorResource(R.color.green2DC98A),
        fontSize = 14.sp,
        style = soleilBold
    )

/**
 * When there is no icon URL, a generic extras icon of the same 24dp size is drawn instead, so the
 * text column keeps its place.
 */
@Composable
private fun VariantIcon(imageUrl: String?) {
    if (imageUrl != null) {
        YpsAsyncImage(
            imageUrl = imageUrl,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.FillHeight
        )
    } else {
        YpsExtrasIcon(iconSize = 24.dp)
    }
}

@Composable
private fun ExtrasGuidanceMessage() {
    Text(
        text = stringResource(id = AppR.string.available_extras_guidance_message),
        color = colorResource(R.color.primary101921),
        fontSize = 13.sp,
        fontFamily = soleilFamily
    )
}


/**
 * The banner URL picks the layout. let returns Unit, which is not null, so the elvis branch and
 * the compact row run only when imageUrls or its banner is null.
 */
@Composable
internal fun VariantListItem(
    variant: ProductVariant,
    modifier: Modifier = Modifier,
    onAdditionalInfoIconClick: (() -> Unit)? = null,
) {
    variant.imageUrls?.banner?.let { imageUrl ->
        PremiumVariantItem(
            variantName = variant.name,
            variantDescription = variant.description,
            imageUrl = imageUrl,
            onAdditionalInfoIconClick = onAdditionalInfoIconClick,
            modifier = modifier
        )
    } ?: StandardVariantItem(
        variant = variant,
        onAdditionalInfoIconClick = onAdditionalInfoIconClick,
        modifier = modifier
    )
}

@Composable
private fun VariantName(name: String) {
    Text(
        text = name,
        color = colorResource(R.color.primary101921),
        fontSize = 14.sp,
        style = montBold
    )
}

@Composable
private fun VariantDescription(description: String) {
    Text(
        text = description,
        color = colorResource(R.color.primary101921),
        fontSize = 13.sp,
        fontFamily = soleilFamily
    )
}

/**
 * Preview of the whole screen built from mock product data, with a back action that does nothing.
 */
@Composable
@Preview
fun AvailableExtrasScreenPreview() {
    AvailableExtrasScreen(
        spaceTitle = "Test Title",
        products = MockProducts(1),
        onBackClick = { }
    )
}
