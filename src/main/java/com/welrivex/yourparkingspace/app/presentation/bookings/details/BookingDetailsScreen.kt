/*
 * Builds the booking details screen in Jetpack Compose. The public BookingDetailsScreen collects
 * the view model's flows and LiveData into state, narrows purchased products to the booking's
 * priority variants, and passes everything to a private stateless overload. Its click callbacks
 * are wired either to view-model methods or to the caller's navigation lambdas, and the previews
 * call the same overload directly. That overload draws the top app bar over a LazyColumn and
 * measures the bar's height, so the map header can place its expand toggle below the bar. The
 * column stacks the booking sections in a fixed order, several of them shown only for certain
 * booking types or when data is present, and small top-level predicates decide which buttons and
 * messages appear.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.Barrier
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BarrierControl
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.common.extensions.add
import com.welrivex.yourparkingspace.data.date.SystemTimeProvider.Companion.MILLI_PER_HOUR
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.ui.compose.appbars.YpsTopAppBar

import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Stateful entry point. It turns every view-model stream into Compose state and adapts the
 * view-model and navigation callbacks to the parameters of the stateless overload below. It
 * renders nothing while the collected booking is null.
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
    onQrCodeClick: (String) -> Unit,
    onAdvertClick: () -> Unit,
    onStreetViewClick: (LatLng) -> Unit,
    onPhotoClick: (List<SpaceDetails.Media>, Int) -> Unit,
    onReportSpaceProblemClick: () -> Unit
) {
    // Starts from the booking passed in by the caller, so the screen can draw before the view
    // model emits. A later emission of null makes the whole screen empty (see the let below).
    val booking by viewModel.booking.collectAsState(initial = initialBooking)
    // LiveData observed with an initial true, so the screen counts as loading until the view model
    // posts a value.
    val loading by viewModel.loading.observeAsState(true)
    val vehiclesReady by viewModel.vehiclesReady.observeAsState(false)
    val purchasedProducts by viewModel.purchasedProducts.collectAsState(initial = emptyList())
    val availableProducts by viewModel.availableProducts.collectAsState(initial = emptyList())
    // collectAsState() without an initial value compiles only for a StateFlow, so this flow always
    // has a current value to start from.
    val bookAgainAvailable by viewModel.bookAgainAvailable.collectAsState()
    val barrierControl by viewModel.barrierControl.collectAsState(initial = null)
    val mppVehicle by viewModel.mppVehicle.collectAsState(initial = null)
    val user by viewModel.user.collectAsState(initial = null)
    // Read as a plain property rather than collected. The screen picks up a new value only when it
    // recomposes, unless the property is itself backed by Compose state.
    val mppSpaceDetails = viewModel.mppSpaceDetails
    val standardSpaceDetails by viewModel.standardSpaceDetails.collectAsState(initial = null)
    val messages by viewModel.messages.collectAsState(initial = null)
    // Stays null until the LiveData posts. ScrollingContent replaces null with a (false, null)
    // pair before handing it to the space information section.
    val hasReviewsAndDetails by viewModel.hasReviewsAndDetails.observeAsState(null)
    val spaceReviewed by viewModel.spaceReviewed.collectAsState(initial = false)

    // Priority variants come from the booking itself. A null booking or null variant list gives an
    // empty list, so the match below finds nothing rather than failing.
    val priorityVariants = booking?.purchasedProductVariants
        ?.filter { it.priorityProduct }
        ?: emptyList()

    // Only keep the purchased products whose variant is one of the booking's priority variants
    val purchasedPriorityVariants = purchasedProducts?.filter { product ->
        priorityVariants.any { it.variantKey == product.variantKey }
    }

    // Nothing is composed while the booking is null. currentBooking is a non-null snapshot
    // captured by the click lambdas below.
    booking?.let { currentBooking ->
        BookingDetailsScreen(
            booking = currentBooking,
            bookingType = bookingType,
            locale = locale,
            loading = loading,
            userVehiclesLoaded = vehiclesReady,
            bookAgainAvailable = bookAgainAvailable,
            purchasedPriorityVariants = purchasedPriorityVariants,
            availableProducts = availableProducts ?: emptyList(),
            barrierControl = barrierControl,
            mppVehicle = mppVehicle,
            mppSpaceDetails = mppSpaceDetails,
            spaceDetails = standardSpaceDetails,
            user = user,
            showRoktOffer = viewModel.showRoktOffer,
            messages = messages,
            hasReviewsAndDetails = hasReviewsAndDetails,
            spaceReviewed = spaceReviewed,
            onBackClick = onBackClick,
            onMapClick = viewModel::updateMapState,
            onEditBookingClick = viewModel::amendBooking,
            onExtendBookingClick = viewModel::amendBooking,
            onVehicleClick = onVehicleClick,
            onManageExtrasClick = viewModel::openManageExtras,
            onAddExtrasClick = viewModel::openAddBookingExtras,
            onGetDirectionsClick = onGetDirectionsClick,
            onAccessInformationClick = onAccessInformationClick,
            onAccessHoursClick = viewModel::openAccessHours,
            onSpaceInformationClick = viewModel::openSpaceInformation,
            onLeaveReviewClick = onLeaveReviewClick,
            onPricesAndChargeTimesClick = onPricesAndChargeTimesClick,
            onViewReceiptClick = { viewModel.downloadReceipt(currentBooking.id) },
            onSpaceReviewsClick = onSpaceReviewsClick,
            onGetAssistanceClick = onGetAssistanceClick,
            onWhatThreeWordsItemClick = onWhatThreeWordsItemClick,
            onBookSpaceAgainClick = viewModel::bookAgain,
            onCancelBookingClick = {
                if (currentBooking.isHourly) {
                    // Reached only when currentBooking.isHourly is true.
                    viewModel.cancelBooking()
                } else {
                    // Reached for every non-hourly booking.
                    viewModel.openAdaDialog()
                }
            },
            onOpenBarrierClick = viewModel::openBarrier,
            onOpenBarrierFinished = viewModel::openBarrierFinished,
            onBarrierNotOpeningClick = viewModel::showBarrierNotOpening,
            onShowBarrierAccessDialog = viewModel::showBarrierAccessDialog,
            onQrCodeClick = {
                currentBooking.qrCode?.let { qrCode ->
                    if (qrCode.isNotBlank()) {
                        // Receives the raw code string, for example "ABC123"; "   " or null never
                        // reaches this call.
                        onQrCodeClick(qrCode)
                    }
                }
            },
            onAdvertClick = onAdvertClick,
            onStreetViewClick = {
                standardSpaceDetails?.location?.let { location ->
                    onStreetViewClick(location)
                }
            },
            onPhotoClick = { selectedPosition ->
                standardSpaceDetails?.let { details ->
                    onPhotoClick(
                        details.media(SpaceDetails.MediaSize.LARGE)
                            .filter { it.type == SpaceDetails.MediaType.SPACE_IMAGE },
                        selectedPosition
                    )
                }
            },
            onAddToCalendarClick = viewModel::addBookingToCalendar,
            onReportProblemClick = onReportSpaceProblemClick
        )
    }
}

/**
 * Stateless overload that takes plain values and callbacks instead of a view model. The previews
 * render it directly with sample data.
 */
