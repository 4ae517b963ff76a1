/*
 * Builds a parking booking details screen with Jetpack Compose. The stateful BookingDetailsScreen
 * overload collects the view model's flows and LiveData into Compose state. It keeps only the
 * purchased variants that match the booking's priority products, then passes plain values and
 * callbacks to the stateless overload. That overload layers ScrollingContent under a top bar and
 * feeds the bar's measured height back as headerHeight, so the map header can place its expand
 * toggle below the bar. ScrollingContent lays out a LazyColumn of section items, several of them
 * added only when their data exists or a booking condition holds. Small helper functions answer
 * booking-type and cancellation questions and choose the bar title.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacement
import com.welrivex.yourparkingspace.data.database.models.ExpressUserRide
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Stateless body of the screen. It declares no layout of its own, so the LazyColumn and the
 * loading overlay both go into the caller's parent layout in that order. The order of the item
 * blocks below is the on-screen order of the sections. Every value and callback comes from the
 * caller, so this function holds no state of its own.
 */
@Composable
fun ScrollingContent(
    booking: Booking,
    bookingType: BookingsListType,
    locale: Locale,
    headerHeight: androidx.compose.ui.unit.Dp,
    isLoading: Boolean,
    isVehicleLoading: Boolean,
    actionsEnabled: Boolean,
    purchasedVariants: List<PurchasedProductVariantFull>?,
    products: List<Product>,
    barrierConfig: BarrierConfig?,
    vehicle: Vehicle?,
    mppSpaceDetails: MppSpaceDetails?,
    spaceDetails: SpaceDetails?,
    user: User?,
    showSection: Boolean,
    adMobPlacement: AdMobPlacement?,
    alertMessage: BookingAlertMessage?,
    mediaProvider: Pair<Boolean, SpaceDetails>?,
    showExtras: Boolean,
    extras: List<ExpressUserRide>,
    hasBarrierOptions: Boolean,
    onMapExpandedChange: (Boolean) -> Unit,
    onAmend: () -> Unit,
    onAmendTimes: () -> Unit,
    onVehicleClick: () -> Unit,
    onManageExtras: () -> Unit,
    onAddExtras: () -> Unit,
    onGetDirections: () -> Unit,
    onAccessInformation: () -> Unit,
    onAccessHours: () -> Unit,
    onSpaceInformation: () -> Unit,
    onLeaveReview: () -> Unit,
    onPriceClick: () -> Unit,
    onCancelBooking: () -> Unit,
    onSpaceReviews: (SpaceDetails) -> Unit,
    onGetAssistance: () -> Unit,
    onWhatThreeWords: () -> Unit,
    onBookAgain: () -> Unit,
    onExtendBooking: () -> Unit,
    onOpenBarrier: (Int) -> Unit,
    onBarrierFinished: () -> Unit,
    onBarrierNotOpening: (String) -> Unit,
    onBarrierAccessDialog: () -> Unit,
    onShowAccessScanCode: (String) -> Unit,
    onAdvertClick: () -> Unit,
    onStreetView: () -> Unit,
    onPhotoClick: (Int) -> Unit,
    onAddToCalendar: () -> Unit,
    onReportProblem: () -> Unit,
    onOpenBarrierOptions: () -> Unit,
) {
    // These two spacing values are passed to most sections so they share the same inner and outer
    // margins.
    val smallSpacing = 16.dp
    val largeSpacing = 24.dp
    // The formatter is rebuilt on each recomposition and shared by both ride sections. With an
    // English locale, 5 March at 14:30 formats as "05 Mar, 14:30".
    val dateFormat = SimpleDateFormat("dd MMM, HH:mm", locale)
    // Uber park-and-go rides ordered by pick-up time, without refunded ones
    val purchased = purchasedVariants
        ?.filter { it.variantKey == ApiResponseProductData.VariantKey.UBER_PARK_AND_GO.key }
        ?.sortedBy { (it.productData as? PurchasedProductData.PurchasedUberProductData)?.pickUpTime }
        ?.filter { it.refundedAt == null }

    // Each item block below becomes one lazy item, so a section is composed only when it scrolls
    // into view.
    LazyColumn(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .background(Color.LightGray),
    ) {
        // The map header gets the measured top bar height so its expand toggle sits below the bar
        // that overlays the list.
        item {
            GoogleMapHeader(
                location = booking.location,
                headerHeight = headerHeight,
                onMapExpandedChange = onMapExpandedChange,
            )
        }
        item {
            AlertMessageItem(
                booking = booking,
                bookingType = bookingType,
                alertMessage = alertMessage,
            )
        }
        item {
            BookingSummaryItem(
                booking = booking,
                mppSpaceDetails = mppSpaceDetails,
                spacing = smallSpacing,
            )
        }
        // takeIf turns an empty list into null, so the express rides section is added only when at
        // least one ride exists.
        extras.takeIf { it.isNotEmpty() }?.let { rides ->
            item {
                ExpressRidesItem(
                    rides = rides,
                    dateFormat = dateFormat,
                )
            }
        }
        // No Uber section is added when purchasedVariants is null or when nothing is left after
        // filtering. For example, two Uber variants with one refunded give a section with one row.
        purchased?.takeIf { it.isNotEmpty() }?.let { uberRides ->
            item {
                UberRidesItem(
                    uberRides = uberRides,
                    dateFormat = dateFormat,
                    onManageExtras = onManageExtras,
                )
            }
        }
        // The barrier section always gets an item, and the null-or-not check on barrierConfig is
        // left to BarrierAccessItem.
        item {
            BarrierAccessItem(
                booking = booking,
                spacing = smallSpacing,
                onShowAccessScanCode = onShowAccessScanCode,
                barrierConfig = barrierConfig,
                hasBarrierOptions = hasBarrierOptions,
                onOpenBarrierOptions = onOpenBarrierOptions,
                onOpenBarrier = onOpenBarrier,
                onBarrierFinished = onBarrierFinished,
                onBarrierNotOpening = onBarrierNotOpening,
                onBarrierAccessDialog = onBarrierAccessDialog,
            )
        }
        // The times section receives the unfiltered purchasedVariants and the raw extras, unlike
        // the Uber section, which only sees the filtered, sorted list.
        item {
            BookingTimesItem(
                smallSpacing = smallSpacing,
                largeSpacing = largeSpacing,
                booking = booking,
                purchasedVariants = purchasedVariants,
                extras = extras,
                bookingType = bookingType,
                locale = locale,
                onAmend = onAmend,
                onAmendTimes = onAmendTimes,
            )
        }
        item {
            VehicleItem(
                booking = booking,
                vehicle = vehicle,
                isVehicleLoading = isVehicleLoading,
                bookingType = bookingType,
                onVehicleClick = onVehicleClick,
                smallSpacing = smallSpacing,
                largeSpacing = largeSpacing,
            )
        }
        // Admin options need all three conditions: a term string exactly equal to "one-off"
        // (case-sensitive), a non-MPP booking, and a loaded user.
        if (booking.term == "one-off" && !booking.mppBooking && user != null) {
            item {
                AdminOptionsItem(
                    booking = booking,
                    products = products,
                    bookingType = bookingType,
                    onManageExtras = onManageExtras,
                    onAddExtras = onAddExtras,
                    smallSpacing = smallSpacing,
                    largeSpacing = largeSpacing,
                )
            }
        }
        // The ad item exists only while a placement is available.
        adMobPlacement?.let {
            item { AdMobItem(it) }
        }
        spaceDetails?.let {
            // The gallery uses small-size media ordered by media type. The index a user taps is
            // forwarded unchanged to onPhotoClick.
            val galleryImages = it.media(SpaceDetails.MediaSize.SMALL).sortedBy { m -> m.type }
            // The gallery is skipped for past bookings, for MPP bookings, and when the space has
            // no small media, even when space details have loaded.
            if (bookingType != BookingsListType.PAST && galleryImages.isNotEmpty() && !booking.mppBooking) {
                item {
                    MediaGalleryItem(
                        smallSpacing = smallSpacing,
                        largeSpacing = largeSpacing,
                        images = galleryImages,
                        onStreetView = onStreetView,
                        onPhotoClick = onPhotoClick,
                    )
                }
            }
        }
        // The space summary is always present. Which of its actions appear is decided inside it
        // from bookingType, mediaProvider and showExtras.
        item {
            SpaceSummaryItem(
                booking = booking,
                bookingType = bookingType,
                mediaProvider = mediaProvider,
                showExtras = showExtras,
                onGetDirections = onGetDirections,
                onAccessInformation = onAccessInformation,
                onAccessHours = onAccessHours,
                onSpaceInformation = onSpaceInformation,
                onLeaveReview = onLeaveReview,
                onPriceClick = onPriceClick,
                onSpaceReviews = onSpaceReviews,
                onWhatThreeWords = onWhatThreeWords,
                onReportProblem = onReportProblem,
                smallSpacing = smallSpacing,
                largeSpacing = largeSpacing,
            )
        }
        // The advert appears only when the booking has an advert whose image URL is neither null
        // nor empty.
        booking.advert?.imageUrl?.takeIf { it.isNotEmpty() }?.let { advertUrl ->
            item {
                AdvertItem(
                    advertUrl = advertUrl,
                    onAdvertClick = onAdvertClick,
                )
            }
        }
        // actionsEnabled is passed through so the action buttons can be disabled while the view
        // model says actions are not allowed.
        item {
            BookingActionsItem(
                booking = booking,
                bookingType = bookingType,
                actionsEnabled = actionsEnabled,
                smallSpacing = smallSpacing,
                largeSpacing = largeSpacing,
                onCancelBooking = onCancelBooking,
                onGetAssistance = onGetAssistance,
                onBookAgain = onBookAgain,
                onExtendBooking = onExtendBooking,
                onAddToCalendar = onAddToCalendar,
            )
        }
        // The location section needs both the view model's showSection flag and an upcoming
        // booking. Past and other list types never show it.
        if (showSection && bookingType == BookingsListType.UPCOMING) {
            item {
                LocationItem(
                    booking = booking,
                    smallSpacing = smallSpacing,
                    largeSpacing = largeSpacing,
                    user = user,
                )
            }
        }
    }
    // Because this is emitted after the LazyColumn in the same parent Box, the overlay draws over
    // the list while loading is true.
    if (isLoading) {
        LoadingOverlay(modifier = Modifier.fillMaxSize())
    }
}

