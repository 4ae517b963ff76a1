package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.DefaultCashlessTab
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import unnamed.AnalyticsManager

class SelectParkingViewModel(
    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val analyticsManager: AnalyticsManager,
    private val configManager: ConfigManager,
) : ViewModel() {

    lateinit var currentUser: User

    private val _promoCodeState = MutableStateFlow(FullPromoCodeState())

    val promoCodeFlow: Flow<PromoCodeState> = _promoCodeState.map { it.toDomain() }

    private val parkNowTabState = MutableStateFlow<CashlessTab.ParkNow?>(null)
    private val shortTermTabState = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    private val longTermTabState = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)
    private val onExitState = MutableStateFlow<CashlessTab.OnExit?>(null)

    val checkoutTabState = MutableStateFlow<CheckoutTab?>(null)

    /**
     * Builds the four cashless tabs for a space, fills gaps from linked spaces, attaches products,
     * then publishes the tabs and picks the default one. Vouchers are loaded once and shared by
     * every tab, including tabs built from linked spaces.
     */
    private suspend fun generateCashlessTabs(
        spaceDetails: SpaceDetails,
        rentalDetails: RentalDetails,
        entryPoint: CashlessEntryPoint,
    ) {
        val shortTermVouchers = loadShortTermVouchers()
        val longTermVouchers = getLongTermVouchers()

        val selectedVoucher = if (rentalDetails.type == RentalType.MONTHLY) {
            longTermVouchers.firstOrNull()
        } else {
            shortTermVouchers.firstOrNull()
        }

        _promoCodeState.emit(
            _promoCodeState.value.copy(
                availableShortTermVouchers = shortTermVouchers,
                availableLongTermVouchers = longTermVouchers,
                selectedVoucher = if (isUserMissing() && (selectedVoucher != Voucher.NONE_VOUCHER)) selectedVoucher else null
            )
        )

        var availableParkNowTab: CashlessTab.ParkNow? =
            createParkNowTab(
                spaceDetails,
                rentalDetails,
                shortTermVouchers
            )
        var availableShortTermTab: PreBookTab.ShortTermCashlessTab? =
            createShortTermPreBookTab(
                spaceDetails,
                shortTermVouchers
            )
        var availableLongTermTab: PreBookTab.LongTermCashlessTab? =
            createLongTermTab(
                spaceDetails,
                longTermVouchers
            )
        var availableOnExitTab: CashlessTab.OnExit? =
            createShortTermExitTab(
                spaceDetails,
                shortTermVouchers
            )

        // Tabs this space cannot offer are built from its linked spaces instead.
        spaceDetails.linkedLocations?.let {
            // Keyed by linked space id, so a space linked for several tab types is fetched only
            // once; each updater fills one tab from that single fetch.
            val linkedSpaces =
                mutableMapOf<Long, MutableList<(linkedSpace: SpaceDetails) -> Unit>>()
            // Only tabs still null are taken from linked spaces; a tab this space builds itself is
            // never replaced.
            if (availableParkNowTab == null) {
                // Park-now is registered first, so its id always starts a new list; the later tab
                // types append to an existing list when they share the id.
                it.bookNow?.let { bookNow ->
                    linkedSpaces[bookNow.toLong()] = mutableListOf(
                        { linkedSpace: SpaceDetails ->
                            availableParkNowTab = createParkNowTab(
                                linkedSpace,
                                rentalDetails,
                                shortTermVouchers
                            )
                        }
                    )
                }
            }
            if (availableShortTermTab == null) {
                it.preBookShortTerm?.let { preBookShortTerm ->
                    if (linkedSpaces[preBookShortTerm.toLong()] != null) {
                        linkedSpaces[preBookShortTerm.toLong()]?.add(
                            { linkedSpace: SpaceDetails ->
                                availableShortTermTab = createShortTermPreBookTab(
                                    linkedSpace,
                                    shortTermVouchers
                                )
                            }
                        )
                    } else {
                        linkedSpaces[preBookShortTerm.toLong()] = mutableListOf(
                            { linkedSpace: SpaceDetails ->
                                availableShortTermTab = createShortTermPreBookTab(
                                    linkedSpace,
                                    shortTermVouchers
                                )
                            }
                        )
                    }
                }
            }
            if (availableLongTermTab == null) {
                it.preBookLongTerm?.let { preBookLongTerm ->
                    if (linkedSpaces[preBookLongTerm.toLong()] != null) {
                        linkedSpaces[preBookLongTerm.toLong()]?.add(
                            { linkedSpace: SpaceDetails ->
                                availableLongTermTab = createLongTermTab(
                                    linkedSpace,
                                    longTermVouchers
                                )
                            }
                        )
                    } else {
                        linkedSpaces[preBookLongTerm.toLong()] = mutableListOf(
                            { linkedSpace: SpaceDetails ->
                                availableLongTermTab = createLongTermTab(
                                    linkedSpace,
                                    longTermVouchers
                                )
                            }
                        )
                    }
                }
            }
            if (availableOnExitTab == null) {
                // When both are set, the ANPR post-pay location takes precedence over plain
                // post-pay.
                val postPayLocation = it.postPayAnpr ?: it.postPay
                postPayLocation?.let { postPay ->
                    if (linkedSpaces[postPay.toLong()] != null) {
                        linkedSpaces[postPay.toLong()]?.add(
                            { linkedSpace: SpaceDetails ->
                                availableOnExitTab = createShortTermExitTab(
                                    linkedSpace,
                                    shortTermVouchers
                                )
                            }
                        )
                    } else {
                        linkedSpaces[postPay.toLong()] = mutableListOf(
                            { linkedSpace: SpaceDetails ->
                                availableOnExitTab = createShortTermExitTab(
                                    linkedSpace,
                                    shortTermVouchers
                                )
                            }
                        )
                    }
                }
            }

            // Map iteration follows insertion order (park-now, short-term, long-term, on-exit), so
            // each shared fetch feeds its updaters in that order. An updater can still leave its
            // tab null if the linked space cannot offer it.
            linkedSpaces.forEach { (linkId, updaters) ->
                val linkedSpaceDetails = fetchSpaceDetails(linkId)
                updaters.forEach { updater ->
                    updater(linkedSpaceDetails)
                }
            }
        }

        // From the space sheet, the user's chosen times replace the defaults: a set end time means
        // a single hourly session, and no end time means a monthly booking.
        if (entryPoint == CashlessEntryPoint.SpaceSheet) {
            if (rentalDetails.endTime != null) {
                // Any generated sessions are dropped in favour of exactly one session spanning the
                // chosen start and end.
                availableShortTermTab = availableShortTermTab?.let { shortTermSession ->
                    shortTermSession.copy(
                        sessions = listOf(
                            ShortTermSession(
                                start = rentalDetails.startTime,
                                end = rentalDetails.endTime,
                            )
                        )
                    )
                }
            } else {
                availableLongTermTab = availableLongTermTab?.let { longTermSession ->
                    longTermSession.copy(
                        startDate = rentalDetails.startTime,
                        monthCount = rentalDetails.intervalCount,
                        planType = rentalDetails.monthlyPlanType,
                    )
                }
            }
        }

        // currentUser is lateinit and is first set here, so reading it before this method reaches
        // this line throws.
        currentUser = getCurrentUser()

        // Park-now products are priced from the current moment rather than from the rental start.
        val parkNowTab = availableParkNowTab?.let { parkNowTab ->
            parkNowTab.copy(
                products = fetchProductsForTab(
                    parkingType = ProductParkingType.ParkNow,
                    start = Date(),
                )
            )
        }

        val shortTermTab = availableShortTermTab?.let { shortTermTab ->
            shortTermTab.copy(
                products = fetchProductsForTab(
                    parkingType = ProductParkingType.PreBookSingle,
                    start = shortTermTab.sessions.first().start
                )
            )
        }
        val longTermTab = availableLongTermTab?.let { longTermTab ->
            longTermTab.copy(
                products = fetchProductsForTab(
                    parkingType = ProductParkingType.PreBookRecurring,
                    start = longTermTab.startDate
                )
            )
        }
        val onExitTab = availableOnExitTab?.let { onExitTab ->
            onExitTab.copy(
                products = fetchProductsForTab(
                    parkingType = ProductParkingType.OnExit,
                    start = onExitTab.start
                )
            )
        }

        // Default tab priority: monthly from the space sheet, then a future hourly booking from
        // the space sheet, then the space's configured default if that tab exists, then on-exit if
        // present, then the fallback.
        val defaultTab = when {
            entryPoint == CashlessEntryPoint.SpaceSheet && rentalDetails.type == RentalType.MONTHLY -> {
                CheckoutTab.Monthly
            }

            // Only a start strictly after now counts; a space-sheet booking starting now or
            // earlier falls through to the configured default.
            entryPoint == CashlessEntryPoint.SpaceSheet && (rentalDetails.startTime.after(Date()) && rentalDetails.endTime != null) -> {
                CheckoutTab.Hourly
            }

            else -> {
                val configDefaultTab = spaceDetails.defaultCashlessTab
                val validConfiguredDefault = configDefaultTab?.takeIf {
                    isDefaultTabAvailable(
                        parkNowTab, shortTermTab, longTermTab, onExitTab, it
                    )
                }
                val defaultConfiguredOnExitTab = if (onExitTab != null) {
                    DefaultCashlessTab.Exit
                } else {
                    null
                }
                // The configured default beats on-exit only when isDefaultTabAvailable accepts it;
                // otherwise on-exit is chosen whenever that tab exists.
                val chosenDefault = validConfiguredDefault ?: defaultConfiguredOnExitTab
                when (chosenDefault) {
                    null -> resolveFallbackTab(parkNowTab, shortTermTab, longTermTab, onExitTab)
                    DefaultCashlessTab.ParkNow -> CheckoutTab.ParkNow
                    // A short-term default opens Hourly when the single-booking tab exists and
                    // Monthly otherwise.
                    DefaultCashlessTab.ShortTerm -> {
                        if (shortTermTab != null) CheckoutTab.Hourly
                        else CheckoutTab.Monthly
                    }

                    DefaultCashlessTab.Exit -> CheckoutTab.OnExit
                }
            }
        }

        // The tab contents are emitted before checkoutTabState, so by the time the selected tab is
        // published, each tab state already holds this load's value.
        parkNowTabState.emit(parkNowTab)
        shortTermTabState.emit(shortTermTab)
        longTermTabState.emit(longTermTab)
        onExitState.emit(onExitTab)
        checkoutTabState.emit(defaultTab)

        // The analytics event is sent only after all state has been published.
        analyticsManager.trackEvent(
            createBookNowEvent(
                rentalDetails,
                entryPoint
            )
        )
    }

}