@Composable
private fun BookingDetailsScreen(
    booking: Booking,
    bookingType: BookingsListType,
    locale: Locale,
    loading: Boolean,
    userVehiclesLoaded: Boolean,
    bookAgainAvailable: Boolean,
    purchasedPriorityVariants: List<PurchasedProductVariantFull>?,
    availableProducts: List<Product>,
    barrierControl: BarrierControl?,
    mppVehicle: Vehicle?,
    mppSpaceDetails: MppSpaceDetails?,
    spaceDetails: SpaceDetails?,
    user: User?,
    showRoktOffer: Boolean,
    messages: BookingAlertMessage?,
    hasReviewsAndDetails: Pair<Boolean, SpaceDetails>?,
    spaceReviewed: Boolean,
    onBackClick: () -> Unit,
    onMapClick: (isMapExpanded: Boolean) -> Unit,
    onEditBookingClick: () -> Unit,
    onExtendBookingClick: () -> Unit,
    onVehicleClick: () -> Unit,
    onManageExtrasClick: () -> Unit,
    onAddExtrasClick: () -> Unit,
    onGetDirectionsClick: () -> Unit,
    onAccessInformationClick: () -> Unit,
    onAccessHoursClick: () -> Unit,
    onSpaceInformationClick: () -> Unit,
    onLeaveReviewClick: () -> Unit,
    onPricesAndChargeTimesClick: () -> Unit,
    onViewReceiptClick: () -> Unit,
    onSpaceReviewsClick: (SpaceDetails) -> Unit,
    onGetAssistanceClick: () -> Unit,
    onWhatThreeWordsItemClick: () -> Unit,
    onBookSpaceAgainClick: () -> Unit,
    onCancelBookingClick: () -> Unit,
    onOpenBarrierClick: (Int) -> Unit,
    onOpenBarrierFinished: () -> Unit,
    onBarrierNotOpeningClick: (String?) -> Unit,
    onShowBarrierAccessDialog: () -> Unit,
    onQrCodeClick: () -> Unit,
    onAdvertClick: () -> Unit,
    onStreetViewClick: () -> Unit,
    onPhotoClick: (selectedPosition: Int) -> Unit,
    onAddToCalendarClick: () -> Unit,
    onReportProblemClick: () -> Unit
) {
    // Starts at 0.dp. It is updated once the app bar has been laid out, which recomposes the
    // content so the map toggle moves below the bar.
    var topBarHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // Children of a Box are drawn in order, so the scrolling content sits underneath and the app
    // bar added after it overlays the top of the map.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        // Receives topBarHeight instead of padding, so the map header starts at the very top
        // behind the transparent area of the bar.
        ScrollingContent(
            booking = booking,
            type = bookingType,
            locale = locale,
            topBarHeight = topBarHeight,
            loading = loading,
            userVehiclesLoaded = userVehiclesLoaded,
            bookAgainAvailable = bookAgainAvailable,
            purchasedPriorityVariants = purchasedPriorityVariants,
            availableProducts = availableProducts,
            barrierControl = barrierControl,
            mppVehicle = mppVehicle,
            mppSpaceDetails = mppSpaceDetails,
            spaceDetails = spaceDetails,
            user = user,
            showRoktOffer = showRoktOffer,
            message = messages,
            hasReviewsAndDetails = hasReviewsAndDetails,
            spaceReviewed = spaceReviewed,
            onMapClick = onMapClick,
            onEditBookingClick = onEditBookingClick,
            onExtendBookingClick = onExtendBookingClick,
            onVehicleClick = onVehicleClick,
            onManageExtrasClick = onManageExtrasClick,
            onAddExtrasClick = onAddExtrasClick,
            onGetDirectionsClick = onGetDirectionsClick,
            onAccessInformationClick = onAccessInformationClick,
            onAccessHoursClick = onAccessHoursClick,
            onSpaceInformationClick = onSpaceInformationClick,
            onLeaveReviewClick = onLeaveReviewClick,
            onPricesAndChargeTimesClick = onPricesAndChargeTimesClick,
            onViewReceiptClick = onViewReceiptClick,
            onSpaceReviewsClick = onSpaceReviewsClick,
            onGetAssistanceClick = onGetAssistanceClick,
            onWhatThreeWordsItemClick = onWhatThreeWordsItemClick,
            onBookSpaceAgainClick = onBookSpaceAgainClick,
            onCancelBookingClick = onCancelBookingClick,
            onOpenBarrierClick = onOpenBarrierClick,
            onOpenBarrierFinished = onOpenBarrierFinished,
            onBarrierNotOpeningClick = onBarrierNotOpeningClick,
            onShowBarrierAccessDialog = onShowBarrierAccessDialog,
            onQrCodeClick = onQrCodeClick,
            onAdvertClick = onAdvertClick,
            onStreetViewClick = onStreetViewClick,
            onPhotoClick = onPhotoClick,
            onAddToCalendarClick = onAddToCalendarClick,
            onReportProblemClick = onReportProblemClick
        )

        // Declared after ScrollingContent so it is drawn on top. Its measured height feeds
        // topBarHeight.
        YpsTopAppBar(
            title = booking.getTopBarTitle(),
            onBackClick = onBackClick,
            modifier = Modifier.onGloballyPositioned { coordinates ->
                topBarHeight = with(density) {
                    // Converts the measured pixel height to dp with the current density. For
                    // example, 168 px at density 3.0 gives 56.dp.
                    coordinates.size.height.toDp()
                }
            },
            circleBackButtonColor = colorResource(com.welrivex.yourparkingspace.R.color.primary101921_60)
        )
    }
}