/**
 * Stateless screen that owns only the measured header height. Everything else comes in as
 * parameters and goes straight to ScrollingContent, so it can be previewed or tested without a
 * view model.
 */
@Composable
fun BookingDetailsScreen(
    booking: Booking,
    bookingType: BookingsListType,
    locale: Locale,
    isLoading: Boolean,
    isVehicleLoading: Boolean,
    actionsEnabled: Boolean,
    purchasedVariants: List<PurchasedProductVariantFull>?,
    products: List<Product>,
    barrierConfig: BarrierConfig?,
    vehicle: Vehicle?,
    mppSpaceDetails: MppSpaceDetails?,
    spaceDetails: SpaceDetails?,
    user: User?,
    showSection: Boolean,
    adMobPlacement: AdMobPlacement?,
    alertMessage: BookingAlertMessage?,
    mediaProvider: Pair<Boolean, SpaceDetails>?,
    showExtras: Boolean,
    extras: List<ExpressUserRide>,
    hasBarrierOptions: Boolean,
    onBackClick: () -> Unit,
    onMapExpandedChange: (Boolean) -> Unit,
    onAmend: () -> Unit,
    onAmendTimes: () -> Unit,
    onVehicleClick: () -> Unit,
    onManageExtras: () -> Unit,
    onAddExtras: () -> Unit,
    onGetDirections: () -> Unit,
    onAccessInformation: () -> Unit,
    onAccessHours: () -> Unit,
    onSpaceInformation: () -> Unit,
    onLeaveReview: () -> Unit,
    onPriceClick: () -> Unit,
    onCancelBooking: () -> Unit,
    onSpaceReviews: (SpaceDetails) -> Unit,
    onGetAssistance: () -> Unit,
    onWhatThreeWords: () -> Unit,
    onBookAgain: () -> Unit,
    onExtendBooking: () -> Unit,
    onOpenBarrier: (Int) -> Unit,
    onBarrierFinished: () -> Unit,
    onBarrierNotOpening: (String) -> Unit,
    onBarrierAccessDialog: () -> Unit,
    onShowAccessScanCode: (String) -> Unit,
    onAdvertClick: () -> Unit,
    onStreetView: () -> Unit,
    onPhotoClick: (Int) -> Unit,
    onAddToCalendar: () -> Unit,
    onReportProblem: () -> Unit,
    onOpenBarrierOptions: () -> Unit,
) {
    // Starts at 0.dp until the top bar is first laid out. Each new measurement recomposes
    // ScrollingContent with the new height.
    var headerHeight by remember { mutableStateOf(0.dp) }
    // Density converts the bar's pixel height to dp inside the layout callback, where composition
    // locals cannot be read.
    val density = LocalDensity.current

    // Children of this Box stack in order. The list goes first and the top bar last, so the bar
    // draws above the scrolling content and the map.
    Box(modifier = androidx.compose.ui.Modifier.fillMaxSize().background(Color.LightGray)) {
        ScrollingContent(
            booking = booking,
            bookingType = bookingType,
            locale = locale,
            headerHeight = headerHeight,
            isLoading = isLoading,
            isVehicleLoading = isVehicleLoading,
            actionsEnabled = actionsEnabled,
            purchasedVariants = purchasedVariants,
            products = products,
            barrierConfig = barrierConfig,
            vehicle = vehicle,
            mppSpaceDetails = mppSpaceDetails,
            spaceDetails = spaceDetails,
            user = user,
            showSection = showSection,
            adMobPlacement = adMobPlacement,
            alertMessage = alertMessage,
            mediaProvider = mediaProvider,
            showExtras = showExtras,
            extras = extras,
            hasBarrierOptions = hasBarrierOptions,
            onMapExpandedChange = onMapExpandedChange,
            onAmend = onAmend,
            onAmendTimes = onAmendTimes,
            onVehicleClick = onVehicleClick,
            onManageExtras = onManageExtras,
            onAddExtras = onAddExtras,
            onGetDirections = onGetDirections,
            onAccessInformation = onAccessInformation,
            onAccessHours = onAccessHours,
            onSpaceInformation = onSpaceInformation,
            onLeaveReview = onLeaveReview,
            onPriceClick = onPriceClick,
            onCancelBooking = onCancelBooking,
            onSpaceReviews = onSpaceReviews,
            onGetAssistance = onGetAssistance,
            onWhatThreeWords = onWhatThreeWords,
            onBookAgain = onBookAgain,
            onExtendBooking = onExtendBooking,
            onOpenBarrier = onOpenBarrier,
            onBarrierFinished = onBarrierFinished,
            onBarrierNotOpening = onBarrierNotOpening,
            onBarrierAccessDialog = onBarrierAccessDialog,
            onShowAccessScanCode = onShowAccessScanCode,
            onAdvertClick = onAdvertClick,
            onStreetView = onStreetView,
            onPhotoClick = onPhotoClick,
            onAddToCalendar = onAddToCalendar,
            onReportProblem = onReportProblem,
            onOpenBarrierOptions = onOpenBarrierOptions,
        )
        // MPP bookings get a generic title. Other bookings get a title that includes their id.
        val title = getTopBarTitle(booking)
        val topBarColor = colorResource(R.color.top_bar_background)
        // onGloballyPositioned runs after layout, so headerHeight lags the first frame by one
        // recomposition.
        DetailsTopBar(
            title = title,
            onBackClick = onBackClick,
            // The measured top bar height pushes the map controls below it
            modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                headerHeight = with(density) { layoutCoordinates.size.height.toDp() }
            },
            backgroundColor = topBarColor,
        )
    }
}

