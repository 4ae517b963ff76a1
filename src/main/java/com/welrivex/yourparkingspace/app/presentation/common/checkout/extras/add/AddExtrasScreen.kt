/*
 * Builds the checkout step where the user picks extra product variants for a booking, then either
 * goes on to configure one or adds the chosen extras. The public AddExtrasScreen reads the
 * selected variants from the view model and finds the first one that still needs configuration. It
 * then passes plain values and callbacks to a private overload that takes no view model, which the
 * preview also uses. That overload wraps a scaffold in a modal bottom sheet. The sheet's product,
 * its state and a shared coroutine scope are passed down so the list content can open the sheet
 * for a product. NavigationButtons shows Continue while a configurable variant is still
 * incomplete, and Add to booking once none is.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.mockData.MockProductVariants
import com.welrivex.yourparkingspace.mockData.MockProducts
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsBottomSheetLayout
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold
import com.welrivex.yourparkingspace.ui.extension.toTabularNumeral

import kotlinx.coroutines.launch

@Composable
fun AddExtrasScreen(
    viewModel: AddExtrasViewModel,
    availableProducts: List<Product>,
    showSkipButton: Boolean = true,
    continueAction: (productVariant: ProductVariant) -> Unit,
    addToBookingAction: (List<ProductVariant>) -> Unit,
    onBackButtonClick: () -> Unit
) {
    // collectAsState recomposes this screen each time the view model emits a new selection list.
    val selectedVariants = viewModel.selectedVariants.collectAsState().value
    // The first selected variant that is configurable and not complete. The "!= true" check also
    // treats a null configuration as incomplete. Example: with A (configurable, complete) and B
    // (configurable, configuration null) selected, B is chosen.
    val nextConfigurable: ProductVariant? = selectedVariants.find {
        it.productConfigurable && it.productConfiguration?.isComplete() != true
    }
    // Skipping adds an empty list to the booking. When showSkipButton is false the action is null,
    // and NavigationButtons then leaves out the Skip button.
    val skipAction = if (showSkipButton) {{
        addToBookingAction(emptyList())
    }} else null

    // The continue callback first records the variant in the view model as the one being
    // configured, and only then calls the caller's continueAction.
    AddExtrasScreen(
        availableProducts = availableProducts,
        selectedVariants = selectedVariants,
        onSelectionChange = viewModel::setVariantSelectedState,
        onSkipClick = skipAction,
        nextConfigurable = nextConfigurable,
        continueAction = { variant ->
            viewModel.setProductVariantBeingConfigured(variant)
            continueAction(variant)
        },
        addToBookingAction = addToBookingAction,
        onBackButtonClick = onBackButtonClick,
    )
}

/**
 * Takes state only as parameters, so it can be shown with plain lists, as the preview does.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AddExtrasScreen(
    availableProducts: List<Product>,
    selectedVariants: List<ProductVariant>,
    onSelectionChange: (product: Product, variant: ProductVariant, selected: Boolean, quantity: Int?) -> Unit,
    onSkipClick: (() -> Unit)? = null,
    nextConfigurable: ProductVariant? = null,
    continueAction: (productVariant: ProductVariant) -> Unit,
    addToBookingAction: (List<ProductVariant>) -> Unit,
    onBackButtonClick: () -> Unit
) {
    // skipHalfExpanded makes the sheet move straight between Hidden and Expanded, with no
    // half-open stop.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // One scope serves the sheet's dismiss here and is passed down with the sheet state, because
    // showing or hiding the sheet means calling suspend functions.
    val scope = rememberCoroutineScope()
    // The product shown in the sheet. While it is null the sheet has no content.
    val bottomSheetProduct: MutableState<Product?> = remember { mutableStateOf(null) }

    // Dismiss launches hide() in the shared scope because hide() suspends until its animation
    // ends.
    YpsBottomSheetLayout(
        bottomSheetState = bottomSheetState,
        bottomSheetContent = {
            bottomSheetProduct.value?.let { product ->
                YpsBottomSheet(
                    dismiss = {
                        scope.launch { bottomSheetState.hide() }
                    },
                    content = {
                        addExtrasSheetContent(product)
                    },
                )
            }
        },
        content = {
            YpsScaffold(
                navBarTitle = stringResource(id = R.string.add_extras_toolbar_title),
                backButtonOnClick = onBackButtonClick,
                content = {
                    addExtrasScaffoldContent(
                        selectedVariants = selectedVariants,
                        availableProducts = availableProducts,
                        onSelectionChange = onSelectionChange,
                        continueAction = continueAction,
                        scope = scope,
                        bottomSheetProduct = bottomSheetProduct,
                        bottomSheetState = bottomSheetState,
                        onSkipClick = onSkipClick,
                        nextConfigurable = nextConfigurable,
                        addToBookingAction = addToBookingAction,
                    )
                },
            )
        }
    )
}

/**
 * Shows the extras count in a bordered badge, followed by a plural label. The number cross-fades
 * whenever the count changes.
 */
