/*
 * Shows the pre-booking checkout as a swipeable pager with up to two pages, short-term first and
 * long-term second, built from whichever of the two tab entries in the data are present. Each
 * page's content comes from its own composable, which receives the shared vehicle and promo-code
 * state plus the caller's callbacks. Some callbacks are wrapped so the shared handler can tell
 * which page raised them. The pager state is owned by the caller. Every settled page change is
 * reported back through onCurrentTabChange with that page's tab and quote.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook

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
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.longTerm.ExpressPreBookLongTerm
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.longTerm.PreBookLongTerm
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.shortTerm.PreBookShortTerm
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.ui.compose.FullHeightPageIndicator
import com.welrivex.yourparkingspace.ui.compose.PagerTabText

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Holds no state of its own besides a coroutine scope; everything shown is derived from data and
 * the passed states on each recomposition.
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

    onCurrentTabChange: (PreBookTab, BookingQuote) -> Unit,
    onShowVehicleSelection: (List<VehicleOption>) -> Unit,
    onTbcChange: (CheckoutTab, Boolean) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onConfirmVrn: (String) -> Unit,

    onAddSession: () -> Unit,
    onDeleteSession: (Int) -> Unit,
    onShowTimePicker: (Int, Long, Long, Long, Boolean) -> Unit,
    onShowStartDateSelection: (Long) -> Unit,
    onShowSeasonDurationSelectionDialog: (List<SeasonDurationOption>) -> Unit,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: (allowSetup: Boolean, default: Boolean) -> Unit,
    onServiceFeeIconClick: (Boolean) -> Unit,
    onPriceGuaranteeClick: () -> Unit,

    showPromoCodeSelection: (List<Voucher>) -> Unit,
    applyPromoCode: (String) -> Unit,
    clearExpressPromoCode: () -> Unit,

    onMarketingConsentChange: (Boolean) -> Unit,
    onLoginClick: () -> Unit,
) {
    // A tab counts as active while the scroll position is within half a page of it
    fun PagerState.isTabActive(index: Int): Boolean {
        // Adds the fractional drag offset to the settled page, so the highlight can move to the
        // next tab mid-swipe rather than only after the pager settles.
        val position = currentPage + currentPageOffset
        // The lower bound is inclusive and the upper exclusive. With currentPage 0 and offset 0.6
        // the position is 0.6, so tab 1 is highlighted (0.5 <= 0.6 < 1.5) and tab 0 is not. A
        // position of exactly 0.5 belongs to tab 1.
        return position >= index - 0.5f && position < index + 0.5f
    }

    // Each entry is destructured as a tab and a booking quote. A missing tab is dropped rather
    // than kept as null, so with one tab present it sits at index 0 whichever kind it is.
    val pages = listOfNotNull(data.shortTerm, data.longTerm)
    // Tab click lambdas are not suspending, so they need this composition-bound scope to run the
    // scroll animation.
    val scope = rememberCoroutineScope()
    // Keyed on both the current page and the list, so the callback fires again when a tab appears
    // or disappears, even if the page index stays the same.
    LaunchedEffect(key1 = pagerState.currentPage, pages) {
        // Looks the tab and quote up from the same list the pager renders, so the reported tab
        // always matches the visible page at that index.
        val (currentTab, quote) = pages[pagerState.currentPage]
        onCurrentTabChange(currentTab, quote)
    }
    // Stacks the optional tab header above the pager, centred horizontally.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a single page there is nothing to switch between, so the tab row and its divider
        // are left out entirely.
        if (pages.size > 1) {
            // Tapping a tab animates the pager to that index. The resulting page change then
            // reaches the caller through the LaunchedEffect above, not through this click.
            FullHeightPageIndicator(
                pagerState = pagerState,
                items = pages,
                modifier = modifier
            ) { i, (tab, _) ->
                PagerTabText(
                    selected = pagerState.isTabActive(i),
                    text = stringResource(id = tab.titleStringRes),
                    onClick = {
                        scope.launch { pagerState.animateScrollToPage(i) }
                    }
                )
            }
            // Separates the tab row from the page content, inset 20dp on each side.
            Divider(
                modifier = Modifier.padding(
                    horizontal = 20.dp
                ),
                color = colorResource(id = R.color.neutralCDD9E1)
            )
        }
        // Each page index maps to the matching entry in pages, so the pager's count and the
        // header's items stay in step.
        HorizontalPager(
            count = pages.size,
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { i ->
            val (currentTab, bookingQuote) = pages[i]
            // The wrapped callbacks tag their source here. Short-term passes CheckoutTab.Hourly to
            // onTbcChange and false to onServiceFeeIconClick, while long-term passes
            // CheckoutTab.Monthly and true.
            @Suppress("IntroduceWhenSubject")
            when (currentTab) {
                is PreBookTab.ShortTermCashlessTab -> PreBookShortTerm(
                    modifier = modifier,
                    data = currentTab,
                    bookingQuote = bookingQuote,
                    vehicleState = vehicleState,
                        promoCodeState = promoCodeState,
                        promoCodeEntryErrorFlow = promoCodeEntryErrorFlow,
                        expressMarketingConsent = expressMarketingConsent,
                    onShowVehicleSelection = onShowVehicleSelection,
                    onTbcChange = {
                        onTbcChange(CheckoutTab.Hourly, it)
                    },
                        onExpressVrnCancelClick = onExpressVrnCancelClick,
                        onConfirmVrn = onConfirmVrn,
                    onAddSession = onAddSession,
                    onDeleteSession = onDeleteSession,
                    onShowTimePicker = onShowTimePicker,
                    onServiceFeeIconClick = {
                        onServiceFeeIconClick(false)
                    },
                    onPriceGuaranteeClick = onPriceGuaranteeClick,
                    showPromoCodeSelection = showPromoCodeSelection,
                    applyPromoCode = applyPromoCode,
                        clearExpressPromoCode = clearExpressPromoCode,
                        onMarketingConsentChange = onMarketingConsentChange,
                        onLoginClick = onLoginClick,
                )
                is PreBookTab.LongTermCashlessTab -> {
                        // A non-null consent value selects the express variant for the long-term
                        // page only. The short-term page receives the consent value directly and
                        // handles both modes itself.
                        if (expressMarketingConsent != null) {
                            // The express long-term view receives only the modifier and the login
                            // callback, so no quote, vehicle or promo-code input is shown on this
                            // page in that mode.
                            ExpressPreBookLongTerm(
                                modifier = modifier,
                                onLoginClick = onLoginClick
                            )
                        } else {
                            // Receives the start-date, season-duration and billing-info callbacks
                            // that only this page uses. It does not get the session,
                            // express-VRN-cancel, marketing-consent or express promo-clearing
                            // callbacks.
                            PreBookLongTerm(
                                modifier = modifier,
                                data = currentTab,
                                promoCodeEntryErrorFlow = promoCodeEntryErrorFlow,
                                bookingQuote = bookingQuote,
                                vehicleState = vehicleState,
                                promoCodeState = promoCodeState,
                                onShowVehicleSelection = onShowVehicleSelection,
                                onTbcChange = {
                                    onTbcChange(CheckoutTab.Monthly, it)
                                },
                                onConfirmVrn = onConfirmVrn,
                                onShowStartDateSelection = onShowStartDateSelection,
                                onShowSeasonDurationSelectionDialog = onShowSeasonDurationSelectionDialog,
                                onFirstBillingDateInfoClick = onFirstBillingDateInfoClick,
                                onBillingFrequencyInfoClick = onBillingFrequencyInfoClick,
                                onServiceFeeIconClick = {
                                    onServiceFeeIconClick(true)
                                },
                                showPromoCodeSelection = showPromoCodeSelection,
                                applyPromoCode = applyPromoCode,
                                onPriceGuaranteeClick = onPriceGuaranteeClick
                            )
                        }

                }

            }

        }
    }
}