/**
 * Shows a map of the space location at a collapsed height of 250.dp or an expanded height of
 * 500.dp, with a toggle button offset below the app bar. When location is null it shows a text
 * placeholder at the same height instead.
 */
@Composable
internal fun GoogleMapHeader(
    location: LatLng?,
    topBarHeight: Dp,
    onMapClick: (Boolean) -> Unit
) {
    // Scope for the camera update launched from the toggle callback.
    val scope = rememberCoroutineScope()

    // Kept with remember, not rememberSaveable, so the map returns to collapsed after the activity
    // is recreated, while the camera position below survives.
    val isExpandedHeight = remember { mutableStateOf(false) }
    // Collapsed by default. Toggling switches between 250.dp and 500.dp.
    val height = if (isExpandedHeight.value) 500.dp else 250.dp

    // animateContentSize sits before height in the chain, so a change between 250.dp and 500.dp
    // animates over 300 ms with LinearOutSlowInEasing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(tween(durationMillis = 300, easing = LinearOutSlowInEasing))
            .height(height),
        contentAlignment = Alignment.TopEnd
    ) {
        // When location is null, the let result is null and the elvis branch at the end of this
        // block draws the placeholder text.
        location?.let {
            // The initializer runs only when no saved position exists. A later change of location
            // does not move the camera until the toggle recentres it.
            val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
                // Centres on the space at zoom level 15.
                CameraPositionState(CameraPosition.fromLatLngZoom(it, 15f))
            }
            // Keeps the fixed settings in remembered state. Only the scroll and zoom flags below
            // change with isExpandedHeight.
            val mapUiSettings = remember {
                // Rotation, zoom buttons, the toolbar, the my-location button and the indoor level
                // picker stay disabled in both the collapsed and the expanded state.
                mutableStateOf(
                    MapUiSettings(
                        indoorLevelPickerEnabled = false,
                        mapToolbarEnabled = false,
                        myLocationButtonEnabled = false,
                        rotationGesturesEnabled = false,
                        zoomControlsEnabled = false
                    )
                )
            }
            // The map can only be scrolled and zoomed while it is expanded
            mapUiSettings.value = mapUiSettings.value.copy(
                scrollGesturesEnabled = isExpandedHeight.value,
                zoomGesturesEnabled = isExpandedHeight.value
            )

            // Fills the animated Box, so the map grows and shrinks with the toggle.
            GoogleMap(
                modifier = Modifier.fillMaxSize(),
                cameraPositionState = cameraPositionState,
                uiSettings = mapUiSettings.value
            ) {
                // Single marker at the space location with the parking_location drawable. The
                // anchor is given as fractions of the icon's width and height.
                Marker(
                    state = MarkerState(position = it),
                    anchor = Offset(0.85f, 0.5f),
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.parking_location)
                )
            }

            // The arrow shows the current state: up while expanded, down while collapsed.
            val toggleResource =
                if (isExpandedHeight.value) {
                    R.drawable.ic_arrow_up_24dp
                } else {
                    R.drawable.ic_arrow_down_24dp
                }

            // Offset down by topBarHeight so the toggle is not hidden behind the overlaid app bar.
            // While the height is still 0.dp it sits at the top edge.
            Box(
                modifier = Modifier
                    .offset(x = 0.dp, y = topBarHeight)
                    .padding(10.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // Updates the local height flag, tells the caller the new expanded value, then
                // recentres the camera on the space at zoom 15. Any panning done while expanded is
                // discarded on every toggle.
                IconToggleButton(
                    checked = isExpandedHeight.value,
                    onCheckedChange = { isChecked: Boolean ->
                        isExpandedHeight.value = isChecked
                        onMapClick(isChecked)
                        scope.launch {
                            // Runs in the remembered coroutine scope. `it` is the location
                            // captured by the enclosing let.
                            cameraPositionState.position = CameraPosition.fromLatLngZoom(it, 15f)
                        }
                    },
                    modifier = Modifier
                        .background(Color.Black)
                        .size(24.dp)
                ) {
                    // contentDescription is null, so accessibility services get no label for this
                    // button from the icon.
                    Icon(
                        painter = painterResource(id = toggleResource),
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        } ?: Text(text = "Google Maps")
    }
}

/**
 * Displays a 8.dp high section separator for the booking details
 */
@Composable
internal fun BookingSectionDivider() {
    // Uses the color resource from the common module's R, not the app's R imported at the top.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(colorResource(com.welrivex.yourparkingspace.R.color.neutralE8EFF3))
    )
}