/**
 * Stateful entry point. It turns view model streams into state, adapts the view model's methods to
 * the stateless callbacks, and overlays the barrier options sheet.
 */
@Composable
fun BookingDetailsScreen(
    viewModel: BookingDetailsViewModel,
    initialBooking: Booking,
    bookingType: BookingsListType,
    locale: Locale,
    onBackClick: () -> Unit,
    onVehicleClick: () -> Unit,
    onGetDirectionsClick: () -> Unit,
    onAccessInformationClick: () -> Unit,
    onLeaveReviewClick: () -> Unit,
    onPricesAndChargeTimesClick: () -> Unit,
    onSpaceReviewsClick: (SpaceDetails) -> Unit,
    onGetAssistanceClick: () -> Unit,
    onWhatThreeWordsItemClick: () -> Unit,
    onShowAccessScanCodeClick: (String) -> Unit,
    onAdvertClick: () -> Unit,
    onStreetViewClick: (LatLng) -> Unit,
    onPhotoClick: (List<SpaceDetails.Media>, Int) -> Unit,
    onReportSpaceProblemClick: () -> Unit,
) {
    // The no-argument collectAsState calls mean these two streams are StateFlows that already hold
    // a current value. The other flows need explicit initial values.
    val adMobPlacement by viewModel.adMobPlacementFlow.collectAsState()
    // The flow can emit null. In that case nothing from the details screen is drawn, though the
    // barrier sheet can still appear.
    val booking by viewModel.bookingFlow.collectAsState(initialBooking)
    // The initial value of true shows the loading overlay until the LiveData delivers its first
    // value.
    val isLoading by viewModel.isLoading.observeAsState(true)
    val isVehicleLoading by viewModel.isVehicleLoading.observeAsState(false)
    val purchasedProductVariants by viewModel.purchasedProductVariantsFlow.collectAsState(emptyList())
    val products by viewModel.productsFlow.collectAsState(emptyList())
    val actionsEnabled by viewModel.actionsEnabledFlow.collectAsState()
    val barrierConfig by viewModel.barrierConfigFlow.collectAsState(null)
    val vehicle by viewModel.vehicleFlow.collectAsState(null)
    val user by viewModel.userFlow.collectAsState(null)
    // MPP details are read as a plain view model property rather than collected from a stream.
    val mppSpaceDetails = viewModel.mppDetails
    val spaceDetails by viewModel.spaceDetailsFlow.collectAsState(null)
    val alertMessage by viewModel.alertMessageFlow.collectAsState(null)
    val mediaProvider by viewModel.mediaProvider.observeAsState(null)
    val showExtras by viewModel.showExtrasFlow.collectAsState(false)
    val extras by viewModel.expressRidesFlow.collectAsState(emptyList())
    val showBarrierOptions by viewModel.showBarrierOptionsFlow.collectAsState(false)

    // Collects the booking's own variants flagged as priority products. It is empty when the
    // booking or its variant list is null.
    val priorityVariants = booking?.purchasedProductVariants?.filter { it.priorityProduct } ?: emptyList()
    // Only the purchased variants that belong to one of the booking's priority products
    val purchasedVariants = purchasedProductVariants?.filter { variantFull ->
        priorityVariants.any { it.variantKey == variantFull.variantKey }
    }

    // The whole details screen is composed only while there is a non-null booking, and
    // currentBooking is captured by the lambdas below.
    booking?.let { currentBooking ->
        BookingDetailsScreen(
            booking = currentBooking,
            bookingType = bookingType,
            locale = locale,
            isLoading = isLoading,
            isVehicleLoading = isVehicleLoading,
            actionsEnabled = actionsEnabled,
            purchasedVariants = purchasedVariants,
            products = products ?: emptyList(),
            barrierConfig = barrierConfig,
            vehicle = vehicle,
            mppSpaceDetails = mppSpaceDetails,
            spaceDetails = spaceDetails,
            user = user,
            showSection = viewModel.showSection,
            adMobPlacement = adMobPlacement,
            alertMessage = alertMessage,
            mediaProvider = mediaProvider,
            showExtras = showExtras,
            extras = extras,
            hasBarrierOptions = viewModel.barrierOptions.isNotEmpty(),
            onBackClick = onBackClick,
            onMapExpandedChange = viewModel::updateMapState,
            onAmend = viewModel::amendBooking,
            onAmendTimes = viewModel::amendBooking,
            onVehicleClick = onVehicleClick,
            onManageExtras = viewModel::openManageExtras,
            onAddExtras = viewModel::openAddBookingExtras,
            onGetDirections = onGetDirectionsClick,
            onAccessInformation = onAccessInformationClick,
            onAccessHours = viewModel::openAccessHours,
            onSpaceInformation = viewModel::openSpaceInformation,
            onLeaveReview = onLeaveReviewClick,
            onPriceClick = onPricesAndChargeTimesClick,
            onCancelBooking = { viewModel.cancelBooking(currentBooking.id) },
            onSpaceReviews = onSpaceReviewsClick,
            onGetAssistance = onGetAssistanceClick,
            onWhatThreeWords = onWhatThreeWordsItemClick,
            onBookAgain = viewModel::bookAgain,
            onExtendBooking = {
                if (currentBooking.isHourly) {
                    viewModel.extendHourlyBooking()
                } else {
                    viewModel.extendBooking()
                }
            },
            onOpenBarrier = viewModel::openBarrier,
            onBarrierFinished = viewModel::openBarrierFinished,
            onBarrierNotOpening = viewModel::showBarrierNotOpening,
            onBarrierAccessDialog = viewModel::showBarrierAccessDialog,
            onShowAccessScanCode = onShowAccessScanCodeClick,
            onAdvertClick = onAdvertClick,
            onStreetView = { spaceDetails?.location?.let { onStreetViewClick(it) } },
            onPhotoClick = { index ->
                spaceDetails?.let { details ->
                    onPhotoClick(
                        details.media(SpaceDetails.MediaSize.LARGE)
                            .filter { it.type == SpaceDetails.MediaType.SPACE_IMAGE },
                        index,
                    )
                }
            },
            onAddToCalendar = viewModel::addBookingToCalendar,
            onReportProblem = onReportSpaceProblemClick,
            onOpenBarrierOptions = { viewModel.openBarrierOptions() },
        )
    }
    // Emitted after the details screen in the caller's layout, so the sheet fades in and out above
    // it whenever showBarrierOptionsFlow changes.
    AnimatedVisibility(
        visible = showBarrierOptions,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The sheet reads the view model's options list directly, and dismissing it asks the view
        // model to set the flag back to false.
        BarrierOptionsSheet(
            barrierOptions = viewModel.barrierOptions,
            locale = locale,
            onDismiss = viewModel::hideBarrierOptions,
        )
    }
}

