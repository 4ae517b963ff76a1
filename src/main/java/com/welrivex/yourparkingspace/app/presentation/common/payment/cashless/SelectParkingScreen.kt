/*
 * Builds the cashless checkout screen for one parking space: a header image, the space header, a
 * horizontal pager with one page per tab from the view model (pre-book, park now or on exit), and
 * a continue button. View model flows are collected as Compose state, and the screen also keeps
 * local remembered state for the selected quote, the pre-book sub-tab, the post-pay type and an
 * express-monthly flag. Two effects keep the view model's current tab in step with the UI. One
 * works out the tab from the visible page and the sub-tab that PreBook reports back. The other
 * scrolls both pagers when the view model asks for a tab. The continue button reads the local
 * state to decide whether it is enabled, and a loading overlay is emitted last.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.compose.YPSImage
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.CheckoutSpaceHeader
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.onExit.OnExit
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.parkNow.ParkNow
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.PreBook
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.ui.compose.FullHeightPageIndicator
import com.welrivex.yourparkingspace.ui.compose.LoadingComposable
import com.welrivex.yourparkingspace.ui.compose.MontFamily
import com.welrivex.yourparkingspace.ui.compose.PagerTabText
import com.welrivex.yourparkingspace.ui.compose.SoleilFamily
import kotlinx.coroutines.launch

/**
 * The header image is imageHeight plus spaceHeaderPadding tall (212dp), while the scroll area
 * starts imageHeight (200dp) down, so when the parent overlays these children the space header
 * covers the image's bottom 12dp.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun SelectParkingScreen(
    viewModel: SelectParkingViewModel,
    spaceDetails: SpaceDetails
) {
    // The initial values decide the first frame: loading starts true and tabs null, so the overlay
    // at the end is shown and no pager is built until the flows emit.
    val loading by viewModel.loading.collectAsState(initial = true)
    val tabs by viewModel.tabs.collectAsState(initial = null)
    val vehicleState by viewModel.vehicleState.collectAsState(initial = VehicleState.Loading)
    val promoCodeState by viewModel.promoCodeState.collectAsState(initial = PromoCodeState())
    val expressMarketingConsent by viewModel.expressMarketingConsent.collectAsState(initial = null)
    val presentedCashlessTab by viewModel.presentedCashlessTab.collectAsState(initial = null)
    val imageHeight = 200.dp
    val spaceHeaderPadding = 12.dp
    // The outer pager state follows the list of tabs; preBookPagerState is handed to PreBook for
    // its own inner pager, and the presented-tab effect scrolls both.
    val pagerState = rememberPagerState()
    val preBookPagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    // Holds the quote paired with the selected page; the page effect replaces it on each run that
    // has tabs.
    val currentQuote = remember {
        mutableStateOf(BookingQuote())
    }
    // Only PreBook's onPreBookTabChanged callback writes this and the sub-tab below; because the
    // sub-tab is a key of the page effect, a new report makes the effect run again.
    val currentPreBookQuote = remember {
        mutableStateOf(BookingQuote())
    }
    val currentPreBookTab = remember {
        mutableStateOf<PreBookTab?>(null)
    }
    // Set only while an OnExit page is selected; it stays null for pre-book and park now pages,
    // and the continue check treats null as "no vehicle needed".
    val currentTabType = remember {
        mutableStateOf<PostPayType?>(null)
    }
    // Becomes true only for a long-term pre-book sub-tab while a marketing consent value is
    // present; while true, continue is disabled.
    val hidePriceForExpressMonthly = remember {
        mutableStateOf(false)
    }
    // Re-runs on every page change, tab list update, pre-book sub-tab report, vehicle or consent change. It
    // rebuilds the current tab, the post-pay type and the express-monthly flag from the selected
    // page.
    LaunchedEffect(pagerState.currentPage, tabs, currentPreBookTab.value, vehicleState, expressMarketingConsent) {
        // A null or empty list skips the whole block, so state from the previous run stays.
        // Indexing by currentPage assumes the pager's page is within the current list.
        tabs?.takeIf { it.isNotEmpty() }?.let { currentTabs ->
            var tab: CheckoutTab? = null
            // Reset before the branches so values from the previous page don't carry over; for
            // example, moving from OnExit to ParkNow clears the post-pay type.
            currentTabType.value = null
            hidePriceForExpressMonthly.value = false
            // The first pass maps the page to a CheckoutTab. A pre-book page whose sub-tab has not
            // yet been reported leaves tab null, so updateCurrentTab is not called for it.
            when (currentTabs[pagerState.currentPage].first) {
                is CashlessTab.PreBook -> {
                    when (currentPreBookTab.value) {
                        is PreBookTab.ShortTermCashlessTab -> {
                            tab = CheckoutTab.Hourly
                        }

                        is PreBookTab.LongTermCashlessTab -> {
                            tab = CheckoutTab.Monthly
                        }

                        else -> Unit
                    }
                }

                is CashlessTab.OnExit -> {
                    tab = CheckoutTab.OnExit
                }

                is CashlessTab.ParkNow -> {
                    tab = CheckoutTab.ParkNow
                }
            }
            tab?.let {
                viewModel.updateCurrentTab(it)
            }
            // The second pass reports the same tab again and sends each viewed call only while the
            // tab's viewed flag is false; this branch also sets the post-pay type and the
            // express-monthly flag.
            when (val cashlessTab = currentTabs[pagerState.currentPage].first) {
                is CashlessTab.PreBook -> {
                    when (val preBookTab = currentPreBookTab.value) {
                        is PreBookTab.ShortTermCashlessTab -> {
                            if (preBookTab.viewed.not()) viewModel.shortTermViewed()
                            viewModel.updateCurrentTab(CheckoutTab.Hourly)
                        }

                        is PreBookTab.LongTermCashlessTab -> {
                            if (preBookTab.viewed.not()) viewModel.longTermViewed()
                            viewModel.updateCurrentTab(CheckoutTab.Monthly)
                            // Any non-null consent value sets the flag; null leaves it false, as
                            // it was reset at the top of this run.
                            hidePriceForExpressMonthly.value = expressMarketingConsent != null
                        }

                        else -> Unit
                    }
                }

                is CashlessTab.OnExit -> {
                    if (cashlessTab.viewed.not()) viewModel.onExitViewed()
                    viewModel.updateCurrentTab(CheckoutTab.OnExit)
                    currentTabType.value = cashlessTab.type
                }

                is CashlessTab.ParkNow -> {
                    if (cashlessTab.viewed.not()) viewModel.parkNowViewed()
                    viewModel.updateCurrentTab(CheckoutTab.ParkNow)
                }
            }
            // For a pre-book page this may be a PreBookPlaceholder quote, which is swapped for the
            // sub-tab's quote where the continue button's quote is chosen.
            currentQuote.value = currentTabs[pagerState.currentPage].second
        }
    }
    // Scrolls both pagers to the tab the view model asks to present
    LaunchedEffect(presentedCashlessTab, tabs, pagerState.pageCount) {
        // A page count of zero means the pager has no pages yet; pageCount is a key, so the effect
        // runs again once pages exist.
        val activeCount = pagerState.pageCount
        if (activeCount <= 0) return@LaunchedEffect

        // Without a pending request there is nothing to scroll to.
        val requestedTab = presentedCashlessTab ?: return@LaunchedEffect
        // OnExit and ParkNow match their own page type; every other CheckoutTab, such as Hourly or
        // Monthly, goes to the pre-book page. indexOfFirst gives -1 when no page matches, and the
        // takeIf turns that into an early return.
        val targetIndex = tabs?.indexOfFirst {
            when (requestedTab) {
                CheckoutTab.OnExit -> it.first is CashlessTab.OnExit
                CheckoutTab.ParkNow -> it.first is CashlessTab.ParkNow
                else -> it.first is CashlessTab.PreBook
            }
        }?.takeIf { it >= 0 } ?: return@LaunchedEffect

        val preBookTab = tabs?.get(targetIndex)?.first as? CashlessTab.PreBook
        // The long term page follows the short term one when both exist
        val preBookTargetPage = preBookTab?.let {
            // Monthly with a short-term option scrolls the inner pager to page 1. Monthly without
            // one, or Hourly, goes to page 0. A non-pre-book target gives null and leaves the
            // inner pager alone.
            if (requestedTab == CheckoutTab.Monthly && it.shortTerm != null) 1 else 0
        }
        // scrollToPage jumps without animation; the changed currentPage then also makes the page
        // effect run again.
        pagerState.scrollToPage(targetIndex)
        preBookTargetPage?.let {
            preBookPagerState.scrollToPage(it)
        }
        // The requested tab is reported here directly. The page effect would report nothing for a
        // pre-book page until PreBook sends its sub-tab.
        viewModel.updateCurrentTab(requestedTab)
        viewModel.clearDefaultTab()
    }

    // When the image is missing, the logo fallback gets this same modifier, so its height stays
    // the same.
    HeaderImage(
        spaceDetails.imageUrl,
        spaceHeaderPadding,
        Modifier
            .height(imageHeight + spaceHeaderPadding)
            .fillMaxWidth()
    )

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) gives the scroll area all the leftover height, so the divider and continue
        // button below stay at the bottom of the outer column.
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = imageHeight)
                .fillMaxWidth()
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            CheckoutSpaceHeader(
                siteId = spaceDetails.siteId,
                titleString = spaceDetails.title,
                reviews = spaceDetails.reviews,
                modifier = Modifier.fillMaxWidth(),
                padding = spaceHeaderPadding
            )

            Divider(color = colorResource(id = R.color.neutralCDD9E1))

            Column(
                Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.neutralF8F9FB)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title switches between the single-option and multi-option string. Tapping it
                // passes the whole tab list to showParkingOptionInfo.
                tabs?.let { currentTabs ->
                    Text(
                        text = stringResource(
                            id = if (currentTabs.size == 1) R.string.cashless_single_tab_info_title
                            else R.string.cashless_tab_info_title
                        ),
                        modifier = Modifier
                            .padding(start = 20.dp, top = spaceHeaderPadding)
                            .clickable {
                                viewModel.showParkingOptionInfo(currentTabs)
                            }
                            .align(Alignment.Start),
                        color = colorResource(id = R.color.primary2DC98A),
                        fontSize = 14.sp,
                        fontFamily = SoleilFamily,
                        textDecoration = TextDecoration.Underline,
                    )
                    // The tab strip and its divider appear only when there is more than one
                    // option; with one, the user sees just that page.
                    if (currentTabs.size > 1) {
                        FullHeightPageIndicator(
                            pagerState = pagerState,
                            pages = currentTabs,
                            modifier = Modifier.padding(20.dp),
                            tabContent = { tabIndex, tab ->
                                val isSelected = isTabActive(pagerState, tabIndex)
                                PagerTabText(
                                    isSelected = isSelected,
                                    tabTitle = stringResource(id = tab.first.titleStringRes),
                                    onClick = {
                                        coroutineScope.launch {
                                            // Tapping a tab animates the outer pager; the page
                                            // change then drives the page effect.
                                            pagerState.animateScrollToPage(tabIndex)
                                        }
                                    }
                                )
                            }
                        )
                        Divider(
                            modifier = Modifier.padding(
                                start = 20.dp,
                                end = 20.dp
                            ),
                            color = colorResource(id = R.color.neutralCDD9E1)
                        )
                    }
                    // One page per tab; each page gets its own half of the (tab, quote) pair.
                    HorizontalPager(
                        count = currentTabs.size,
                        state = pagerState,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.animateContentSize(
                            animationSpec = spring()
                        )
                    ) { page ->
                        val (cashlessTab, bookingQuote) = currentTabs[page]
                        when (cashlessTab) {
                            is CashlessTab.PreBook -> {
                                PreBook(
                                    modifier = Modifier.padding(20.dp),
                                    pagerState = preBookPagerState,
                                    preBook = cashlessTab,
                                    vehicleState = vehicleState,
                                    promoCodeState = promoCodeState,
                                    promoCodeEntryError = viewModel.promoCodeEntryError,
                                    expressMarketingConsent = expressMarketingConsent,
                                    onPreBookTabChanged = remember(currentPreBookQuote, currentPreBookTab) {
                                        { quote: BookingQuote, preBookTab: PreBookTab ->
                                            currentPreBookQuote.value = quote
                                            currentPreBookTab.value = preBookTab
                                        }
                                    },
                                    onStartDateClicked = viewModel::onStartDateClicked,
                                    onEndDateClicked = viewModel::onEndDateClicked,
                                    onMonthlyStartDateClicked = viewModel::onMonthlyStartDateClicked,
                                    onMonthlyDurationClicked = viewModel::onMonthlyDurationClicked,
                                    onOpeningHoursClicked = { viewModel.showOpeningHours(spaceDetails) },
                                    onAddVehicleClicked = viewModel::addVehicle,
                                    onVehicleSelected = viewModel::selectVehicle,
                                    onChangeVehicleClicked = viewModel::changeVehicle,
                                    onApplyPromoCode = viewModel::applyPromoCode,
                                    onRemovePromoCode = viewModel::removePromoCode,
                                    onPromoCodeFocused = viewModel::promoCodeFocused,
                                    onExpressConsentChanged = viewModel::updateExpressMarketingConsent,
                                    onPriceBreakdownClicked = viewModel::showPriceBreakdown,
                                    onTermsClicked = viewModel::showTerms,
                                    onCancellationPolicyClicked = viewModel::showCancellationPolicy,
                                    onFeaturesClicked = viewModel::showFeatures,
                                    onAccessInfoClicked = viewModel::showAccessInfo,
                                    onRetryQuote = viewModel::retryQuote
                                )
                            }

                            is CashlessTab.ParkNow -> {
                                ParkNow(
                                    parkNow = cashlessTab,
                                    promoCodeEntryError = viewModel.promoCodeEntryError,
                                    bookingQuote = bookingQuote,
                                    vehicleState = vehicleState,
                                    promoCodeState = promoCodeState,
                                    expressMarketingConsent = expressMarketingConsent,
                                    modifier = Modifier.padding(20.dp),
                                    onDurationChanged = viewModel::updateParkNowDuration,
                                    onAddVehicleClicked = viewModel::addVehicle,
                                    onVehicleSelected = viewModel::selectVehicle,
                                    onChangeVehicleClicked = viewModel::changeVehicle,
                                    onApplyPromoCode = viewModel::applyPromoCode,
                                    onRemovePromoCode = viewModel::removePromoCode,
                                    onPromoCodeFocused = viewModel::promoCodeFocused,
                                    onExpressConsentChanged = viewModel::updateExpressMarketingConsent,
                                    onPriceBreakdownClicked = viewModel::showPriceBreakdown,
                                    onTermsClicked = viewModel::showTerms,
                                    onAccessInfoClicked = viewModel::showAccessInfo,
                                    onRetryQuote = viewModel::retryQuote
                                )
                            }

                            is CashlessTab.OnExit -> {
                                OnExit(
                                    onExitTab = cashlessTab,
                                    bookingQuote = bookingQuote,
                                    vehicleState = vehicleState,
                                    promoCodeState = promoCodeState,
                                    promoCodeEntryError = viewModel.promoCodeEntryError,
                                    expressMarketingConsent = expressMarketingConsent,
                                    hidePrice = currentTabType.value != PostPayType.NonAnpr && vehicleState is VehicleState.NoVehicles,
                                    modifier = Modifier.padding(20.dp),
                                    onAddVehicleClicked = viewModel::addVehicle,
                                    onVehicleSelected = viewModel::selectVehicle,
                                    onChangeVehicleClicked = viewModel::changeVehicle,
                                    onApplyPromoCode = viewModel::applyPromoCode,
                                    onRemovePromoCode = viewModel::removePromoCode,
                                    onPromoCodeFocused = viewModel::promoCodeFocused,
                                    onExpressConsentChanged = viewModel::updateExpressMarketingConsent,
                                    onPriceBreakdownClicked = viewModel::showPriceBreakdown,
                                    onTermsClicked = viewModel::showTerms,
                                    onAccessInfoClicked = viewModel::showAccessInfo,
                                    onRetryQuote = viewModel::retryQuote
                                )
                            }
                        }
                    }
                }
            }
        }

        // The pre-book page's own quote is a placeholder, so the quote from the selected sub-tab
        // is used for the button check instead.
        val quote = if (currentQuote.value.bookingType == BookingType.PreBookPlaceholder) {
            currentPreBookQuote.value
        } else currentQuote.value

        Divider(color = colorResource(id = R.color.neutralCDD9E1))

        // A post-pay tab needs a vehicle before continuing
        ContinueButton(
            !quote.totalDueLoading && quote.errorMessage == null && !hidePriceForExpressMonthly.value &&
                (currentTabType.value == null || vehicleState !is VehicleState.NoVehicles),
            Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .fillMaxWidth()
        ) {
            viewModel.continueFromCashless()
        }
    }

    // Emitted after the content, so in a stacking parent it draws over the screen whenever loading
    // is true or there are no tabs.
    if (loading || tabs.isNullOrEmpty()) LoadingComposable(Modifier.fillMaxSize())
}

/**
 * offset = (currentPage - tabIndex) + currentPageOffset, and a tab counts as active for offsets in
 * [-0.5, 0.5). With currentPage 1 and currentPageOffset 0.6, tab 1 gives 0.6 (inactive) and tab 2
 * gives -0.4 (active), so exactly one tab matches for any in-range offset.
 */