/**
 * Lays out every section of the booking in one LazyColumn. Each section is its own item, and
 * several are added only when their condition holds at composition time, so the item count changes
 * with the booking and the loaded data.
 */
@Composable
private fun ScrollingContent(
    booking: Booking,
    type: BookingsListType,
    locale: Locale,
    topBarHeight: Dp,
    loading: Boolean,
    userVehiclesLoaded: Boolean,
    bookAgainAvailable: Boolean,
    purchasedPriorityVariants: List<PurchasedProductVariantFull>?,
    availableProducts: List<Product>,
    barrierControl: BarrierControl?,
    mppVehicle: Vehicle?,
    mppSpaceDetails: MppSpaceDetails?,
    spaceDetails: SpaceDetails?,
    user: User?,
    showRoktOffer: Boolean,
    message: BookingAlertMessage?,
    hasReviewsAndDetails: Pair<Boolean, SpaceDetails>?,
    spaceReviewed: Boolean,
    onMapClick: (isMapExpanded: Boolean) -> Unit,
    onEditBookingClick: () -> Unit,
    onExtendBookingClick: () -> Unit,
    onVehicleClick: () -> Unit,
    onManageExtrasClick: () -> Unit,
    onAddExtrasClick: () -> Unit,
    onGetDirectionsClick: () -> Unit,
    onAccessInformationClick: () -> Unit,
    onAccessHoursClick: () -> Unit,
    onSpaceInformationClick: () -> Unit,
    onLeaveReviewClick: () -> Unit,
    onPricesAndChargeTimesClick: () -> Unit,
    onViewReceiptClick: () -> Unit,
    onSpaceReviewsClick: (SpaceDetails) -> Unit,
    onGetAssistanceClick: () -> Unit,
    onWhatThreeWordsItemClick: () -> Unit,
    onBookSpaceAgainClick: () -> Unit,
    onCancelBookingClick: () -> Unit,
    onOpenBarrierClick: (Int) -> Unit,
    onOpenBarrierFinished: () -> Unit,
    onBarrierNotOpeningClick: (String?) -> Unit,
    onShowBarrierAccessDialog: () -> Unit,
    onQrCodeClick: () -> Unit,
    onAdvertClick: () -> Unit,
    onStreetViewClick: () -> Unit,
    onPhotoClick: (selectedPosition: Int) -> Unit,
    onAddToCalendarClick: () -> Unit,
    onReportProblemClick: () -> Unit
) {
    val horizontalMargin = 16.dp
    val verticalPadding = 24.dp

    // Built from the caller's locale. With Locale.UK, a pick-up at 14:05 on 3 March is formatted
    // as "03 Mar, 14:05".
    val timeFormat = SimpleDateFormat("dd MMM, HH:mm", locale)

    // Uber rides ordered by pick-up time, without the refunded ones
    val uberProducts = purchasedPriorityVariants?.filter {
        // Keeps only variants whose key equals the UBER_PARK_AND_GO product key.
        it.variantKey == ApiResponseProductData.ProductKind.UBER_PARK_AND_GO.key
    }?.sortedBy {
        (it.productData as? PurchasedProductData.PurchasedUberProductData)?.pickUpTime
    }?.filter {
        // Filtering after sortedBy keeps the sorted order. The cast above gives null for any other
        // productData type, and sortedBy puts null pick-up times first.
        it.refundedAt == null
    }

    // Transparent background so whatever is behind the Box shows through the gaps.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
    ) {
        // Map first, so it sits under the overlaid app bar when the list is scrolled to the top.
        item {
            GoogleMapHeader(
                location = booking.space?.location,
                topBarHeight = topBarHeight,
                onMapClick = onMapClick
            )
        }

        item {
            BookingMessageItem(
                booking = booking,
                bookingType = type,
                alertMessage = message
            )
        }

        item {
            BookingSpaceHeaderItem(
                booking = booking,
                mppSpaceDetails = mppSpaceDetails,
                screenHorizontalPadding = horizontalMargin
            )
        }

        // uberRidesItem is called directly on the list scope, not inside item, so it adds its own
        // list entries. It is skipped when the list is null or empty.
        if (!uberProducts.isNullOrEmpty()) {
            uberRidesItem(
                rides = uberProducts,
                uberBannerFormat = timeFormat,
                onManageExtrasClick = onManageExtrasClick
            )
        }

        item {
            // Each section object is constructed with its data and callbacks, then its Content is
            // composed inside the item.
            with(BarrierControlItem(
                booking = booking,
                screenHorizontalPadding = horizontalMargin,
                onQrCodeClick = onQrCodeClick,
                barrierControl = barrierControl,
                onOpenBarrierClick = onOpenBarrierClick,
                onOpenBarrierFinished = onOpenBarrierFinished,
                onBarrierNotOpeningClick = onBarrierNotOpeningClick,
                onShowBarrierAccessDialog = onShowBarrierAccessDialog
            )) { Content() }
        }

        item {
            with(ParkingDetailsItem(
                screenHorizontalPadding = horizontalMargin,
                sectionVerticalPadding = verticalPadding,
                booking = booking,
                purchasedPriorityVariants = purchasedPriorityVariants.orEmpty(),
                bookingType = type,
                locale = locale,
                onEditBookingClick = onEditBookingClick,
                onExtendBookingClick = onExtendBookingClick
            )) { Content() }
        }

        item {
            // The same booking is passed both as booking and as withBooking.
            with(VehicleItem(
                booking = booking,
                mppVehicle = mppVehicle,
                withBooking = booking,
                userVehiclesLoaded = userVehiclesLoaded,
                bookingType = type,
                onVehicleClick = onVehicleClick,
                screenHorizontalPadding = horizontalMargin,
                sectionVerticalPadding = verticalPadding
            )) { Content() }
        }

        // Extras appear only when term is exactly "one-off" and the booking is not an MPP booking.
        // Any other term string hides the section.
        if ((booking.term == "one-off") && !booking.mppBooking) {
            item {
                with(ExtrasItem(
                    withBooking = booking,
                    availableProducts = availableProducts,
                    bookingType = type,
                    onManageExtrasClick = onManageExtrasClick,
                    onAddExtrasClick = onAddExtrasClick,
                    screenHorizontalPadding = horizontalMargin,
                    sectionVerticalPadding = verticalPadding
                )) { Content() }
            }
        }

        if (spaceDetails != null) {
            // Small media, including every media type, street view first. The section is hidden
            // for past bookings, MPP bookings, or when there is no media.
            val spaces = spaceDetails.media(SpaceDetails.MediaSize.SMALL).sortedWith(MediaTypeComparator())
            // All three conditions must hold. For example, an UPCOMING non-MPP booking with two
            // small media entries shows the section, but the same booking as PAST does not.
            if ((type != BookingsListType.PAST) &&
                spaces.isNotEmpty() &&
                !booking.mppBooking
            ) item {
                // The call returns a function, which is invoked with this item's scope as its
                // argument.
                ScrollingContentLambda10(
                    screenHorizontalPadding = horizontalMargin,
                    sectionVerticalPadding = verticalPadding,
                    thumbnails = spaces,
                    onStreetViewClick = onStreetViewClick,
                    onPhotoClick = onPhotoClick
                )(this)
            }
        }

        item {
            // Always shown. A null hasReviewsAndDetails is replaced with (false, null) before it
            // is passed on.
            ScrollingContentLambda11(
                booking = booking,
                bookingType = type,
                hasReviewsAndDetails = hasReviewsAndDetails ?: Pair(false, null),
                spaceReviewedByMe = spaceReviewed,
                onGetDirectionsClick = onGetDirectionsClick,
                onAccessInformationClick = onAccessInformationClick,
                onAccessHoursClick = onAccessHoursClick,
                onSpaceInformationClick = onSpaceInformationClick,
                onLeaveReviewClick = onLeaveReviewClick,
                onPricesAndChargeTimesClick = onPricesAndChargeTimesClick,
                onSpaceReviewsClick = { it?.let(onSpaceReviewsClick) },
                onWhatThreeWordsItemClick = onWhatThreeWordsItemClick,
                onReportSpaceProblemClick = onReportProblemClick,
                screenHorizontalPadding = horizontalMargin,
                sectionVerticalPadding = verticalPadding,
            )(this)
        }

        // Skipped when there is no advert or the image URL is null or empty.
        if (!booking.advert?.imageUrl.isNullOrEmpty()) {
            // The non-null assertion on the next line cannot fail, because the condition above
            // already checked the same URL.
            item {
                ScrollingContentLambda12(
                    advertUrl = booking.advert?.imageUrl!!,
                    onAdvertClick = onAdvertClick
                )(this)
            }
        }

        // Support actions are always present. AdminSupportItem decides which of them to show from
        // the booking type and bookAgainAvailable.
        item {
            AdminSupportItem(
                booking = booking,
                bookingType = type,
                bookAgainAvailable = bookAgainAvailable,
                screenHorizontalPadding = horizontalMargin,
                sectionVerticalPadding = verticalPadding,
                onViewReceiptClick = onViewReceiptClick,
                onGetAssistanceClick = onGetAssistanceClick,
                onBookSpaceAgainClick = onBookSpaceAgainClick,
                onCancelBookingClick = onCancelBookingClick,
                onAddToCalendarClick = onAddToCalendarClick
            )
        }

        // The offer is added only when the view-model flag is set and the booking is UPCOMING.
        // ACTIVE and PAST bookings never show it.
        if (showRoktOffer && type == BookingsListType.UPCOMING) {
            item {
                RoktEmbeddedItem(
                    booking = booking,
                    screenHorizontalPadding = horizontalMargin,
                    sectionVerticalPadding = verticalPadding,
                    user = user
                )
            }
        }
    }
}

