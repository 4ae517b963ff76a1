/*
 * Builds the checkout screen where the user chooses how to pay for a parking space. It shows a
 * header image, the space header, a horizontal pager of cashless tabs (pre-book, park now, pay on
 * exit) and a Continue button kept below the scrolling content. The tab list, loading flag,
 * vehicle, promo code, marketing consent and a requested tab all come from SelectParkingViewModel
 * flows, and user actions go back as view model calls. Two effects keep the pager and the view
 * model in step: one reports the shown tab and records first views, the other scrolls to a tab the
 * view model asks for and then clears that request. Local state holds the shown quote and the
 * pre-book sub-tab with its quote, and together these decide whether Continue is enabled.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CheckoutSpaceHeader
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.onExit.OnExit
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.parkNow.ParkNow
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.PreBook
import com.welrivex.yourparkingspace.app.presentation.common.compose.YpsAsyncImage
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.FullHeightPageIndicator
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.PagerTabText
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

import kotlinx.coroutines.launch

@OptIn(
    ExperimentalPagerApi::class,
)
@Composable
fun SelectParkingScreen(
    viewModel: SelectParkingViewModel,
    spaceDetails: SpaceDetails,
) {
    // Starts as true so the loading overlay covers the first frames until the view model emits.
    val loading by viewModel.loading.collectAsState(true)
    // Each entry pairs a CashlessTab with its BookingQuote, and entries are indexed by outer pager
    // page. While this is null, the pager is not built and the loading overlay stays up.
    val tabs by viewModel.tabs.collectAsState(null)
    // Starts as Loading rather than NoVehicles, so the OnExit waiting-for-VRN state and the
    // Continue check are not triggered before vehicles arrive.
    val vehicleState by viewModel.vehicleState.collectAsState(VehicleState.Loading)
    val promoCodeState by viewModel.getPromoCodeState().collectAsState(PromoCodeState())
    val marketingConsent by viewModel.expressMarketingConsent.collectAsState(null)
    // The CheckoutTab the view model wants on screen. The scroll effect below reads it and calls
    // clearDefaultTab after acting on it.
    val presentedTab by viewModel.presentedCashlessTab.collectAsState(null)

    // The header image is drawn at the top, and the scrolling column is padded down by this height
    // so the space header starts where the image ends.
    val headerSize = 200.dp
    // The image is made taller by the corner size so it also fills the area behind the rounded top
    // corners of CheckoutSpaceHeader.
    val headerCornerSize = 12.dp

    // These are two separate pagers. This one switches the cashless tabs, and preBookPagerState is
    // handed to PreBook for its own sub-pages.
    val pagerState = rememberPagerState()
    val preBookPagerState = rememberPagerState()
    val scope = rememberCoroutineScope()

    // Quote of the outer tab on screen, copied from the tabs list by the first effect.
    val currentQuote = remember { mutableStateOf(BookingQuote()) }
    // Quote and sub-tab reported by PreBook through onCurrentTabChange. The quote replaces
    // currentQuote when that quote is a pre-book placeholder.
    val preBookQuote = remember { mutableStateOf(BookingQuote()) }
    val preBookTab = remember { mutableStateOf<PreBookTab?>(null) }
    // Set only while an OnExit tab is shown. A non-null value disables Continue while vehicleState
    // is NoVehicles.
    val onExitType = remember { mutableStateOf<PostPayType?>(null) }
    // True only while the monthly sub-tab is shown and express marketing consent is non-null.
    // While it is true, Continue stays disabled.
    val marketingConsentMonthlyPlaceholder = remember { mutableStateOf(false) }

    // Keeps the view model in sync with the tab currently shown in the pager
    LaunchedEffect(pagerState.currentPage, tabs, preBookTab.value, vehicleState, marketingConsent) {
        // Nothing is reported until tabs exist. Because tabs is a key, the effect runs again once
        // they arrive.
        tabs?.let { tabs ->
            onExitType.value = null
            // Both flags are reset on every run, so they only reflect the tab handled below.
            // Without the reset they would stay set after the user switches away, and Continue
            // would stay disabled.
            marketingConsentMonthlyPlaceholder.value = false

            // Maps the shown outer tab to a CheckoutTab and reports it. A pre-book tab maps
            // through the sub-tab PreBook last reported, so nothing is sent while that sub-tab is
            // still null.
            when (val cashlessTab = tabs[pagerState.currentPage].first) {
                is CashlessTab.OnExit -> CheckoutTab.OnExit
                is CashlessTab.ParkNow -> CheckoutTab.ParkNow
                is CashlessTab.PreBook -> {
                    when (preBookTab.value) {
                        is PreBookTab.LongTermCashlessTab -> CheckoutTab.Monthly
                        is PreBookTab.ShortTermCashlessTab -> CheckoutTab.Hourly
                        null -> null
                    }
                }
            }?.let(viewModel::updateCurrentTab)

            // Runs per tab kind. It fires a view event when the tab's viewed flag is still false,
            // reports the tab, and sets the tab-specific flags read by the Continue button.
            when (val cashlessTab = tabs[pagerState.currentPage].first) {
                is CashlessTab.PreBook -> {
                    when (val t = preBookTab.value) {
                        is PreBookTab.ShortTermCashlessTab -> {
                            // The viewed flag lives on the sub-tab object, so the event depends on
                            // what the view model puts in the next tab list.
                            if (!t.viewed) viewModel.shortTermViewed()
                            viewModel.updateCurrentTab(CheckoutTab.Hourly)
                        }
                        is PreBookTab.LongTermCashlessTab -> {
                            if (!t.viewed) viewModel.longTermViewed()
                            viewModel.updateCurrentTab(CheckoutTab.Monthly)
                            // For example, consent null gives false and Continue may be enabled,
                            // while any non-null consent value gives true and disables it.
                            marketingConsentMonthlyPlaceholder.value = marketingConsent != null
                        }
                        else -> { /* do nothing */ }
                    }
                }
                is CashlessTab.OnExit -> {
                    if (!cashlessTab.viewed) viewModel.onExitViewed()
                    viewModel.updateCurrentTab(CheckoutTab.OnExit)
                    // The post-pay type feeds both the Continue check and OnExit's waitingForVrn
                    // flag, which is false for NonAnpr.
                    onExitType.value = cashlessTab.type
                }
                is CashlessTab.ParkNow -> {
                    if (!cashlessTab.viewed) viewModel.parkNowViewed()
                    viewModel.updateCurrentTab(CheckoutTab.ParkNow)
                }
            }

            // Example: with tabs [PreBook, ParkNow] and page 1 shown, currentQuote becomes the
            // ParkNow quote. On page 0 it becomes the PreBook entry's quote, which is swapped for
            // preBookQuote when its type is PreBookPlaceholder.
            currentQuote.value = tabs[pagerState.currentPage].second
        }
    }

    // Scrolls the pagers to the tab the view model asks to present
    LaunchedEffect(presentedTab, tabs, pagerState.pageCount) {
        // The outer pager cannot scroll before it has pages. pageCount is a key, so this effect
        // runs again once the pages exist.
        if (pagerState.pageCount <= 0) return@LaunchedEffect
        val tab = presentedTab ?: return@LaunchedEffect
        val t = tabs ?: return@LaunchedEffect
        // ParkNow and OnExit match their own kind of tab. Any other CheckoutTab, such as Monthly
        // or Hourly, matches the pre-book tab.
        val index = t.indexOfFirst {
            when (tab) {
                CheckoutTab.ParkNow -> it.first is CashlessTab.ParkNow
                CheckoutTab.OnExit -> it.first is CashlessTab.OnExit
                else -> it.first is CashlessTab.PreBook
            }
        }

        // The inner page is 1 only for Monthly when a short-term tab exists, because short-term
        // then takes page 0. Example: Monthly with shortTerm present gives 1, and Hourly gives 0.
        // Non-pre-book tabs give null and leave the inner pager alone.
        val preBookIndex = when (val upTab = t[index].first) {
            is CashlessTab.PreBook -> if (tab == CheckoutTab.Monthly && upTab.shortTerm != null) 1 else 0
            else -> null
        }

        // Moving the outer pager changes currentPage, which also restarts the first effect so it
        // reports the tab from the page.
        pagerState.scrollToPage(index)
        preBookIndex?.let { preBookPagerState.scrollToPage(it) }
        // The requested tab is reported directly too. clearDefaultTab comes last, after both
        // scrolls have finished.
        viewModel.updateCurrentTab(tab)
        viewModel.clearDefaultTab()
    }

    // The image is emitted before the Column and sized to headerSize plus the corner size. A null
    // URL falls back to the logo inside HeaderImage.
    spaceDetails.imageUrl.let { url ->
        HeaderImage(
            imageUrl = url,
            cornerRadius = headerCornerSize,
            modifier = Modifier
                .height(headerSize + headerCornerSize)
                .fillMaxWidth(),
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f, false) lets the scroll area take only the height it needs, up to what remains
        // in the Column, so the Continue button below stays on screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = headerSize)
                .fillMaxWidth()
                .weight(1f, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CheckoutSpaceHeader(
                siteId = spaceDetails.siteId,
                title = spaceDetails.title,
                reviews = spaceDetails.reviews,
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = headerCornerSize
            )
            // Separates the space header from the tab area with the neutral divider color.
            Divider(
                color = colorResource(R.color.neutralCDD9E1)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.neutralF8F9FB)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The whole tab area is skipped while tabs is null. An empty list still builds an
                // empty pager, but the loading overlay covers it.
                tabs?.let { tabs ->
                    val infoTitle = stringResource(
                        when (tabs.size) {
                            // A single tab uses its own info title, and any other count uses the
                            // general one.
                            1 -> R.string.cashless_single_tab_info_title
                            else -> R.string.cashless_tab_info_title
                        }
                    )
                    // Tapping the underlined title passes the full tab list to
                    // showParkingOptionInfo.
                    Text(
                        text = infoTitle,
                        modifier = Modifier
                            .padding(
                                start = 20.dp,
                                top = 12.dp,
                            )
                            .clickable { viewModel.showParkingOptionInfo(tabs) }
                            .align(Alignment.Start),
                        color = colorResource(R.color.primary2DC98A),
                        fontSize = 14.sp,
                        fontFamily = soleilFamily,
                        textDecoration = TextDecoration.Underline,
                    )
                    // The tab strip and its divider appear only with two or more tabs, so a single
                    // option shows just its page.
                    if (tabs.size > 1) {
                        FullHeightPageIndicator(
                            pagerState = pagerState,
                            pages = tabs,
                            modifier = Modifier.padding(20.dp),
                        ) { index, item ->
                            val (tab, _) = item
                            // Tapping a title animates the outer pager. The resulting page change
                            // then reaches the first effect.
                            PagerTabText(
                                isTabActive(pagerState, index),
                                stringResource(tab.titleStringRes),
                                onClick = { scope.launch { pagerState.animateScrollToPage(index) } })
                        }
                        Divider(
                            modifier = Modifier.padding(
                                start = 20.dp,
                                end = 20.dp,
                            ),
                            color = colorResource(R.color.neutralCDD9E1)
                        )
                    }

                    // animateContentSize animates height changes when pages of different heights
                    // are shown.
                    HorizontalPager(
                        count = tabs.size,
                        state = pagerState,
                        verticalAlignment = Alignment.Top,
                        itemSpacing = 1.dp,
                        modifier = Modifier.animateContentSize()
                    ) { page ->
                        val (tab, quote) = tabs[page]
                        // PreBook receives the tab but not the paired quote. It reports its own
                        // quote and sub-tab back through onCurrentTabChange.
                        when (tab) {
                            is CashlessTab.PreBook -> PreBook(
                                modifier = Modifier.padding(20.dp),
                                pagerState = preBookPagerState,
                                data = tab,
                                vehicleState = vehicleState,
                                promoCodeState = promoCodeState,
                                promoCodeEntryErrorFlow = viewModel.promoCodeEntryError,
                                expressMarketingConsent = marketingConsent,
                                monthlyPlanEnabled = viewModel.getMonthlyPlans().size > 1,
                                onCurrentTabChange = remember(preBookQuote, preBookTab) {
                                    { tab, quote ->
                                        preBookQuote.value = quote ?: BookingQuote()
                                        // preBookTab.value is a key of the first effect, so each
                                        // report restarts it and the pre-book branch re-runs. A
                                        // null quote is stored as an empty BookingQuote.
                                        preBookTab.value = tab
                                    }
                                },
                                onShowVehicleSelection = viewModel::showVehicleSelectionDialog,
                                onTbcChange = viewModel::handleTbcVrnChange,
                                onExpressVrnCancelClick = viewModel::clearExpressVehicle,
                                onConfirmVrn = viewModel::onConfirmVrn,
                                onAddSession = { viewModel.addShortTermSession(spaceDetails.maxSessions) },
                                onDeleteSession = viewModel::deleteShortTermSession,
                                onShowTimePicker = viewModel::showTimePicker,
                                onShowStartDateSelection = viewModel::showMonthlyStartDatePicker,
                                onShowSeasonDurationSelectionDialog = viewModel::showSeasonDurationSelectionDialog,
                                onFirstBillingDateInfoClick = viewModel::showFirstBillingDateDialog,
                                onBillingFrequencyInfoClick = viewModel::showBillingFrequencyDialog,
                                onServiceFeeIconClick = viewModel::showServiceFeeDialog,
                                onPriceGuaranteeClick = viewModel::showPriceGuaranteeDialog,
                                showPromoCodeSelection = viewModel::showPromoCodeSelectionDialog,
                                applyPromoCode = viewModel::applyPromoCode,
                                clearExpressPromoCode = viewModel::clearExpressPromoCode,
                                onMarketingConsentChange = viewModel::updateExpressUserMarketingConsent,
                                onLoginClick = viewModel::showLoginDialog,
                                onMonthlyPlanClick = viewModel::showMonthlyPlanMenu,
                                onMonthlyPlanInfoClick = viewModel::showMonthlyPlanInfoDialog,
                                onArrangementFeeIconClick = viewModel::showArrangementFeeDialog,
                            )
                            is CashlessTab.ParkNow -> ParkNow(
                                data = tab,
                                promoCodeEntryErrorFlow = viewModel.promoCodeEntryError,
                                quote = quote,
                                vehicleState = vehicleState,
                                promoCodeState = promoCodeState,
                                expressMarketingConsent = marketingConsent,
                                modifier = Modifier.padding(20.dp),
                                onParkNowDurationPickerClick = viewModel::showParkNowDurationDialog,
                                onParkNowEndDatePickerClick = viewModel::showParkNowEndDatePicker,
                                onShowVehicleSelection = viewModel::showVehicleSelectionDialog,
                                onExpressVrnCancelClick = viewModel::clearExpressVehicle,
                                onConfirmVrn = viewModel::onConfirmVrn,
                                onServiceFeeIconClick = { viewModel.showServiceFeeDialog() },
                                showPromoCodeSelection = viewModel::showPromoCodeSelectionDialog,
                                applyPromoCode = viewModel::applyPromoCode,
                                clearExpressPromoCode = viewModel::clearExpressPromoCode,
                                onMarketingConsentChange = viewModel::updateExpressUserMarketingConsent,
                                onLoginClick = viewModel::showLoginDialog,
                                onPriceGuaranteeClick = viewModel::showPriceGuaranteeDialog,
                            )
                            is CashlessTab.OnExit -> OnExit(
                                data = tab,
                                quote = quote,
                                vehicleState = vehicleState,
                                promoCodeState = promoCodeState,
                                promoCodeEntryErrorFlow = viewModel.promoCodeEntryError,
                                expressMarketingConsent = marketingConsent,
                                waitingForVrn = onExitType.value != PostPayType.NonAnpr && vehicleState is VehicleState.NoVehicles,
                                modifier = Modifier.padding(20.dp),
                                onShowVehicleSelection = viewModel::showVehicleSelectionDialog,
                                onConfirmVrn = viewModel::onConfirmVrn,
                                onExpressVrnCancelClick = viewModel::clearExpressVehicle,
                                onShowTimePicker = viewModel::showTimePicker,
                                onServiceFeeIconClick = { viewModel.showServiceFeeDialog() },
                                showPromoCodeSelection = viewModel::showPromoCodeSelectionDialog,
                                applyPromoCode = viewModel::applyPromoCode,
                                clearExpressPromoCode = viewModel::clearExpressPromoCode,
                                onMarketingConsentChange = viewModel::updateExpressUserMarketingConsent,
                                onLoginClick = viewModel::showLoginDialog,
                                onPriceGuaranteeClick = viewModel::showPriceGuaranteeDialog,
                            )
                        }
                    }
                }
            }
        }
        // When the outer tab only carries a pre-book placeholder, Continue is judged on the
        // sub-tab quote that PreBook reported.
        val quote = if (currentQuote.value.bookingType == BookingType.PreBookPlaceholder) {
            preBookQuote.value
        } else {
            currentQuote.value
        }
        Divider(
            color = colorResource(R.color.neutralCDD9E1)
        )
        // Enabled only when the total has finished loading, the quote has no error, no monthly
        // consent placeholder is pending, and an OnExit tab is not waiting for a vehicle.
        ContinueButton(
            !quote.totalDueLoading &&
                    quote.errorMessage == null &&
                    !marketingConsentMonthlyPlaceholder.value &&
                    (onExitType.value == null || vehicleState !is VehicleState.NoVehicles),
            Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 16.dp,
                )
                .fillMaxWidth(),
            viewModel::continueFromCashless
        )
    }

    // Drawn last, after the content, while loading is true or while the tab list is null or empty.
    if (loading || tabs.isNullOrEmpty()) LoadingComposable(Modifier.fillMaxSize())
}