@OptIn(ExperimentalPagerApi::class)
private fun isTabActive(pagerState: PagerState, tabIndex: Int): Boolean {
    val pageOffset = ((pagerState.currentPage - tabIndex) + pagerState.currentPageOffset)
    return pageOffset < 0.5f && pageOffset >= -0.5f
}

/**
 * Shows a bold 20sp title in the Mont family and primary text colour; the caller decides placement
 * through the modifier.
 */
@Composable
fun SpaceTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier,
        color = colorResource(R.color.primary101921),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MontFamily
    )
}

/**
 * With a URL, shows a cropped remote image. Without one, shows the long logo on a solid
 * background; the caller's size modifier goes on the Image, not on the wrapping Box.
 */
@Composable
private fun HeaderImage(imageUrl: String?, cornerRadius: Dp, modifier: Modifier = Modifier) {
    if (imageUrl != null) {
        YPSImage(
            imageUrl = imageUrl,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    } else {
        Box(
            Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The top padding pushes the logo below the status bar, then subtracts cornerRadius so
            // the logo sits that much higher; for example, 24dp of dimension, 24dp of inset and a
            // 12dp cornerRadius give 36dp.
            Image(
                painter = painterResource(id = R.drawable.yps_logo_long),
                contentDescription = null,
                modifier = modifier
                    .background(colorResource(id = R.color.neutral003E52))
                    .padding(
                        start = 16.dp,
                        top = dimensionResource(id = R.dimen.status_bar_height) + WindowInsets.statusBars.asPaddingValues().calculateTopPadding() - cornerRadius,
                        end = 16.dp
                    ),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

/**
 * A full-colour confirm button whose enabled state is worked out entirely by the caller; when it
 * is disabled, the Material button ignores taps, so onClick is not called.
 */
@Composable
private fun ContinueButton(
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.primary2DC98A),
            contentColor = colorResource(id = R.color.white)
        ),
        content = {
            Text(
                text = stringResource(id = R.string.rent_space_confirm_booking_title),
                fontSize = 18.sp,
                modifier = Modifier.padding(
                    start = 8.dp,
                    end = 8.dp,
                    top = 4.dp,
                    bottom = 4.dp
                )
            )
        }
    )
}