/**
 * MPP bookings use a fixed toolbar string. Other bookings format their id into the title, for
 * example id 123 becomes the string argument "123".
 */
@Composable
private fun Booking.getTopBarTitle(): String {
    return if (mppBooking)
        stringResource(R.string.booking_detail_mpp_toolbar_title)
    else
        stringResource(
            R.string.booking_detail_toolbar_title,
            id.toString()
        )
}

/**
 * True only when isCancellingAllowed() holds and the booking is UPCOMING. An ACTIVE booking that
 * allows cancelling still gets no button.
 */
@Composable
internal fun Booking.showCancelBookingButton(type: BookingsListType) =
    isCancellingAllowed() && type == BookingsListType.UPCOMING

/**
 * Shown for every booking type except PAST.
 */
fun showAddToCalenderButton(bookingType: BookingsListType) = bookingType != BookingsListType.PAST

/**
 * All three flags must be true. For example, an hourly airport booking starting in 50 hours gets
 * no message until startsWithin48Hours becomes true.
 */
internal fun showAirportMessage(booking: Booking) =
    booking.isHourly && booking.isAirportSpace && booking.startsWithin48Hours

/**
 * Mirrors the booking's cancelled flag directly.
 */
internal fun showCancelledMessage(booking: Booking) = booking.cancelled