@OptIn(ExperimentalAnimationApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun ExtrasCount(
    numberOfExtras: Int,
    modifier: Modifier = Modifier,
) {
    // Number currently shown; set to numberOfExtras after each composition
    val lastNumberOfExtras: MutableState<Int> = remember { mutableStateOf(0) }

    val density = LocalDensity.current
    // Padding and corner radius scale with the user's font scale so the badge grows with its text.
    // For example, a font scale of 1.3 gives 15.6.dp of horizontal padding and a 13.dp radius.
    val numberHorizontalPadding = 12.dp * density.fontScale
    val numberShape = RoundedCornerShape(10.dp * density.fontScale)

    val numberStyle = soleilBold.copy(
        color = colorResource(id = R.color.primary101921),
        fontSize = 15.sp,
    ).toTabularNumeral()
    val labelStyle = montBold.copy(
        color = colorResource(id = R.color.primary101921),
        fontSize = 13.sp,
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.border(
                width = 1.dp,
                color = colorResource(id = R.color.primary1DA970),
                shape = numberShape
            ),
            contentAlignment = Alignment.Center
        ) {
            // The target is the remembered value, not the parameter, and the write at the end of
            // this function updates it. When it changes from 2 to 3, the "2" fades out while the
            // "3" fades in.
            AnimatedContent(
                targetState = lastNumberOfExtras.value,
                transitionSpec = {
                    fadeIn() with fadeOut()
                }
            ) { targetNumberOfExtras ->
                Text(
                    text = targetNumberOfExtras.toString(),
                    modifier = Modifier.padding(
                        horizontal = numberHorizontalPadding
                    ),
                    style = numberStyle
                )
            }
        }
        // The plural form follows numberOfExtras directly, so a count of 1 picks the singular
        // entry of number_of_extras.
        Text(
            text = pluralStringResource(R.plurals.number_of_extras, numberOfExtras),
            modifier = Modifier.padding(start = 4.dp),
            style = labelStyle
        )
    }

    lastNumberOfExtras.value = numberOfExtras
}

/**
 * A 46.dp green bar with a label and a right arrow. When it is disabled, the background drops to
 * half alpha and clickable ignores taps, so onClick cannot fire.
 */
@Composable
private fun GreenButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    @StringRes labelRes: Int,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(46.dp)
            .background(
                color = colorResource(R.color.primary2DC98A)
                    .copy(alpha = if (enabled) 1f else .5f)
            )
            .clickable(
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = labelRes),
                color = Color.White,
                fontSize = 15.sp,
                style = montBold
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = Color.White,
            )
        }
    }
}

/**
 * A white 46.dp bar with a 1.dp grey border and the skip label centred. It is always clickable.
 */
@Composable
private fun SkipButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(46.dp)
            .background(color = Color.White)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.neutral8AA4B3)
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        SkipText(modifier = Modifier.align(Alignment.Center))
    }
}

/**
 * A white, full-width block with the title above the animated extras count, 4.dp apart.
 */
@Composable
internal fun Header(numberOfExtras: Int) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        HeaderText()

        ExtrasCount(numberOfExtras = numberOfExtras)
    }
}

/**
 * A row holding an optional Skip button and a main button. The main button is Continue while
 * nextConfigurable is set, and Add to booking otherwise.
 */
@Composable
internal fun NavigationButtons(
    addToBookingEnabled: Boolean,
    onSkipClick: (() -> Unit)? = null,
    onAddToBookingClick: () -> Unit,
    nextConfigurable: ProductVariant?,
    continueAction: (ProductVariant) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 20.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Skip and the main button share the row 0.3 to 0.7. With no Skip button, the main button
        // is the only weighted child, so it takes the whole width.
        if (onSkipClick != null) {
            SkipButton(Modifier.weight(0.3f), onSkipClick)
            Spacer(modifier = Modifier.width(12.dp))
        }
        // addToBookingEnabled only affects Add to booking. Continue is always enabled and passes
        // the variant that still needs configuring.
        if (nextConfigurable == null) {
            AddToBookingButton(Modifier.weight(0.7f), addToBookingEnabled, onAddToBookingClick)
        } else {
            ContinueButton(Modifier.weight(0.7f)) {
                continueAction(nextConfigurable)
            }
        }
    }
}

@Composable
private fun HeaderText() {
    Text(
        text = stringResource(id = R.string.add_extras_title),
        color = colorResource(id = R.color.primary101921),
        fontSize = 16.sp,
        style = montBold
    )
}

@Composable
private fun SkipText(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.add_extras_skip_label),
        modifier = modifier,
        color = colorResource(id = R.color.neutral4A697C),
        fontSize = 15.sp,
        style = montBold
    )
}

/**
 * A green button that is always enabled, labelled with continue_button_label.
 */
@Composable
private fun ContinueButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    GreenButton(
        modifier = modifier,
        enabled = true,
        labelRes = R.string.continue_button_label,
        onClick = onClick,
    )
}

/**
 * A green button whose enabled state comes from the caller, labelled with
 * add_extras_add_to_booking_label.
 */
@Composable
private fun AddToBookingButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    GreenButton(
        modifier = modifier,
        enabled = enabled,
        labelRes = R.string.add_extras_add_to_booking_label,
        onClick = onClick,
    )
}

/**
 * Previews two mock products sharing three mock variants, with the first and third variants
 * selected. A non-null onSkipClick makes the Skip button appear. nextConfigurable stays at its
 * null default, so the Add to booking button is shown.
 */
@Preview
@Composable
private fun AddExtrasPreview() {
    val productVariants = MockProductVariants(3)

    AddExtrasScreen(
        availableProducts = MockProducts(2, variants = productVariants),
        selectedVariants = productVariants.filterIndexed { i, _ -> i != 1 },
        onSelectionChange = { _, _, _, _ -> },
        onSkipClick = {},
        continueAction = {},
        addToBookingAction = {},
        onBackButtonClick = {},
    )
}