/**
 * Shows the space photo cropped to the given modifier's size. Without a URL, it shows the long
 * logo on a dark background, pushed down to clear the status bar and toolbar.
 */
@Composable
private fun HeaderImage(
    imageUrl: String?,
    cornerRadius: Dp,
    modifier: Modifier = Modifier,
) {
    if (imageUrl != null) {
        YpsAsyncImage(
            imageUrl = imageUrl,
            modifier = modifier,
            contentScale = ContentScale.Crop,
            )
    } else {
        // The corner radius is subtracted because the header box was extended by that amount, so
        // the logo lines up as if the box ended at headerSize.
        val topPadding =
            WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + dimensionResource(R.dimen.toolbarSize) - cornerRadius
        Box {
            Image(
                painter = painterResource(R.drawable.yps_logo_long),
                contentDescription = null,
                modifier = modifier
                    .background(colorResource(R.color.neutral003E52))
                    .padding(
                        start = 16.dp,
                        top = topPadding,
                        end = 16.dp,
                    ),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

/**
 * A tab counts as active while the pager position, page plus fractional offset, lies within half a
 * page of its index. Example: currentPage 2 with offset -0.3 gives 1.7, which is in [1.5, 2.5), so
 * tab 2 is highlighted while the swipe is in progress.
 */
@OptIn(ExperimentalPagerApi::class)
private fun isTabActive(
    pagerState: PagerState,
    i: Int
) = (pagerState.currentPage + pagerState.currentPageOffset).let { it >= i - 0.5f && it < i + 0.5f }

/**
 * Green button labelled with continue_button. Material Button does not deliver clicks while
 * enabled is false, so the checks passed in by the screen gate continueFromCashless.
 */
@Composable
private fun ContinueButton(
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.primary2DC98A),
            contentColor = colorResource(R.color.white)
        ),
    ) {
        Text(text = stringResource(R.string.continue_button))
    }
}

/**
 * Bold 20sp title text in montFamily and the primary101921 color. The caller's modifier is passed
 * through unchanged.
 */
@Composable
fun SpaceTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title,
        modifier = modifier,
        color = colorResource(R.color.primary101921),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montFamily
    )
}