/**
 * Depends only on the list type, not on the booking's own dates.
 */
internal fun showExpiredMessage(bookingType: BookingsListType) = bookingType == BookingsListType.PAST

/**
 * Renders the stateless overload with Booking.Example as an UPCOMING booking. Space details,
 * products, barrier control and messages are null or empty, and every callback does nothing.
 */
@Preview
@Composable
private fun BookingDetailsScreenPreview() {
    // Calls the private overload, so no view model or flows are needed. With spaceDetails null,
    // the media section is left out.
    BookingDetailsScreen(
        booking = Booking.Example,
        bookingType = BookingsListType.UPCOMING,
        locale = Locale.UK,
        loading = false,
        userVehiclesLoaded = true,
        bookAgainAvailable = true,
        purchasedPriorityVariants = emptyList(),
        availableProducts = emptyList(),
        barrierControl = null,
        mppVehicle = null,
        mppSpaceDetails = null,
        spaceDetails = null,
        user = null,
        showRoktOffer = false,
        messages = null,
        hasReviewsAndDetails = null,
        spaceReviewed = false,
        onBackClick = { },
        onMapClick = { },
        onEditBookingClick = { },
        onExtendBookingClick = { },
        onVehicleClick = { },
        onManageExtrasClick = { },
        onAddExtrasClick = { },
        onGetDirectionsClick = { },
        onAccessInformationClick = { },
        onAccessHoursClick = { },
        onSpaceInformationClick = { },
        onLeaveReviewClick = { },
        onPricesAndChargeTimesClick = { },
        onViewReceiptClick = { },
        onSpaceReviewsClick = { },
        onGetAssistanceClick = { },
        onWhatThreeWordsItemClick = { },
        onBookSpaceAgainClick = { },
        onCancelBookingClick = { },
        onOpenBarrierClick = { },
        onOpenBarrierFinished = { },
        onBarrierNotOpeningClick = { },
        onShowBarrierAccessDialog = { },
        onQrCodeClick = { },
        onAdvertClick = { },
        onStreetViewClick = { },
        onPhotoClick = { },
        onAddToCalendarClick = { },
        onReportProblemClick = { },
    )
}

