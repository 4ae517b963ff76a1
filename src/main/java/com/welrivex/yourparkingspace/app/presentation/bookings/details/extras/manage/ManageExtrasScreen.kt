/*
 * Shows a booking's purchased extras as a scrolling list. A public composable collects the view
 * model's product, availability and loading flows and hands plain values and callbacks to a
 * private stateless overload. That overload lays out a header, one card per purchased variant (a
 * ride card for Uber data, a generic card otherwise), help text and, if any products can still be
 * added, an add-extras button, with a loading indicator when asked. Card actions for calling,
 * cancelling and editing go straight back to the view model, and two previews feed mock variants
 * to the stateless overload.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R as CommonR
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.composables.PurchasedProductCard
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage.composables.PurchasedUberRideCard
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.mockData.MockPurchasedProductVariantFull
import com.welrivex.yourparkingspace.mockData.MockPurchasedProductVariantsFull
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.buttons.YpsButton
import com.welrivex.yourparkingspace.ui.compose.dividers.GreenDivider
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.text.montBold

import java.text.NumberFormat
import java.util.Date
import java.util.Locale

@Composable
fun ManageExtrasScreen(
    viewModel: ManageExtrasViewModel,
    spaceTitle: String,
    locale: Locale,
    onBackClick: () -> Unit,
    onAddExtrasButtonClick: (List<Product>) -> Unit,
) {
    // The first two flows are read without an initial value, so Compose requires them to be
    // StateFlows; the loading flow is given false as its start value until it emits.
    val purchasedProductVariants by viewModel.purchasedProductVariantsFlow.collectAsState()
    val availableProducts by viewModel.availableProductsFlow.collectAsState()
    val loading by viewModel.debouncedLoading.collectAsState(false)
    // The success text is resolved here because stringResource needs a composable context, and the
    // view model then receives finished text with each cancel request.
    val cancellationSuccessMessage = stringResource(id = R.string.purchased_extra_cancel_success_message)

    // Passes an add-extras flag that is true only when the available products list is not empty.
    ManageExtrasScreen(
        spaceTitle = spaceTitle,
        locale = locale,
        purchasedProductVariants = purchasedProductVariants,
        showAddExtras = availableProducts.isNotEmpty(),
        showLoading = loading,
        onBackClick = onBackClick,
        onAddExtrasButtonClick = remember(onAddExtrasButtonClick, availableProducts) {
            { onAddExtrasButtonClick(availableProducts) }
        },
        onCallDriver = viewModel::handleCallDriver,
        onCancelExtraClick = { variantId, message ->
            viewModel.showConfirmCancelMessage(variantId, message, cancellationSuccessMessage)
        },
        onEditExtraClick = viewModel::onEditExtraButtonClick,
    )
}

/**
 * Stateless version used by the wrapper and the previews; editing defaults to a no-op and loading
 * to hidden, so the previews omit both.
 */