/**
 * Grey-style separator, an 8dp full-width strip painted with the divider colour resource.
 */
@Composable
fun BookingSectionDivider() {
    Spacer(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(colorResource(R.color.divider)),
    )
}

/**
 * Map header that toggles between a collapsed and an expanded height. It reports each toggle
 * upward and recentres the camera on the booking location.
 */
@Composable
fun GoogleMapHeader(
    location: LatLng?,
    headerHeight: Dp,
    onMapExpandedChange: (Boolean) -> Unit,
) {
    // The scope lets the click handler launch the suspending camera animation.
    val coroutineScope = rememberCoroutineScope()
    // Expansion is local remembered state that starts collapsed. The parent only hears about it
    // through onMapExpandedChange.
    var isMapExpanded by remember { mutableStateOf(false) }
    // Collapsed height is 250dp, and expanded doubles it to 500dp.
    val mapHeight = 250.dp

    // animateContentSize tweens between the two heights over 300 ms with linear easing whenever
    // isMapExpanded flips.
    androidx.compose.foundation.layout.Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(durationMillis = 300, easing = LinearEasing))
            .then(if (isMapExpanded) Modifier.height(mapHeight * 2) else Modifier.height(mapHeight)),
        contentAlignment = Alignment.TopEnd,
    ) {
        // Without a location, plain placeholder text replaces the map and its toggle.
        location?.let {
            // The initializer runs only when the state is first remembered. A later location
            // change does not move the camera until the toggle animates it.
            val cameraPositionState = rememberCameraPositionState {
                position = CameraPosition.fromLatLngZoom(location, 15f)
            }
            // Base settings turn off the extra map controls and rotation. Scroll and zoom gestures
            // are then set on each recomposition from the expanded flag.
            var uiSettings by remember {
                mutableStateOf(
                    MapUiSettings(
                        indoorLevelPickerEnabled = false,
                        mapToolbarEnabled = false,
                        myLocationButtonEnabled = false,
                        rotationGesturesEnabled = false,
                        zoomControlsEnabled = false,
                    ),
                )
            }
            // The map only takes gestures while it is expanded
            uiSettings = uiSettings.copy(
                scrollGesturesEnabled = isMapExpanded,
                zoomGesturesEnabled = isMapExpanded,
            )
            // The map fills the animated Box, so it grows and shrinks with the header height.
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                uiSettings = uiSettings,
            ) {
                // The marker anchor is given as fractions of the icon's width and height, and the
                // marker is drawn from a local drawable.
                Marker(
                    state = MarkerState(location),
                    anchor = Offset(0.85f, 0.5f),
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker),
                )
            }
            // The icon shows the action the next tap will perform, collapse when expanded and
            // expand when collapsed.
            val toggleIcon = if (isMapExpanded) R.drawable.ic_map_collapse else R.drawable.ic_map_expand
            // The offset by headerHeight keeps the toggle from being hidden under the overlaid top
            // bar. While the height is still 0.dp, the toggle sits at the top edge.
            Box(
                modifier = Modifier
                    .offset(0.dp, headerHeight)
                    .padding(10.dp)
                    .clip(RoundedCornerShape(4.dp)),
            ) {
                // Each toggle updates local state first, then notifies the parent, then recentres
                // the camera.
                IconToggleButton(
                    checked = isMapExpanded,
                    onCheckedChange = { expanded ->
                        isMapExpanded = expanded
                        onMapExpandedChange(expanded)
                        coroutineScope.launch {
                            // animate is a suspending call, which is why it runs in the remembered
                            // coroutine scope.
                            cameraPositionState.animate(CameraUpdateFactory.newLatLng(location))
                        }
                    },
                    modifier = Modifier
                        .background(Color.Black)
                        .size(24.dp),
                ) {
                    Icon(
                        painter = painterResource(toggleIcon),
                        contentDescription = null,
                        tint = Color.Red,
                    )
                }
            }
        } ?: Text(text = "Google Maps")
    }
}

