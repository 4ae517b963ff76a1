/*
 * The public AddExtrasScreen reads the selected variants and the Uber quote expiry from the view
 * model. It works out the first configurable variant still waiting for setup and passes everything
 * as plain values and lambdas to a private stateless overload. That overload owns a modal bottom
 * sheet and a remembered ProductState, and the body sets that state to a product before it shows
 * the sheet. The body stacks three parts: a header with the selection count and an optional
 * countdown, a lazy list of product cards that each get only their own selections, and a button
 * row. The row's main action is either add to booking or continue, depending on whether a
 * configurable variant is pending.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.AddExtrasViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components.SelectableExtraCard
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.ProductAdditionalInfoDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.ui.compose.YpsBottomSheet
import com.welrivex.yourparkingspace.ui.compose.dividers.GreyDivider
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsBottomSheetLayout
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.text.montBold
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold
import com.welrivex.yourparkingspace.ui.extension.toTabularNumeral
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stateful entry point that turns view model flows and methods into the values and callbacks the
 * private overload takes. Calling collectAsState with no initial value means selectedVariantsFlow
 * is a StateFlow.
 */
@Composable
fun AddExtrasScreen(
    viewModel: AddExtrasViewModel,
    availableProducts: List<Product>,
    showSkip: Boolean = true,
    continueAction: (ProductVariant) -> Unit,
    addToBookingAction: (List<ProductVariant>, UberQuoteExpiryParams?) -> Unit,
    onBackButtonClick: () -> Unit
) {
    // Collect the flows
    val variants by viewModel.selectedVariantsFlow.collectAsState()

    // First selected variant that is configurable and doesn't offer an edit option yet
    val pendingConfigurableVariant = variants.firstOrNull { it.productConfigurable && !it.showEditOption() }
    
    // Holds null until the flow first emits, so until then the header shows no timer and skip or
    // add to booking pass null expiry params.
    val uberQuoteExpiry by viewModel.uberQuoteExpiryFlow.collectAsState(initial = null)

    // When showSkip is false, onSkip is null and the button row leaves out the skip button. Skip
    // reports an empty list with the current expiry. Continue stores the variant as pending in the
    // view model before continueAction runs, so the view model already holds it by the time the
    // caller acts.
    AddExtrasScreen(
        availableProducts = availableProducts,
        selectedVariants = variants,
        uberQuoteExpiryParams = uberQuoteExpiry,
        updateSelection = { product, variant, inCart, quantity -> 
            viewModel.setVariantSelectedState(product, variant, inCart, quantity)
        },
        onSkip = if (showSkip) { { addToBookingAction(listOf(), uberQuoteExpiry) } } else null,
        configurableVariant = pendingConfigurableVariant,
        onContinue = { variant -> 
            viewModel.setPendingVariant(variant)
            continueAction(variant) 
        },
        onAddToBooking = { addToBookingAction(it, uberQuoteExpiry) },
        onBackClick = onBackButtonClick,
        trackLinkClicked = viewModel::logOutboundLinkClickEvent,
        onQuoteExpired = viewModel::onQuoteExpired
    )
}

/**
 * Stateless overload that reads nothing from the view model, so it depends only on its arguments
 * and callbacks.
 */
@Composable
private fun AddExtrasScreen(
    availableProducts: List<Product>,
    selectedVariants: List<ProductVariant>,
    uberQuoteExpiryParams: UberQuoteExpiryParams?,
    updateSelection: (
        product: Product,
        variant: ProductVariant,
        inCart: Boolean,
        quantity: Int?
    ) -> Unit,
    onSkip: (() -> Unit)? = null,
    configurableVariant: ProductVariant? = null,
    onContinue: (ProductVariant) -> Unit,
    onAddToBooking: (List<ProductVariant>) -> Unit,
    onBackClick: () -> Unit,
    trackLinkClicked: (String) -> Unit,
    onQuoteExpired: () -> Unit
) {
    // Scope tied to this composition, used to launch the sheet's suspending show and hide calls;
    // the jobs are cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Selects what the sheet renders. It starts as null, which gives an empty sheet, and is only
    // ever replaced, never cleared, so the last product stays after the sheet hides. A plain
    // remember does not survive configuration changes.
    var bookingState by remember {
        mutableStateOf<ProductState?>(null)
    }

    // With skipHalfExpanded set, the sheet moves straight between Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    YpsBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            when (val state = bookingState) {
                is ProductState.ProductSelectedState -> {
                    // Falls back to white when the product has no style, no background colour, or
                    // the conversion gives null.
                    val backgroundColour = state.product.style?.backgroundColor?.toColor()
                        ?: Color.White
                    // hide suspends while the sheet animates, so dismissal is launched in the
                    // remembered scope rather than called inline.
                    YpsBottomSheet(
                        onDismiss = { coroutineScope.launch { sheetState.hide() } }
                    ) {
                        Box(modifier = Modifier.background(backgroundColour)) {
                            ProductAdditionalInfoDialog(product = state.product)
                        }
                    }
                }
                else -> Unit
            }
        },
        content = {
            YpsScaffold(
                title = stringResource(Strings.addExtrasTitle),
                onBackClick = onBackClick
            ) { paddingValues ->
                // The body gets the state setter along with sheetState, so it chooses the
                // sheet content before revealing the sheet.
                ExtrasSheetBody(
                    paddingValues = paddingValues,
                    selectedVariants = selectedVariants,
                    uberQuoteExpiryParams = uberQuoteExpiryParams,
                    onBackClick = onBackClick,
                    onQuoteExpired = onQuoteExpired,
                    coroutineScope = coroutineScope,
                    onProductStateChange = { bookingState = it },
                    sheetState = sheetState,
                    availableProducts = availableProducts,
                    updateSelection = updateSelection,
                    onContinue = onContinue,
                    onSkip = onSkip,
                    configurableVariant = configurableVariant,
                    onAddToBooking = onAddToBooking
                )
            }
        },
    )
}