/**
 * Same setup as the preview above, except for the copied booking, the ACTIVE type and a
 * SingleBarrier control. Because start and end come from Date(), the window is recomputed each
 * time the preview renders.
 */
@Preview
@Composable
private fun BookingDetailsScreenWithBarrierControlPreview() {
    // Active one-off booking starting now and ending an hour later, with a single barrier so the
    // barrier controls render.
    BookingDetailsScreen(
        booking = Booking.Example.copy(
            start = Date(),
            end = add(Date(), MILLI_PER_HOUR),
            term = "one-off"
        ),
        bookingType = BookingsListType.ACTIVE,
        locale = Locale.UK,
        loading = false,
        userVehiclesLoaded = true,
        bookAgainAvailable = true,
        purchasedPriorityVariants = emptyList(),
        availableProducts = emptyList(),
        barrierControl = BarrierControl.SingleBarrier(
            Barrier("Barrier1", 1),
            "0123456789"
        ),
        mppVehicle = null,
        mppSpaceDetails = null,
        spaceDetails = null,
        user = null,
        showRoktOffer = false,
        messages = null,
        hasReviewsAndDetails = null,
        spaceReviewed = false,
        onBackClick = { },
        onMapClick = { },
        onEditBookingClick = { },
        onExtendBookingClick = { },
        onVehicleClick = { },
        onManageExtrasClick = { },
        onAddExtrasClick = { },
        onGetDirectionsClick = { },
        onAccessInformationClick = { },
        onAccessHoursClick = { },
        onSpaceInformationClick = { },
        onLeaveReviewClick = { },
        onPricesAndChargeTimesClick = { },
        onViewReceiptClick = { },
        onSpaceReviewsClick = { },
        onGetAssistanceClick = { },
        onWhatThreeWordsItemClick = { },
        onBookSpaceAgainClick = { },
        onCancelBookingClick = { },
        onOpenBarrierClick = { },
        onOpenBarrierFinished = { },
        onBarrierNotOpeningClick = { },
        onShowBarrierAccessDialog = { },
        onQrCodeClick = { },
        onAdvertClick = { },
        onStreetViewClick = { },
        onPhotoClick = { },
        onAddToCalendarClick = { },
        onReportProblemClick = { },
    )
}
