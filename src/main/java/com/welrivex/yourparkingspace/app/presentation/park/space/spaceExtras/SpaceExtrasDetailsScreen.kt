/*
 * Renders a parking space's extras as a scrollable list with a header, one row per product
 * variant, and a modal bottom sheet that shows a product's additional information.
 * SpaceExtrasDetailsScreen keeps the tapped product in remembered state. A variant's info icon
 * first stores that product and then opens the sheet on a coroutine, and the sheet content reads
 * the stored product. Each row shows an icon (a remote image or a fallback drawable), the name, an
 * optional info icon and the description. A divider follows each row except the very last one in
 * the list.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.spaceExtras

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YPSImage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.mockData.MockProducts
import com.welrivex.yourparkingspace.ui.compose.BottomSheet
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.icons.YpsInfoIcon
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsBottomSheetLayout
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

import kotlinx.coroutines.launch

@Composable
fun SpaceExtrasDetailsScreen(spaceName: String, products: List<Product>, onBackClick: () -> Unit) {
    // With skipHalfExpanded set, the sheet moves straight between hidden and fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // Stays null until the first info tap, and while it is null the sheet has no content.
    // Dismissing does not reset it, so it keeps the last tapped product until another one is
    // tapped.
    var selectedProduct: Product? by remember { mutableStateOf<Product?>(null) }

    YpsBottomSheetLayout(sheetState = modalBottomSheetState, sheetContent = {
        selectedProduct?.let { product ->
            BottomSheet(onDismiss = {
                coroutineScope.launch {
                    // show and hide are suspend functions, so both run in the remembered coroutine
                    // scope instead of directly inside the click callbacks.
                    modalBottomSheetState.hide()
                }
            }) {
                ProductAdditionalInfoDialog(product)
            }
        }
    }) {
        YpsScaffold(title = stringResource(id = R.string.space_extras_label), onBackClick = onBackClick) {
            // The header and the variant rows share this inset so their content lines up on the
            // same left edge.
            val outerHorizontalPadding = 20.dp

            LazyColumn(
                Modifier
                    .background(colorResource(id = com.welrivex.yourparkingspace.R.color.neutralF8F9FB))
                    .fillMaxHeight()
                    .padding(it)
            ) {
                // The header and the divider below it form one lazy item, so they scroll together.
                // This divider is not inset and spans the full width.
                item {
                    SpaceExtrasDetailsHeader(
                        spaceName,
                        Modifier
                            .background(Color.White)
                            .padding(horizontal = outerHorizontalPadding, vertical = 22.dp),
                    )

                    GreyDivider()
                }

                // This loop runs inside the LazyColumn builder and adds one itemsIndexed block per
                // product, flattening all variants in order. Example: products with 2 and 3
                // variants give 5 rows, and only the row at productIndex 1, index 2 gets
                // isLastItem. If the last product has no variants, no row is marked last and every
                // row keeps its divider.
                products.forEachIndexed { productIndex, product ->
                    itemsIndexed(items = product.variants) { index, variant ->
                        VariantListItem(
                            variant = variant,
                            // The divider is skipped only after the very last variant of the last product
                            isLastItem = productIndex == products.lastIndex && index == product.variants.lastIndex,
                            modifier = Modifier.padding(horizontal = outerHorizontalPadding),
                            onAdditionalInfoIconClick = if (product.additionalInfo != null) {
                                {
                                    // The product is set before show runs, so the sheet content
                                    // already has something to render when it expands.
                                    selectedProduct = product

                                    coroutineScope.launch {
                                        modalBottomSheetState.show()
                                    }
                                }
                            } else null
                        )
                    }
                }

            }
        }
    }
}

/**
 * Stacks the space name, the green subtitle and the guidance message, with spacers of 2 dp and 10
 * dp between them.
 */
@Composable
internal fun SpaceExtrasDetailsHeader(spaceName: String, modifier: Modifier = Modifier) {
    Column(modifier) {
        SpaceName(spaceName)

        Spacer(modifier = Modifier.height(2.dp))

        AvailableSpaceExtrasSubTitle()

        Spacer(modifier = Modifier.height(10.dp))

        SpaceExtrasGuidanceMessage()
    }
}

@Composable
private fun SpaceName(title: String) {
    Text(
        text = title,
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
        fontSize = 16.sp,
        style = montBold,
    )
}

@Composable
private fun AvailableSpaceExtrasSubTitle() {
    Text(
        text = stringResource(
            id = R.string.space_extras_details_available_space_extras_label
        ),
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.green2DC98A),
        fontSize = 14.sp,
        style = soleilBold
    )
}

/**
 * The info icon and its spacer appear only when a callback is given. The screen passes null for
 * products without additionalInfo.
 */
@Composable
internal fun VariantListItem(
    variant: ProductVariant,
    isLastItem: Boolean,
    modifier: Modifier = Modifier,
    onAdditionalInfoIconClick: (() -> Unit)? = null,
) {
    Column(modifier) {
        Row(modifier = Modifier.padding(start = 0.dp, top = 22.dp, end = 8.dp, bottom = 22.dp)) {
            // When imageUrls is null, the safe call passes null and the row falls back to the
            // bundled drawable.
            VariantIcon(variant.imageUrls?.icon)

            Spacer(modifier = Modifier.width(16.dp))

            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    VariantName(variant.name)

                    if (onAdditionalInfoIconClick != null) {
                        Spacer(modifier = Modifier.width(8.dp))

                        YpsInfoIcon(onClick = onAdditionalInfoIconClick)
                    }
                }

                Spacer(modifier = Modifier.height(6.dp))

                VariantDescription(variant.description)
            }
        }

        // This divider sits inside the padded column, so it is inset by the row's horizontal
        // padding, unlike the header divider.
        if (!isLastItem) {
            GreyDivider()
        }
    }
}

@Composable
private fun VariantIcon(imageUrl: String?) {
    // Both branches use 24 dp, so rows with and without a remote icon keep the same text position.
    if (imageUrl != null) {
        YPSImage(
            data = imageUrl,
            modifier = Modifier.size(24.dp)
        )
    } else UnknownVariantImage(24.dp)
}

@Composable
private fun VariantName(name: String) {
    Text(
        text = name,
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
        fontSize = 14.sp,
        style = montBold,
    )
}

@Composable
private fun VariantDescription(description: String) {
    Text(
        text = description,
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
        fontSize = 13.sp,
        fontFamily = soleilFamily,
    )
}

@Composable
private fun UnknownVariantImage(iconSize: Dp) {
    Image(
        painter = painterResource(id = R.drawable.ic_space_extras_icon),
        contentDescription = null,
        modifier = Modifier.size(iconSize)
    )
}

/**
 * A thin wrapper over the material Divider, used under the header and between variant rows.
 */
@Composable
internal fun GreyDivider(modifier: Modifier = Modifier) {
    Divider(modifier)
}

@Composable
private fun SpaceExtrasGuidanceMessage() {
    Text(
        text = stringResource(id = R.string.space_extras_details_guidance_message),
        color = colorResource(id = com.welrivex.yourparkingspace.R.color.primary101921),
        fontSize = 13.sp,
        fontFamily = soleilFamily,
    )
}

/**
 * Renders the screen with mock product data and a back handler that does nothing.
 */
@Composable
fun SpaceExtrasDetailsScreenPreview() {
    SpaceExtrasDetailsScreen("Test Name", MockProducts(1)) {}
}
