/*
 * Renders the pre-book cashless checkout section: an explainer tooltip, then one page per
 * available term (short-term first, long-term second) in a horizontal pager, with a tab indicator
 * only when both terms exist. The list of present tabs drives the pager's page count, the
 * indicator and a LaunchedEffect that reports the shown tab and its quote to the caller whenever
 * the page or the list changes. Each page passes the caller's callbacks into its own form, fixing
 * the checkout tab and the monthly-service flag so the caller can tell which form raised an event.
 * Vehicle, promo-code and login state are shared by both pages.
 */
@file:OptIn(ExperimentalPagerApi::class)

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ParkingExplainedTooltipData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Stateless apart from the coroutine scope: pager position comes from the caller's PagerState, and
 * every user action is handed back through a callback rather than handled here.
 */
@Composable
fun PreBook(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    data: CashlessTab.PreBook,
    vehicleState: VehicleState,
    promoCodeState: PromoCodeState,
    promoCodeEntryErrorFlow: Flow<PromoCodeEntryError?>,
    isLoggedIn: Boolean?,
    hasMonthlyAccess: Boolean,
    onCurrentTabChange: (tab: PreBookTab?, quote: BookingQuote) -> Unit,
    onShowVehicleSelection: (vehicleList: List<VehicleOption>) -> Unit,
    onTbcChange: (tab: CheckoutTab, isTbc: Boolean) -> Unit,
    onExpressVrnCancelClick: () -> Unit,
    onConfirmVrn: (vrn: String?) -> Unit,
    onAddSession: () -> Unit,
    onDeleteSession: (index: Int) -> Unit,
    onShowTimePicker: (index: Int, startAt: Long, entryAt: Long, exitAt: Long, isEntry: Boolean) -> Unit,
    onUpsellButtonClick: (index: Int, newExitAt: Date) -> Unit,
    onShowStartDateSelection: (minStartDate: Long) -> Unit,
    onShowSeasonDurationSelectionDialog: (seasonDurationOptions: List<SeasonDurationOption>) -> Unit,
    onFirstBillingDateInfoClick: () -> Unit,
    onBillingFrequencyInfoClick: (Boolean, Boolean) -> Unit,
    onServiceFeeIconClick: (isMonthlyService: Boolean) -> Unit,
    onPriceGuaranteeClick: () -> Unit,
    showPromoCodeSelection: (List<Voucher>) -> Unit,
    applyPromoCode: (code: String) -> Unit,
    clearExpressPromoCode: () -> Unit,
    onMarketingConsentChange: (Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onMonthlyPlanClick: () -> Unit,
    onMonthlyPlanInfoClick: (LtPlanType) -> Unit,
    onArrangementFeeIconClick: () -> Unit,
    tooltip: ParkingExplainedTooltipData,
    dismissTooltip: () -> Unit,
) {

    // Absent terms are dropped, so page indices follow this list, not fixed positions: with no
    // short-term entry, page 0 is the long-term tab.
    val tabs = listOfNotNull(data.shortTerm, data.longTerm)
    // Tab clicks run outside any coroutine, but animateScrollToPage suspends, so they launch on
    // this scope, which lives as long as this composable stays in composition.
    val coroutineScope = rememberCoroutineScope()

    // Restarts whenever the current page or the tab list changes (lists compare by equality), so
    // the caller hears about every settled page and every new quote for it.
    LaunchedEffect(
        pagerState.currentPage,
        tabs,
    ) {
        // Each entry destructures into its tab and the quote priced for it; the page index reads
        // this list directly.
        val (currentTab, currentQuote) = tabs[pagerState.currentPage]

        // The caller receives the quote together with the tab, so it can follow the visible page's
        // price without computing it again.
        onCurrentTabChange(currentTab, currentQuote)
    }

    // The 20 dp padding applies on all sides and also wraps the tooltip and indicator, not only
    // the pager.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drawn above the tabs on every page; the body is a string resource id resolved here,
        // while the rules are passed through unchanged.
        ParkingExplainedTooltip(
            explainedDescription = stringResource(id = tooltip.body),
            tooltipRuleItems = tooltip.rules,
            onDismissParkingExplainedClick = dismissTooltip,
        )

        // With one tab there is nothing to switch to, so the indicator and its divider are
        // skipped.
        if (tabs.size > 1) {
            // Highlighting uses the scroll position rather than currentPage: during a swipe from
            // page 0 at offset 0.6 the sum is 0.6, which falls in page 1's range of 0.5 up to 1.5,
            // so the highlight moves halfway through the swipe.
            FullHeightPageIndicator(
                pagerState = pagerState,
                tabItems = tabs,
                modifier = modifier,
                tab = { index, (tab, _) ->
                    PageIndicatorTab(
                        selected = pagerState.isPageInView(index),
                        title = stringResource(id = tab.titleStringRes),
                        onClick = {
                            coroutineScope.launch {
                                // Animates instead of jumping; the LaunchedEffect above reports
                                // the new tab once currentPage changes.
                                pagerState.animateScrollToPage(index)
                            }
                        },
                    )
                },
            )

            // Separates the indicator from the page content; it is only drawn together with the
            // indicator.
            Divider(
                modifier = Modifier.padding(vertical = 20.dp),
                color = colorResource(id = AppColors.divider),
            )
        }

        // Top alignment keeps a shorter page at the top while the pager takes the height of the
        // taller page.
        HorizontalPager(
            count = tabs.size,
            state = pagerState,
            itemSpacing = 1.dp,
            verticalAlignment = Alignment.Top,
        ) { pageIndex ->
            val (currentTab, currentQuote) = tabs[pageIndex]

            // Any other PreBookTab subtype leaves its page empty.
            when (currentTab) {
                is PreBookTab.ShortTermCashlessTab -> {
                    // Short-term events carry CheckoutTab.Hourly, and the service-fee tap passes
                    // false for a non-monthly service.
                    preBookShortTerm(
                        modifier = modifier,
                        preBookShortTermData = currentTab,
                        quote = currentQuote,
                        vehicleState = vehicleState,
                        promoCodeState = promoCodeState,
                        promoCodeEntryError = promoCodeEntryErrorFlow,
                        isLoggedIn = isLoggedIn,
                        onShowVehicleSelection = onShowVehicleSelection,
                        onTbcChange = { onTbcChange(CheckoutTab.Hourly, it) },
                        onExpressVrnCancelClick = onExpressVrnCancelClick,
                        onConfirmVrn = onConfirmVrn,
                        onAddSession = onAddSession,
                        onDeleteSession = onDeleteSession,
                        onShowTimePicker = onShowTimePicker,
                        onServiceFeeIconClick = { onServiceFeeIconClick(false) },
                        onPriceGuaranteeClick = onPriceGuaranteeClick,
                        onShowPromoCodeSelection = showPromoCodeSelection,
                        onApplyPromoCode = applyPromoCode,
                        onRemoveExpressPromoCode = clearExpressPromoCode,
                        onMarketingConsentChange = onMarketingConsentChange,
                        onLoginClick = onLoginClick,
                        onUpsellButtonClick = onUpsellButtonClick,
                    )
                }

                is PreBookTab.LongTermCashlessTab -> {
                    // Any non-null isLoggedIn, true or false, shows the login prompt; only a null
                    // value reaches the long-term form, which tags its events with
                    // CheckoutTab.Monthly and passes true for the service-fee tap. The plan-info
                    // tap does nothing when the tab has no monthlyPlanType.
                    isLoggedIn?.let {
                        LoginPrompt(
                            modifier = modifier,
                            onLoginClick = onLoginClick,
                        )
                    } ?: preBookLongTerm(
                        modifier = modifier,
                        preBookLongTermData = currentTab,
                        promoCodeEntryError = promoCodeEntryErrorFlow,
                        quote = currentQuote,
                        vehicleState = vehicleState,
                        promoCodeState = promoCodeState,
                        hasMonthlyAccess = hasMonthlyAccess,
                        onShowVehicleSelection = onShowVehicleSelection,
                        onTbcChange = { onTbcChange(CheckoutTab.Monthly, it) },
                        onConfirmVrn = onConfirmVrn,
                        onShowStartDateSelection = onShowStartDateSelection,
                        onShowSeasonDurationSelectionDialog = onShowSeasonDurationSelectionDialog,
                        onFirstBillingDateInfoClick = onFirstBillingDateInfoClick,
                        onBillingFrequencyInfoClick = onBillingFrequencyInfoClick,
                        onServiceFeeIconClick = { onServiceFeeIconClick(true) },
                        onShowPromoCodeSelection = showPromoCodeSelection,
                        onApplyPromoCode = applyPromoCode,
                        onPriceGuaranteeClick = onPriceGuaranteeClick,
                        onMonthlyPlanClick = onMonthlyPlanClick,
                        onMonthlyPlanInfoClick = { currentTab.monthlyPlanType?.let(onMonthlyPlanInfoClick) },
                        onArrangementFeeIconClick = onArrangementFeeIconClick,
                    )
                }

                else -> {}
            }
        }
    }
}

// True while the pager's scroll position is within half a page of [page].
private fun PagerState.isPageInView(page: Int) = (currentPage + currentPageOffset).let { it >= page - 0.5f && it < page + 0.5f }