@Composable
private fun ManageExtrasScreen(
    spaceTitle: String,
    locale: Locale,
    purchasedProductVariants: List<PurchasedProductVariantFull>,
    showAddExtras: Boolean,
    showLoading: Boolean = false,
    onBackClick: () -> Unit,
    onAddExtrasButtonClick: () -> Unit,
    onCallDriver: (String, String?, String, Boolean) -> Unit,
    onCancelExtraClick: (Int, String) -> Unit,
    onEditExtraClick: (Int) -> Unit = {},
) {
    // The formatter follows the given locale, so under Locale.UK, as in the previews, a price of
    // 5.5 prints as £5.50.
    val currencyFormatter = NumberFormat.getCurrencyInstance(locale)

    YpsScaffold(
        title = stringResource(id = R.string.purchased_extras_label),
        onBackClick = onBackClick
    ) { parentPaddingValues ->
        LazyColumn(
            modifier = Modifier
                .background(colorResource(CommonR.color.white))
                .fillMaxSize()
                .padding(parentPaddingValues),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Header, divider and spacer form a single lazy item, so they scroll together as one
            // block.
            item {
                ManageExtrasHeader(
                    spaceTitle = spaceTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(CommonR.color.neutralF8F9FB))
                        .padding(
                            horizontal = 20.dp,
                            vertical = 22.dp,
                        )
                )

                GreyDivider()

                Spacer(modifier = Modifier.height(8.dp))
            }

            // The index is ignored; each variant yields exactly one card.
            itemsIndexed(
                items = purchasedProductVariants,
            ) { _, productVariant ->
                val price = currencyFormatter.format(productVariant.price)

                val productData = productVariant.productData

                // The type check smart-casts productData, which lets the ride card and the call
                // lambda read its driver, phone number and completion state.
                if (productData is PurchasedProductData.PurchasedUberProductData) {
                    // The call action passes the purchased product id rather than the variant id,
                    // the driver's phone (null when there is no driver), the ride's own phone
                    // number and whether the ride is completed.
                    PurchasedUberRideCard(
                        modifier = Modifier.padding(
                            horizontal = 20.dp,
                            vertical = 8.dp,
                        ),
                        uberPurchasedVariantId = productVariant.id,
                        purchasedUberProductData = productData,
                        priceText = price,
                        cancellable = productVariant.cancelable,
                        locale = locale,
                        productLinks = productVariant.links,
                        refundedAt = productVariant.refundedAt,
                        onCallDriver = {
                            onCallDriver(
                                productVariant.purchasedProductId,
                                productData.driver?.phoneNumber,
                                productData.phoneNumber,
                                productData.isCompleted(),
                            )
                        },
                        onCancelExtraClick = onCancelExtraClick,
                    )

                    // Returns only from this item's lambda, so an Uber variant never also gets the
                    // generic card below.
                    return@itemsIndexed
                }

                // The generic card also gets the editable flag and the edit callback, which the
                // ride card does not take.
                PurchasedProductCard(
                    modifier = Modifier.padding(
                        horizontal = 20.dp,
                        vertical = 8.dp
                    ),
                    purchasedVariantId = productVariant.id,
                    priceText = price,
                    variantName = productVariant.name,
                    cancellable = productVariant.cancelable,
                    productLinks = productVariant.links,
                    refundedAt = productVariant.refundedAt,
                    locale = locale,
                    onCancelExtraClick = onCancelExtraClick,
                    editable = productVariant.editable,
                    onEditExtraClick = onEditExtraClick,
                )
            }

            // Help text comes after all purchased cards and before the optional add button.
            item {
                Column {
                    GreyDivider()

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        text = stringResource(id = R.string.manage_extras_need_more_info_text_part_one),
                        color = colorResource(CommonR.color.primary101921),
                        fontSize = 13.sp,
                        fontFamily = soleilFamily,
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // Places the second help line and the underlined booking text on one row, so
                    // the underlined text directly follows part two.
                    Row(
                        modifier = Modifier.padding(horizontal = 20.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.manage_extras_need_more_info_text_part_two),
                            color = colorResource(CommonR.color.primary101921),
                            fontSize = 13.sp,
                            fontFamily = soleilFamily,
                        )

                        Text(
                            text = stringResource(id = R.string.manage_extras_manage_booking_link),
                            color = colorResource(CommonR.color.primary101921),
                            fontSize = 13.sp,
                            fontFamily = soleilFamily,
                            textDecoration = TextDecoration.Underline,
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                }
            }

            // Adds the divider and button item only when the wrapper found products available to
            // add.
            if (showAddExtras) {
                item {
                    GreenDivider()

                    YpsButton(
                        text = stringResource(id = R.string.booking_detail_add_extras_button_label),
                        modifier = Modifier.padding(20.dp),
                        textColor = colorResource(id = CommonR.color.white),
                        backgroundColor = colorResource(CommonR.color.primary2DC98A),
                        onClick = onAddExtrasButtonClick
                    )
                }
            }
        }

        // Emitted after the list inside the scaffold content and only while the loading flag is
        // true.
        if (showLoading) {
            LoadingComposable(
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Stacks the space title over the fixed header text using the caller's background and padding.
 */
@Composable
private fun ManageExtrasHeader(
    spaceTitle: String,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        SpaceTitle(spaceTitle)

        Spacer(modifier = Modifier.height(10.dp))

        // Called with no arguments, so Kotlin picks the parameterless overload below, not this
        // one, and there is no recursion.
        ManageExtrasHeader()
    }
}

/**
 * Shows the booking's space title in bold at 16 sp.
 */
@Composable
private fun SpaceTitle(spaceTitle: String) {
    Text(
        text = spaceTitle,
        color = colorResource(CommonR.color.primary101921),
        fontSize = 16.sp,
        style = montBold,
    )
}

/**
 * Overload with no parameters that shows only the fixed purchased-extras description.
 */
@Composable
private fun ManageExtrasHeader() {
    Text(
        text = stringResource(id = R.string.purchased_extras_header_text),
        color = colorResource(CommonR.color.primary101921),
        fontSize = 13.sp,
        fontFamily = soleilFamily,
    )
}

/**
 * Preview with three mock variants and the add-extras button shown.
 */
@Preview
@Composable
fun ManageExtrasScreenPreview() {
    ManageExtrasScreen(
        spaceTitle = "Test Title",
        locale = Locale.UK,
        purchasedProductVariants = MockPurchasedProductVariantsFull(3),
        showAddExtras = true,
        onBackClick = {},
        onAddExtrasButtonClick = {},
        onCallDriver = { _, _, _, _ -> },
        onCancelExtraClick = { _, _ -> },
    )
}

/**
 * Gives the one mock variant the current time as its refund date so the refunded state of a card
 * shows.
 */
@Preview
@Composable
fun ManageExtrasScreenRefundedPreview() {
    ManageExtrasScreen(
        spaceTitle = "Test Title",
        locale = Locale.UK,
        purchasedProductVariants = listOf(
            MockPurchasedProductVariantFull(
                refundedAt = Date()
            )
        ),
        showAddExtras = true,
        onBackClick = {},
        onAddExtrasButtonClick = {},
        onCallDriver = { _, _, _, _ -> },
        onCancelExtraClick = { _, _ -> },
    )
}
