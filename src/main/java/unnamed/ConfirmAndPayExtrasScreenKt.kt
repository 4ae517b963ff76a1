/*
 * Shows a confirm-and-pay step for booking extras, split into a stateful wrapper and a stateless
 * content composable. The wrapper collects the view model's flows for payment methods, the
 * selected method, processing state, the current quote and quote expiry, and passes plain values
 * down. The view model's selection and expiry handlers go down as callbacks. The content
 * composable wraps a scaffold in a modal bottom sheet. The scaffold holds a scrolling area with
 * quote details above a payment tray. The sheet opens only from the header's expiry click and
 * closes from its close or action button.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm.ConfirmAndPayExtrasViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Keeps the flow state here so the content composable below can be driven by plain values in
 * previews or tests.
 */
@Composable
fun ConfirmAndPayExtrasScreen(
    viewModel: ConfirmAndPayExtrasViewModel,
    spaceTitle: String,
    quote: BookingQuote,
    locale: Locale,
    showPromoCode: Boolean,
    onBackButtonClick: (List<ProductVariant>) -> Unit,
    onAddPaymentMethodClick: () -> Unit,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
) {
    // The processing flag starts as true until its flow emits, so the processing indicator shows
    // on first composition; the quote falls back to the passed-in argument.
    val paymentMethods by viewModel.paymentMethodsFlow.collectAsState(listOf())
    val selectedPaymentMethod by viewModel.selectedPaymentMethodFlow.collectAsState(null)
    val isProcessing by viewModel.processingFlow.collectAsState(true)
    val currentQuote by viewModel.quoteFlow.collectAsState(quote)
    val uberQuoteExpiryParams by viewModel.uberQuoteExpiryFlow.collectAsState(null)

    // Reads currentQuote when clicked, through the delegated state, so the reported variants come
    // from the latest quote emission rather than the initial argument.
    val onBackButtonClickWithCurrentQuoteProductVariants = {
        onBackButtonClick(currentQuote.selectedProductVariants)
    }

    ConfirmAndPayExtrasContent(
        spaceTitle = spaceTitle,
        quote = currentQuote,
        locale = locale,
        isProcessing = isProcessing,
        showPromoCode = showPromoCode,
        uberQuoteExpiryParams = uberQuoteExpiryParams,
        paymentMethods = paymentMethods,
        selectedPaymentMethod = selectedPaymentMethod,
        onBackButtonClick = onBackButtonClickWithCurrentQuoteProductVariants,
        onPaymentMethodSelected = viewModel::selectPaymentMethod,
        onAddPaymentMethodClick = onAddPaymentMethodClick,
        onPaymentButtonClick = onPaymentButtonClick,
        onQuoteExpired = viewModel::onQuoteExpired,
    )
}

/**
 * The modal sheet and its coroutine scope live here, so only this composable opens or hides the
 * sheet.
 */
@Composable
fun ConfirmAndPayExtrasContent(
    spaceTitle: String,
    quote: BookingQuote,
    locale: Locale,
    isProcessing: Boolean,
    showPromoCode: Boolean,
    uberQuoteExpiryParams: UberQuoteExpiryParams?,
    paymentMethods: List<PaymentMethod>,
    selectedPaymentMethod: PaymentMethod?,
    onBackButtonClick: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onAddPaymentMethodClick: () -> Unit,
    onPaymentButtonClick: (PaymentMethod) -> Unit,
    onQuoteExpired: () -> Unit,
) {
    // With half-expanded skipped, show() and hide() move the sheet straight between hidden and
    // fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // show() and hide() suspend, so click handlers launch them in this scope, which is cancelled
    // when the composable leaves composition.
    val scope = rememberCoroutineScope()

    YpsBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {
            SheetLayout(
                onClose = {
                    scope.launch { modalBottomSheetState.hide() }
                },
                color = Color.White,
            ) {
                // Without expiry params the sheet holds only its close control.
                if (uberQuoteExpiryParams != null) {
                    ExtrasActionButton(
                        onClick = {
                            scope.launch { modalBottomSheetState.hide() }
                        },
                    )
                }
            }
        },
        content = {
            ScreenScaffold(
                title = stringResource(R.string.confirm_and_pay_title),
                onBack = onBackButtonClick,
            ) { paddingValues ->
                Column(
                    modifier = Modifier.fillMaxWidth().padding(paddingValues),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // weight(1f) gives this column the height left after the payment tray, so only
                    // the details scroll and the tray stays at the bottom.
                    Column(
                        modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                    ) {

                        // Clicking the expiry info opens the bottom sheet, and the expiry callback
                        // is forwarded to the view model.
                        CheckoutSpaceHeader(
                            title = spaceTitle,
                            uberQuoteExpiryParams = uberQuoteExpiryParams,
                            onUberQuoteExpiryClick = { scope.launch { modalBottomSheetState.show() } },
                            onQuoteExpired = onQuoteExpired,
                        )

                        Divider()

                        Spacer(modifier = Modifier.height(16.dp))

                        PriceBreakdown(
                            bookingQuote = quote,
                            modifier = Modifier.padding(horizontal = 20.dp),
                            showPromoCode = showPromoCode,
                        )

                        // Skips variants without a configuration and takes the first Uber ride
                        // configuration. For example, with variants whose configurations are
                        // [none, other, Uber A, Uber B], the result is Uber A. If there is no
                        // match, the instructions card and its spacers are left out.
                        val uberRideConfiguration = quote.selectedProductVariants
                            .mapNotNull(ProductVariant::productConfiguration)
                            .firstNotNullOfOrNull { productConfiguration ->
                                productConfiguration as? ProductConfiguration.UberRideConfiguration
                            }

                        if (uberRideConfiguration != null) {
                            Spacer(modifier = Modifier.height(20.dp))

                            UberInstructionsCard(
                                productConfiguration = uberRideConfiguration,
                                locale = locale,
                                modifier = Modifier.padding(horizontal = 20.dp),
                            )

                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }

                    // Sits outside the scrolling column, so the tray stays visible however long
                    // the details are.
                    ScrollingPaymentTrayContent(
                        methods = paymentMethods,
                        // Nothing is due, so no payment method is needed
                        selectedMethod = if (quote.totalDueAmount <= 0.0 && !quote.totalDueLoading) {
                            // For example, a total of 0.0 that has finished loading forces
                            // NoPayment whatever the user picked. A total of 0.0 that is still
                            // loading keeps the user's selection.
                            PaymentMethod.NoPayment
                        } else {
                            // May be null when nothing has been chosen yet.
                            selectedPaymentMethod
                        },
                        canMenu = false,
                        isLoading = quote.totalDueLoading,
                        isError = quote.errorMessage != null,
                        addCard = true,
                        onMethodSelected = onPaymentMethodSelected,
                        onClickPay = remember(onPaymentButtonClick) {
                            { method: PaymentMethod? ->
                                if (method != null) {
                                    // A null method, such as no selection while an amount is due,
                                    // is dropped here. The lambda is remembered with
                                    // onPaymentButtonClick as its key, so the tray gets the same
                                    // instance across recompositions until that callback changes.
                                    onPaymentButtonClick.invoke(method)
                                }
                            }
                        },
                        onClickAddCard = onAddPaymentMethodClick,
                    )
                }

                // Shown while the view model reports processing, including on first composition
                // before the flow emits.
                if (isProcessing) {
                    ProcessingIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                }
            }
        },
    )
}
