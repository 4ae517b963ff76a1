/*
 * Renders the pre-book checkout step as a horizontal pager of up to two pages, built from the
 * optional short-term and long-term entries of the incoming data, each a pair of a tab and its
 * booking quote. The pager state is shared by the pager and, when both pages exist, by a tab strip
 * above it, so swipes and tab taps move the same position. Whichever page the pager settles on is
 * reported upward together with its quote. The many callbacks are passed through to the per-page
 * composables, and a few are wrapped to add the checkout tab or a fee flag for that page.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.longTerm.ExpressPreBookLongTerm
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.longTerm.PreBookLongTerm
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.shortTerm.PreBookShortTerm
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.ui.compose.FullHeightPageIndicator
import com.welrivex.yourparkingspace.ui.compose.PagerTabText

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Takes all state from the caller and sends every user action back out through callbacks; the only
 * state it keeps itself is the coroutine scope used to animate tab taps.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PreBook(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    data: CashlessTab.PreBook,
    vehicleState: VehicleState,
    promoCodeState: PromoCodeState,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError>,
    expressMarketingConsent: Boolean?,
    monthlyPlanEnabled: Boolean,
    onCurrentTabChange: (PreBookTab, BookingQuote?) -> Unit,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit,
    onTbcChange: (CheckoutTab, Boolean) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onConfirmVrn: (updatedVrn: String) -> Unit,
    onAddSession: () -> Unit,
    onDeleteSession: (position: Int) -> Unit,
    onShowTimePicker: (
        position: Int,
        maxEndMillis: Long,
        startMillis: Long,
        endMillis: Long,
        isStart: Boolean
    ) -> Unit,
    onShowStartDateSelection: (startDate: Long) -> Unit,
    onShowSeasonDurationSelectionDialog: (durationOptions: List<SeasonDurationOption>) -> Unit,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: (showFirstPaymentInfo: Boolean, showRetainerInfo: Boolean) -> Unit,
    onServiceFeeIconClick: (showArrangementFee: Boolean) -> Unit,
    onPriceGuaranteeClick: () -> Unit,
    showPromoCodeSelection: (codes: List<Voucher>) -> Unit,
    applyPromoCode: (code: String) -> Unit,
    clearExpressPromoCode: () -> Unit,
    onMarketingConsentChange: (consent: Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onMonthlyPlanClick: () -> Unit,
    onMonthlyPlanInfoClick: (type: LtPlanType) -> Unit,
    onArrangementFeeIconClick: () -> Unit
) {

    // Short-term comes before long-term, so page 0 is short-term when both are present, but it is
    // long-term when only that entry exists. A missing entry is dropped rather than kept as an
    // empty page.
    val pages = listOfNotNull(data.shortTerm, data.longTerm)
    val coroutineScope = rememberCoroutineScope()

    // Keyed on both the current page and the page list, so the caller is told again when the user
    // changes page and also when the data replaces the list. It indexes pages by the pager's
    // current page, so it relies on that page being within the list.
    LaunchedEffect(pagerState.currentPage, pages) {

        // The quote may be null and is passed on as it is, so the caller receives the tab and its
        // quote in a single call.
        val (currentPage, bookingQuote) = pages[pagerState.currentPage]

        onCurrentTabChange(currentPage, bookingQuote)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The tab strip and its divider appear only when both short-term and long-term pages
        // exist; with a single page the pager is shown on its own.
        if (pages.size > 1) {
            // Each tab's label comes from the title resource of the pair's tab, and it is
            // highlighted while the scroll position is nearest to that tab's index.
            FullHeightPageIndicator(pagerState, pages, modifier) { index, item ->

                PagerTabText(
                    isTabActive(pagerState, index),
                    stringResource(id = item.first.titleStringRes)
                ) {
                    // animateScrollToPage suspends, so it runs in the composition's remembered
                    // scope; the settled page then triggers the tab-change effect above.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                }
            }

            Divider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = colorResource(R.color.neutralCDD9E1)
            )
        }

        // Uses the same pager state as the tab strip, so a swipe here also updates the active tab.
        HorizontalPager(
            count = pages.size,
            state = pagerState,
            itemSpacing = 1.dp,
            verticalAlignment = Alignment.Top
        ) { page ->

            val (shortTermCashlessTab, bookingQuote) = pages[page]

            // Despite its name, this value holds whichever tab type is on the page. Each branch
            // tags onTbcChange with its own checkout tab, Hourly for short-term and Monthly for
            // long-term, and passes the fee flag as false for the short-term service fee and true
            // for the long-term deposit. Any other tab type renders nothing.
            when (shortTermCashlessTab) {
                is PreBookTab.ShortTermCashlessTab -> PreBookShortTerm(
                    modifier = modifier,
                    data = shortTermCashlessTab,
                    quote = bookingQuote,
                    vehicleState = vehicleState,
                    promoCodeState = promoCodeState,
                    promoCodeEntryErrorFlow = promoCodeEntryErrorFlow,
                    expressMarketingConsent = expressMarketingConsent,
                    onShowVehicleSelection = onShowVehicleSelection,
                    onTbcChange = { onTbcChange(CheckoutTab.Hourly, it) },
                    onExpressVrnCancelClick = onExpressVrnCancelClick,
                    onConfirmVrn = onConfirmVrn,
                    onAddSession = onAddSession,
                    onDeleteSession = onDeleteSession,
                    onShowTimePicker = onShowTimePicker,
                    onServiceFeeIconClick = { onServiceFeeIconClick(false) },
                    onPriceGuaranteeClick = onPriceGuaranteeClick,
                    showPromoCodeSelection = showPromoCodeSelection,
                    applyPromoCode = applyPromoCode,
                    clearExpressPromoCode = clearExpressPromoCode,
                    onMarketingConsentChange = onMarketingConsentChange,
                    onLoginClick = onLoginClick,
                )
                is PreBookTab.LongTermCashlessTab -> {

                    // A non-null express consent value, true or false, switches the long-term page
                    // to the express variant, which offers only a login action; the full long-term
                    // form is shown only when the value is null.
                    if (expressMarketingConsent != null) {
                        ExpressPreBookLongTerm(
                            modifier = modifier,
                            onLoginClick = onLoginClick,
                        )
                    } else {
                        // The plan-info click is forwarded only when the tab has a monthly plan
                        // type; when it is null the click does nothing.
                        PreBookLongTerm(
                            modifier = modifier,
                            data = shortTermCashlessTab,
                            promoCodeEntryErrorFlow = promoCodeEntryErrorFlow,
                            quote = bookingQuote,
                            vehicleState = vehicleState,
                            promoCodeState = promoCodeState,
                            monthlyPlanEnabled = monthlyPlanEnabled,
                            onShowVehicleSelection = onShowVehicleSelection,
                            onTbcChange = { onTbcChange(CheckoutTab.Monthly, it) },
                            onConfirmVrn = onConfirmVrn,
                            onShowStartDateSelection = onShowStartDateSelection,
                            onShowSeasonDurationSelectionDialog = onShowSeasonDurationSelectionDialog,
                            onFirstBillingDateInfoClick = onFirstBillingDateInfoClick,
                            onBillingFrequencyInfoClick = onBillingFrequencyInfoClick,
                            onDepositIconClick = { onServiceFeeIconClick(true) },
                            showPromoCodeSelection = showPromoCodeSelection,
                            applyPromoCode = applyPromoCode,
                            onPriceGuaranteeClick = onPriceGuaranteeClick,
                            onMonthlyPlanDropDownClick = onMonthlyPlanClick,
                            onMonthlyPlanInfoClick = {
                                shortTermCashlessTab.monthlyPlanType?.let { _planType ->
                                    onMonthlyPlanInfoClick(_planType)
                                }
                            },
                            onArrangementFeeIconClick = onArrangementFeeIconClick
                        )
                    }
                }
                else -> {}
            }
        }
    }
}

// A tab counts as active while the scroll position is within half a page of it
@OptIn(ExperimentalPagerApi::class)
private fun isTabActive(pagerState: PagerState, index: Int): Boolean {
    // Adds the fractional offset to the page index to get a continuous position. For example,
    // current page 0 with offset 0.3 gives 0.3, so tab 0 is active because -0.5 ≤ 0.3 < 0.5. At
    // exactly 0.5, only tab 1 is active, because the lower bound is inclusive and the upper bound
    // exclusive, so two tabs are never active together.
    val current = (pagerState.currentPage + pagerState.currentPageOffset)
    return current >= (index - 0.5f) && current < (index + 0.5f)
}