/**
 * Shows the selected count as a number inside a green-bordered box, followed by a pluralised
 * label.
 */
@Composable
private fun ExtrasCount(
    selectedVariantCount: Int,
    modifier: Modifier = Modifier
) {
    // The count box grows with the user's font scale
    val fontScale = LocalDensity.current.fontScale
    // Padding and corner radius scale together with the font: at a font scale of 1.5 they become
    // 18dp and 15dp.
    val horizontalPadding = 12.dp * fontScale
    val borderRadius = RoundedCornerShape(10.dp * fontScale)
    val extrasCountTextStyle =
        soleilBold.copy(color = colorResource(R.color.primary101921), fontSize = 15.sp).toTabularNumeral()
    val extrasTextStyle = montBold.copy(color = colorResource(R.color.primary101921), fontSize = 13.sp)

    Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .border(1.dp, colorResource(R.color.primary1DA970), borderRadius)
        ) {
            // When the count changes, for example from 2 to 3, the old number fades out while the
            // new one fades in. The label only names the animation for tooling.
            AnimatedContent(
                targetState = selectedVariantCount,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "ExtrasCount"
            ) {
                Text(
                    it.toString(),
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    style = extrasCountTextStyle
                )
            }
        }
        // The count only picks the plural form here; the number itself is drawn in the box, not
        // passed as a format argument.
        Text(
            pluralStringResource(Plurals.extrasCount, selectedVariantCount),
            style = extrasTextStyle,
            modifier = Modifier.padding(start = 4.dp)
        )
    }
}

/**
 * White header block with the title, then a row holding the count and, when expiry params exist, a
 * countdown.
 */
@Composable
private fun Header(
    selectedVariantCount: Int,
    uberQuoteExpiryParams: UberQuoteExpiryParams?,
    onBackClick: () -> Unit,
    onQuoteExpired: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        HeaderText()
        Row(verticalAlignment = Alignment.CenterVertically) {
            ExtrasCount(selectedVariantCount)
            // The weighted spacer pushes the timer to the row's end. The timer calls
            // onQuoteExpired when it finishes.
            uberQuoteExpiryParams?.let {
                Spacer(modifier = Modifier.weight(1f))
                YpsCountDownTimer(
                    modifier = Modifier.padding(end = 16.dp),
                    expiry = it.fareExpiryTime,
                    warningThreshold = it.timerShowWarningThreshold,
                    expiringThreshold = it.timerShowExpiringThreshold,
                    onFinished = onQuoteExpired
                )
            }
        }
    }
}

@Composable
private fun HeaderText() {
    val toolbarTextStyle = montBold
    val toolbarTitle = stringResource(Strings.addExtrasHeader)
    Text(
        text = toolbarTitle,
        style = toolbarTextStyle,
        color = colorResource(R.color.primary101921),
        fontSize = 16.sp
    )
}

/**
 * Skip takes 0.3 of the weight and the main button 0.7. Without skip, the main button is the only
 * weighted child and fills the whole row.
 */