/**
 * Reads the booking's cancelled flag directly.
 */
fun isCancelled(booking: Booking): Boolean = booking.cancelled

/**
 * True only when the booking is hourly, at an airport space, and starting within 48 hours. A false
 * result for any one of these makes the whole result false.
 */
fun isHourlyAirportStartingSoon(booking: Booking): Boolean {
    return booking.isHourly &&
        booking.isAirportSpace &&
        booking.startsWithin48Hours
}

/**
 * True only for upcoming bookings that also allow cancelling, so a past booking never shows the
 * button even if cancelling is allowed.
 */
@Composable
fun showCancelBookingButton(
    booking: Booking,
    bookingType: BookingsListType,
): Boolean {
    return booking.isCancellingAllowed &&
        bookingType == BookingsListType.UPCOMING
}

/**
 * True only for the PAST list type.
 */
fun isPastType(bookingType: BookingsListType): Boolean {
    return bookingType == BookingsListType.PAST
}

/**
 * Exact complement of isPastType, true for every list type except PAST.
 */
fun isNotPastType(bookingType: BookingsListType): Boolean {
    return bookingType != BookingsListType.PAST
}

/**
 * Uses a string resource, so it must be called from composition. booking.id is converted with
 * toString before it fills the format argument.
 */
@Composable
fun getTopBarTitle(booking: Booking): String {
    return if (booking.mppBooking) {
        stringResource(R.string.booking_details_title)
    } else {
        stringResource(R.string.booking_details_title_id, booking.id.toString())
    }
}
