/*
 * Shows the confirm-and-pay page for a booking's extras. The public composable turns three view
 * model flows (selected payment method, processing state and quote) into state and passes those
 * values to a private stateless overload that builds the layout. That layout puts a scrolling
 * header, price breakdown and optional Uber instructions card above a payment tray that stays at
 * the bottom. While processing, a full-size loading view is added to the scaffold content. Back,
 * payment-option and payment clicks go straight to the caller's callbacks.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm.UberInstructionsCard
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.PaymentTray
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CheckoutSpaceHeader
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PriceBreakdown
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold

import java.util.Locale

@Composable
fun ConfirmAndPayExtrasScreen(
    viewModel: ConfirmAndPayExtrasViewModel,
    spaceTitle: String,
    quote: BookingQuote,
    locale: Locale,
    useIndentedStyleConvenienceFee: Boolean,
    onBackButtonClick: () -> Unit,
    showPaymentOptions: () -> Unit,
    onAddPaymentMethodClick: () -> Unit,
    onPaymentButtonClick: (PaymentMethod) -> Unit
) {
    // Null until the flow first emits, so the tray first receives no selected method unless the
    // quote forces NoPayment.
    val selectedPaymentMethod by viewModel.selectedPaymentMethodFlow.collectAsState(null)
    // Starting at true means the loading view is shown from the first frame until processingFlow
    // emits false.
    val loading by viewModel.processingFlow.collectAsState(true)
    // The view model's quote changes when expired Uber rides are removed; the given quote shows
    // until it emits.
    val currentQuote by viewModel.quoteFlow.collectAsState(quote)

    // This resolves to the private overload because it passes loading and method, which the public
    // signature does not have.
    ConfirmAndPayExtrasScreen(
        spaceTitle = spaceTitle,
        quote = currentQuote,
        locale = locale,
        loading = loading,
        useIndentedStyleConvenienceFee = useIndentedStyleConvenienceFee,
        method = selectedPaymentMethod,
        onBackButtonClick = onBackButtonClick,
        showPaymentOptions = showPaymentOptions,
        onAddPaymentMethodClick = onAddPaymentMethodClick,
        onPaymentButtonClick = onPaymentButtonClick
    )
}

/**
 * Stateless: every value arrives as a parameter, so this layout changes only when the public
 * overload passes new values.
 */
@Composable
private fun ConfirmAndPayExtrasScreen(
    spaceTitle: String,
    quote: BookingQuote,
    locale: Locale,
    loading: Boolean,
    useIndentedStyleConvenienceFee: Boolean,
    method: PaymentMethod?,
    onBackButtonClick: () -> Unit,
    showPaymentOptions: () -> Unit,
    onAddPaymentMethodClick: () -> Unit,
    onPaymentButtonClick: (PaymentMethod) -> Unit
) {
    YpsScaffold(
        title = stringResource(id = R.string.confirm_and_pay_appbar_title),
        onBackClick = onBackButtonClick
    ) { scaffoldPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding)
        ) {
            // weight(1f) gives this scrolling column all the height the tray does not use, so only
            // the upper content scrolls and the tray stays fixed below it.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                CheckoutSpaceHeader(
                    title = spaceTitle
                )

                Divider()

                Spacer(Modifier.height(16.dp))

                // The same 20.dp is also used as the height of the spacers above and below the
                // Uber card.
                val horizontalPaddingDp = 20.dp

                PriceBreakdown(
                    quote = quote,
                    modifier = Modifier.padding(
                        horizontal = horizontalPaddingDp,
                        vertical = 0.dp
                    ),
                    useIndentedStyleConvenienceFee =  useIndentedStyleConvenienceFee
                )

                // Variants without a configuration are dropped, and if several Uber ride
                // configurations exist, only the first gets a card.
                val uberProduct = quote.selectedProductVariants.mapNotNull { it.productConfiguration }.filterIsInstance<ProductConfiguration.UberRideConfiguration>().firstOrNull()

                if (uberProduct != null) {
                    Spacer(Modifier.height(horizontalPaddingDp))

                    UberInstructionsCard(
                        rideConfig = uberProduct,
                        locale = locale,
                        modifier = Modifier.padding(horizontal = horizontalPaddingDp, vertical = 0.dp)
                    )

                    Spacer(Modifier.height(horizontalPaddingDp))
                }

            }

            // The payment callback is wrapped in remember keyed on onPaymentButtonClick, so the
            // tray gets the same lambda across recompositions until the caller passes a new
            // callback. For example, a loaded total of 0.0 makes the tray show NoPayment, but
            // while the total is still loading the selected method is passed even if the amount
            // reads 0.0.
            PaymentTray(
                price = quote.totalDue,
                priceLoading = quote.totalDueLoading,
                hasError = quote.errorMessage != null,
                // Nothing left to pay once the total has loaded and is zero or less
                method = if (quote.totalDueAmount <= 0.0 && !quote.totalDueLoading) PaymentMethod.NoPayment else method,
                showPaymentOptions = showPaymentOptions,
                onPaymentButtonClick = remember(onPaymentButtonClick) {
                    { paymentMethod: PaymentMethod ->
                        onPaymentButtonClick(paymentMethod)
                    }
                },
                onAddPaymentMethodClick = onAddPaymentMethodClick
            )
        }

        // Driven only by the processing flow. A quote whose total is still loading shows its own
        // state through priceLoading in the tray.
        if (loading)
            LoadingComposable(
                modifier = Modifier.fillMaxSize()
            )
    }
}