@Composable
private fun NavigationButtons(
    hasSelections: Boolean,
    onSkip: (() -> Unit)? = null,
    onAddToBooking: () -> Unit,
    continueVariant: ProductVariant?,
    onContinue: (ProductVariant) -> Unit
) {
    val buttonRowModifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(
            horizontal = 20.dp,
            vertical = 24.dp
        )

    Row(
        modifier = buttonRowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (onSkip != null) {
            SkipButton(Modifier.weight(0.3f), onSkip)
            Spacer(modifier = Modifier.width(12.dp))
        }
        // A pending configurable variant swaps add to booking for continue. Continue is always
        // enabled and passes that variant.
        if (continueVariant == null) {
            AddToBookingButton(
                modifier = Modifier.weight(0.7f),
                enabled = hasSelections,
                onClick = onAddToBooking
            )
        } else {
            ContinueButton(Modifier.weight(0.7f)) { onContinue(continueVariant) }
        }
    }
}

/**
 * Outlined button that is always clickable, whatever the selection state.
 */
@Composable
private fun SkipButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(46.dp)
            .background(Color.White)
            .border(1.dp, colorResource(R.color.neutral8AA4B3))
            .clickable(onClick = onClick)
    ) {
        SkipText(Modifier.align(Alignment.Center))
    }
}

@Composable
private fun SkipText(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(Strings.skip),
        color = colorResource(R.color.neutral4A697C),
        modifier = modifier,
        fontSize = 15.sp,
        style = montBold
    )
}

@Composable
private fun AddToBookingButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    GreenButton(modifier, enabled, Strings.addToBooking, onClick)
}

@Composable
private fun ContinueButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    GreenButton(modifier, true, Strings.continueButton, onClick)
}

/**
 * text is a string resource id. When disabled, the fill drops to half alpha and clicks are
 * ignored, but the label and arrow stay fully white.
 */
@Composable
private fun GreenButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    text: Int,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(46.dp)
            .background(
                colorResource(R.color.primary2DC98A).copy(alpha = if (enabled) 1f else 0.5f)
            )
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(text),
                color = Color.White,
                fontSize = 15.sp,
                style = montBold
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

/**
 * Header, the product cards and the navigation buttons. An info icon click puts the product in
 * the sheet state before the sheet is shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ExtrasSheetBody(
    paddingValues: PaddingValues,
    selectedVariants: List<ProductVariant>,
    uberQuoteExpiryParams: UberQuoteExpiryParams?,
    onBackClick: () -> Unit,
    onQuoteExpired: () -> Unit,
    coroutineScope: CoroutineScope,
    onProductStateChange: (ProductState) -> Unit,
    sheetState: ModalBottomSheetState,
    availableProducts: List<Product>,
    updateSelection: (Product, ProductVariant, Boolean, Int?) -> Unit,
    onContinue: (ProductVariant) -> Unit,
    onSkip: (() -> Unit)?,
    configurableVariant: ProductVariant?,
    onAddToBooking: (List<ProductVariant>) -> Unit
) {
    // Fills the screen inside the scaffold padding. The header and divider stay fixed while the
    // weighted LazyColumn takes the rest of the height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        Header(selectedVariants.size, uberQuoteExpiryParams, onBackClick, onQuoteExpired)
        GreyDivider()
        LazyColumn(
            modifier = Modifier
                .background(color = colorResource(R.color.neutralF8F9FB))
                .weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            contentPadding = PaddingValues(top = 8.dp)
        ) {
            // This filter runs for each product item against the whole selection. For example, if
            // a product has variants with keys A and B and the selection holds its B, only B
            // reaches that card.
            items(items = availableProducts) { product ->
                // A selected variant belongs to this product when both productId and key match.
                val selectedProductVariants = selectedVariants.filter { selected ->
                    product.variants.any { selected.productId == it.productId && selected.key == it.key }
                }
                SelectableExtraCard(
                    product = product,
                    selectedVariants = selectedProductVariants,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    onSelectionChange = updateSelection,
                    onAdditionalInfoIconClick = if (product.additionalInfo == null) null else {
                        {
                            // Both steps run in one coroutine, so the state is set before show
                            // starts animating; show suspends until the sheet settles.
                            coroutineScope.launch {
                                onProductStateChange(ProductState.ProductSelectedState(product))
                                sheetState.show()
                            }
                        }
                    },
                    onEditConfiguration = onContinue
                )
            }
            // Gap between the last card and the buttons, which scroll with the list rather than
            // staying pinned.
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item {
                // hasSelections and the add to booking payload use the full selection list, so
                // every selected variant across all products is sent.
                NavigationButtons(
                    hasSelections = selectedVariants.isNotEmpty(),
                    onSkip = onSkip,
                    onAddToBooking = { onAddToBooking(selectedVariants) },
                    continueVariant = configurableVariant,
                    onContinue = onContinue
                )
            }
        }
    }
}
