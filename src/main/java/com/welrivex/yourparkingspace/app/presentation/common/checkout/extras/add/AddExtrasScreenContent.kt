/*
 * Lays out the add-extras checkout screen as a padded full-size column: a header given the number
 * of selected variants, a divider, then a scrolling list with one SelectableExtraCard per
 * available product, followed by a spacer and a footer. All selection data comes in through
 * parameters. The function reads selectedVariants and availableProducts and forwards user actions
 * to the caller's callbacks. The only state it writes is selectedProductState, which it sets just
 * before the shared bottom sheet is shown. continueAction is passed to every card and to the
 * footer, so either can trigger it with a variant.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components.SelectableExtraCard
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun AddExtrasScreenContent(
    paddingValues: PaddingValues,
    selectedVariants: List<ProductVariant>,
    availableProducts: List<Product>,
    onSelectionChange: (Product, ProductVariant, Boolean, Int) -> Unit,
    continueAction: (ProductVariant) -> Unit,
    scope: CoroutineScope,
    selectedProductState: MutableState<Product?>,
    bottomSheetState: ModalBottomSheetState,
    onSkipClick: () -> Unit,
    nextConfigurable: ProductVariant?,
    addToBookingAction: (List<ProductVariant>) -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues)
    ) {
        Header(selectedVariants.size)
        GreyDivider()

        LazyColumn(
            modifier = Modifier
                .background(color = colorResource(id = R.color.neutralF8F9FB))
                .weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            contentPadding = PaddingValues(top = 8.dp)
        ) {
            items(
                items = availableProducts
            ) { product ->

                // Shows the product's additional info in the bottom sheet
                val onAdditionalInfoIconClick: () -> Unit = {
                    scope.launch {
                        // The product is stored before show() so the sheet already has it when it
                        // opens; show() suspends, which is why this runs inside scope.launch.
                        selectedProductState.value = product
                        bottomSheetState.show()
                    }
                }

                // Selected variants that belong to this product
                val selectedProductVariants = selectedVariants.filter {
                    // A selected variant is kept when both its productId and key match some
                    // variant of this product. For example, a selected variant with productId 7
                    // and key k goes to the card whose variants include that same pair.
                    product.variants.any { variant ->
                        it.productId == variant.productId && it.key == variant.key
                    }
                }

                SelectableExtraCard(
                    product = product,
                    selectedVariants = selectedProductVariants,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    onSelectionChange = onSelectionChange,
                    onAdditionalInfoIconClick = if (product.additionalInfo == null) {
                        // Products without additionalInfo get null instead of the handler.
                        null
                    } else {
                        onAdditionalInfoIconClick
                    },
                    onContinueClick = continueAction,
                )
            }
            // The spacer and footer are the list's last items, so they scroll in after all the
            // cards.
            item { AddExtrasSpacer(verticalPadding = 8.dp) }
            item {
                AddExtrasFooter(
                    selectedVariants = selectedVariants,
                    onSkipClick = onSkipClick,
                    nextConfigurableVariant = nextConfigurable,
                    onContinueClick = continueAction,
                    onAddExtrasClick = addToBookingAction
                )
            }
        }
    }
}
