/*
 * Shows the detail screen for one parking booking, which arrives through navigation arguments and
 * is also handed to BookingDetailViewModel. The fragment binds the layout from two copies of the
 * booking. One is the fixed argument snapshot. The other is the view model's live booking,
 * observed through LiveData and updated after edits or vehicle changes. View-model events arrive
 * on flows and LiveData and are turned into navigation, dialogs, calendar intents or messages.
 * Child screens report back through fragment results, which are forwarded to the view model. An
 * embedded Google map starts as a static preview and becomes interactive when the view model emits
 * an expand event.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.provider.CalendarContract
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.welrivex.yourparkingspace.app.MainDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.BookingDetailFragmentBinding
import com.welrivex.yourparkingspace.app.di.getAppComponent
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsListType
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BarrierAccessDialog
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BookingBarrierControl
import com.welrivex.yourparkingspace.app.presentation.bookings.details.review.LeaveReviewDialog
import com.welrivex.yourparkingspace.app.presentation.bookings.details.similarSpaces.SimilarSpacesBottomSheet
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetFragment
import com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.views.RoktEmbeddedView
import com.welrivex.yourparkingspace.app.util.directionsIntent
import com.welrivex.yourparkingspace.app.util.formatDateToDate
import com.welrivex.yourparkingspace.app.util.formatDateToTime
import com.welrivex.yourparkingspace.app.util.getDateObjectFromString
import com.welrivex.yourparkingspace.app.util.openAdaDialog
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.auth.presentation.common.FragmentAuthManager
import com.welrivex.yourparkingspace.common.delegates.viewBinding
import com.welrivex.yourparkingspace.common.extensions.buildFileFromStream
import com.welrivex.yourparkingspace.common.extensions.openUrl
import com.welrivex.yourparkingspace.common.extensions.setVisibility
import com.welrivex.yourparkingspace.common.extensions.showAlertDialog
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.common.extensions.tryNavigate
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.BookingStatus
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.UserBookingsRequestStatus
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.ui.component.BaseListItem
import com.welrivex.yourparkingspace.ui.component.ListItem
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.ui.model.AlertMessageType
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import com.welrivex.yourparkingspace.utils.durationText
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment that renders a booking and also acts as the map-ready callback for the embedded
 * SupportMapFragment.
 */
class BookingDetailFragment :
    BaseFragment(R.layout.booking_detail_fragment),
    OnMapReadyCallback {

    /**
     * Filled in onAttach; it must be set before the viewModel delegate is first read, because the
     * delegate builds the view model lazily with this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Used by requestReview, which several success paths call and which also runs on every detach.
     */
    @Inject
    lateinit var reviewRequester: AppReviewRequester

    /**
     * First read in onCreate (setBooking), which is after onAttach has injected the factory.
     */
    private val viewModel by viewModels<BookingDetailViewModel> { viewModelFactory }
    private val binding by viewBinding(BookingDetailFragmentBinding::bind)
    private val args by navArgs<BookingDetailFragmentArgs>()
    /**
     * Stays null until onMapReady, so every map helper uses safe calls and does nothing when it
     * runs before the map is ready.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Snapshot from the navigation arguments; it never changes when the view model's booking is
     * updated, so setupUi decisions and the options list keep reflecting the original booking.
     */
    private val booking by lazy { args.booking }
    /**
     * A booking without a space counts as not at an airport, which keeps the extend and cancel
     * buttons available.
     */
    private val isAirportSpace by lazy { booking.space?.airportSpace ?: false }

    /**
     * Currency locale of the space, falling back to Locale.UK when the space or its currency is
     * missing; used for recurring-booking billing details.
     */
    private val locale by lazy {
        booking.space?.currency?.locale ?: Locale.UK
    }

    /**
     * Which list the user opened the booking from; this decides between bindActive, bindUpcoming
     * and bindPast, independently of the booking's own status.
     */
    private val bookingType by lazy { args.bookingType }

    companion object {
        /**
         * Compared with Booking.term to tell one-off bookings from recurring ones, which get the
         * billing detail view instead of start and end times.
         */
        const val BOOKING_TERM_ONE_OFF = "one-off"
        /**
         * Zoom level applied each time the camera is centred on the space in static mode.
         */
        const val DEFAULT_SPACE_ZOOM = 15f
    }

    /**
     * Registered at construction on the fragment's own lifecycle scope, so these collectors
     * outlive view recreation and only run while the fragment is at least started; the view model
     * is therefore first touched after injection.
     */
    init {
        lifecycleScope.launchWhenStarted {
            viewModel.event.collect(::handleEvent)
        }

        // Barrier-control dialog events use a separate collector, so they are handled
        // independently of navigation events.
        lifecycleScope.launchWhenStarted {
            viewModel.barrierControlDialog.collect(::handleBarrierControlDialogEvent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens after super.onAttach and before onCreate, where the view model is
        // first created.
        getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops any add-vehicle result left from an earlier visit, so the listener registered in
        // onViewCreated does not replay an old vehicle into this booking.
        clearFragmentResult("add_vehicle_request_key")

        // Seeds the view model with the argument booking once per fragment instance; it is not
        // repeated when only the view is recreated.
        viewModel.setBooking(booking, true, args.isExpressBooking)
    }

    override fun onDetach() {
        super.onDetach()

        // Gives the review requester a chance on every detach, keyed as a booking view.
        requestReview("review_action_view_booking")
    }

    /**
     * Lint suppression covers map calls that would otherwise be flagged for location permission.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        // Kept so later calls from observers and the expand-event collector can reach the map.
        googleMap = map
        // All gestures and controls are switched off so the map behaves as a fixed preview inside
        // the scroll view until it is expanded.
        map.uiSettings?.let { settings ->
            settings.isRotateGesturesEnabled = false
            settings.isMapToolbarEnabled = false
            settings.isMyLocationButtonEnabled = false
            settings.isIndoorLevelPickerEnabled = false
            settings.isRotateGesturesEnabled = false
            settings.isZoomControlsEnabled = false
            settings.isZoomGesturesEnabled = false
            settings.isScrollGesturesEnabled = false
        }

        // A tap asks the view model to expand the map; the resulting expandMapEvent is collected
        // in setupUi and switches on gestures through liveMapState.
        map.setOnMapClickListener {
            viewModel.updateMapState(true)
        }

        // As soon as the camera starts moving, the scroll view is told not to intercept touches,
        // so drags move the map instead of scrolling the page; the move reason is not used.
        map.setOnCameraMoveStartedListener { reason ->
            binding.scrollView.requestDisallowInterceptTouchEvent(true)
        }

        // Places the marker only when the argument booking has a space with a location; return@let
        // skips the whole call otherwise.
        booking.space?.let {
            setGoogleMapState(it.location ?: return@let)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast requires a SupportMapFragment in the layout under mapContainer; getMapAsync
        // later calls onMapReady on this fragment.
        val supportMapFragment = childFragmentManager
            .findFragmentById(R.id.mapContainer) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
        // setupUi runs before the observers, so the base options list is in place before
        // hasReviewsAndDetails may replace it with a longer one.
        setupUi(binding)
        observeViewModel(binding)
        setupResultListeners(binding)
    }

    private fun setupUi(binding: BookingDetailFragmentBinding) {
        binding.bookingToolbar.apply {
            applyInsets()
            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        // Forwards the toggle state; the map itself changes only when the view model emits
        // expandMapEvent.
        binding.expandMapButton.setOnClickListener {
            viewModel.updateMapState(binding.expandMapButton.isChecked)
        }

        binding.barrierControlComposeView.setContent {
            BookingBarrierControl(viewModel)
        }

        // The entry/exit control appears only with an access code or QR code, within the window
        // from 15 minutes before the start until the end, and when the booking is not cancelled.
        // For a 10:00–12:00 booking it shows at 09:50, because 09:50 is after 10:00 minus 900000
        // ms, but not at 09:40. A missing start or end hides it.
        val currentTimeInMillis = Date().time
        val accessCodeNotNull = booking.access?.accessCode != null || booking.qrCode != null
        val bookingNotEnd = booking.end?.let { currentTimeInMillis < it.time } ?: false
        val isBooked15MinutesBefore = booking.start?.let { currentTimeInMillis > it.time - 15 * 60 * 1000 } ?: false
        if (accessCodeNotNull && isBooked15MinutesBefore && bookingNotEnd && booking.status != BookingStatus.CANCELLED) {
            binding.entryExitComposeView.setContent {
                EntryExitBarrierControl(booking)
            }
        } else {
            binding.entryExitComposeView.isVisible = false
        }

        // Read once from the snapshot; when false the row is inert and shows no chevron.
        val vehicleEditingAllowed = booking.vehicleEditingAllowed
        binding.selectVehicleView.setClickAction {
            if (vehicleEditingAllowed) {
                // The chosen vehicle comes back through the select_vehicle_request_key listener in
                // setupResultListeners.
                findNavController().navigate(
                    BookingDetailFragmentDirections.toSelectBookingVehicle(getVehicleOptions().toTypedArray())
                )
            }
        }

        binding.selectVehicleView.setShowChevron(vehicleEditingAllowed)

        // Initial state only; bindUpcoming may hide the button again for recurring bookings or
        // airport bookings close to their start.
        binding.editBookingButton.isVisible = bookingType == BookingsListType.UPCOMING

        // Bookings with mppBooking set get a fixed title; all others show their numeric id in the
        // title.
        binding.bookingToolbar.title = if (booking.mppBooking) {
            requireContext().getString(R.string.booking_detail_mpp_toolbar_title)
        } else {
            requireContext().getString(R.string.booking_detail_toolbar_title, booking.id.toString())
        }
        binding.spaceTitle.text = booking.space?.title ?: ""

        // The advert view is shown only when an image URL exists; Coil loads the image straight
        // into the view.
        booking.advert?.let { advert ->
            val advertUrl = advert.imageUrl
            if (advertUrl != null) {
                binding.adsView.apply {
                    isVisible = true
                    context.imageLoader.enqueue(
                        ImageRequest.Builder(context)
                            .data(advertUrl)
                            .target(this)
                            .build()
                    )
                    // The click reads booking.advert again and opens the partner URL only when one
                    // is set.
                    setOnClickListener {
                        booking.advert?.partnerUrl?.let {
                            requireContext().openUrl(it)
                        }
                    }
                }
            }
        }

        // options is a computed property, so each read rebuilds the list from the argument
        // booking.
        binding.optionList.updateListItems(options)
        binding.optionList.setOnClickListener { item ->
            when (item) {
                // For bookings with mppBooking set, the phone number comes from the view model's
                // loaded details; otherwise it is the landlord's mobile. Either can be null when
                // passed to the dialog.
                Options.GetAssistance ->
                    HelpSupportOptionDialog.createInstance(
                        if (booking.mppBooking) {
                            viewModel.mppSpaceDetails?.phoneNumber
                        } else {
                            booking.space?.landlord?.mobile
                        }
                    )
                        .show(childFragmentManager, "HelpSupportOptionDialog")

                // The view model answers with an EventResult.SpaceInformation event, which
                // handleEvent turns into navigation.
                Options.SpaceInformation ->
                    viewModel.openSpaceInformation()

                Options.AccessInformation -> {
                    findNavController().navigate(
                        BookingDetailFragmentDirections.toAccessInformation(
                            this.booking.postBookingInfo,
                            this.booking.barcode,
                            this.booking.qrCode,
                        )
                    )
                }

                // The receipt arrives later as a GeneratePdfFile view event, handled in
                // observeViewModel.
                Options.ViewReceipt -> viewModel.downloadReceipt(booking.id)
                Options.AccessHours -> viewModel.openAccessHours()
                // Nothing happens on tap until the view model has loaded the tariff.
                Options.PricesAndChargeTimes ->
                    viewModel.mppSpaceTariff?.let { prices ->
                        val direction = BookingDetailFragmentDirections.toPriceAndChargeTimes(
                            operator = getString(R.string.mpp_cambridge_operator),
                            space = booking.space?.title.orEmpty(),
                            tariffs = prices,
                        )
                        findNavController().navigate(direction)
                    }

                // The dialog reports back on leave_review_dialog_request_key, which is handled
                // through childFragmentManager in setupResultListeners.
                Options.LeaveReview ->
                    booking.space?.let {
                        LeaveReviewDialog.createInstance(
                            spaceAddress = booking.space?.address?.address.orEmpty(),
                            spaceId = it.id,
                            bookingId = booking.id,
                        ).show(childFragmentManager, "LeaveReviewDialog")
                    }

                is Options.SpaceReviews ->
                    findNavController().navigate(
                        BookingDetailFragmentDirections.toReviews(item.spaceDetails)
                    )

                is Options.WhatThreeWordsItem -> {
                    // When the package named here has a launch intent, that intent is reused as a
                    // view action on the w3w scheme carrying the words; otherwise the words are
                    // opened as a web page.
                    val appIntent = context?.packageManager?.getLaunchIntentForPackage("com.what3words.android")
                    if (appIntent != null) {
                        appIntent.action = Intent.ACTION_VIEW
                        appIntent.data = "w3w://show?threewords=${item.words}".toUri()
                        startActivity(appIntent)
                    } else {
                        context?.openUrl("https://what3words.com/${item.words}?partner=YOUR_PARTNER_ID")
                    }
                }

                is Options.GetDirection -> viewModel.booking.value?.space?.location?.let { location ->
                    startActivity(location.directionsIntent())
                }
            }
        }

        // Book again is offered for any booking that is not active or has not started;
        // handleUnableToBookAgain may relabel it.
        if (booking.status != BookingStatus.ACTIVE || !booking.hasStarted) {
            binding.bookAgain.apply {
                isVisible = true
                setOnClickListener {
                    viewModel.bookAgain()
                }
            }
        }

        // The cancel button is considered only for one-off bookings without mppBooking whose
        // cancel state is ALLOW_ALL. It then shows only for active bookings, and for airport
        // spaces only when startsWithin(72) is false. For example, an active airport booking where
        // startsWithin(72) is true keeps the button hidden.
        if (!booking.mppBooking && booking.term == BOOKING_TERM_ONE_OFF &&
            booking.states?.cancelBooking == ApiStates.ApiState.ALLOW_ALL
        ) {
            binding.cancelBooking.apply {
                val isActiveBooking = booking.status == BookingStatus.ACTIVE
                val canBookingBeCancelled = !isAirportSpace || !booking.startsWithin(72)
                isVisible = isActiveBooking && canBookingBeCancelled
                setOnClickListener {
                    viewModel.cancelBooking()
                }
            }
        }

        // Runs after the one-off block on the same button, so for a booking that matches both
        // blocks, this visibility and the ADA dialog listener replace the cancel flow.
        if (!booking.mppBooking && booking.rentalType == RentalType.MONTHLY) {
            binding.cancelBooking.apply {
                isVisible = booking.status == BookingStatus.ACTIVE
                setOnClickListener {
                    viewModel.openAdaDialog()
                }
            }
        }

        binding.addToCalendarButton.apply {
            // Calendar export is hidden for past bookings and shown for the other two list types.
            setVisibility(bookingType != BookingsListType.PAST)
            setOnClickListener {
                viewModel.addBookingToCalendar()
            }
        }

        // Checked once when the view is built; a later book-again event with no info applies the
        // same relabel and also shows the dialog.
        if (!viewModel.bookAgainAvailable) {
            handleUnableToBookAgain()
        }

        // User details are fetched first; the composable starts with a null user and recomposes
        // when the flow emits.
        if (viewModel.showRoktOffer && bookingType == BookingsListType.UPCOMING) {
            viewModel.fetchUserDetails()
            binding.roktComposeView.setContent {
                val user by viewModel.user.collectAsState(null)
                RoktEmbeddedView(user, currencyCode = booking.currency?.code.orEmpty())
            }
        } else binding.roktComposeView.isGone = true

        // Collected on the view lifecycle, so it restarts for each new view. true enables
        // gestures; false animates back to the space at the default zoom and turns gestures off.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.expandMapEvent.collect { expandMap ->
                if (expandMap) {
                    liveMapState()
                } else {
                    booking.space?.location?.let { location ->
                        staticMapState(location)
                    }
                }
            }
        }
    }

    private fun setupResultListeners(binding: BookingDetailFragmentBinding) {
        // Pops back to this screen without removing it, then applies the result only if it is a
        // VehicleOption; any other parcelable is ignored.
        setFragmentResultListener("select_vehicle_request_key") { _, result ->
            findNavController().popBackStack(R.id.bookingsDetailFragment, inclusive = false)
            (result.getParcelable<Parcelable>("selected_vehicle") as? VehicleOption)
                ?.let {
                    // Only the vehicle inside the option is passed to the view model.
                    viewModel.updateBookingVehicle(it.vehicle)
                }
        }

        // The extra true distinguishes a newly added vehicle from a selected one in the view model
        // call.
        setFragmentResultListener("add_vehicle_request_key") { _, result ->
            (result.getParcelable<Vehicle>("add_vehicle_result"))?.let { vehicle ->
                viewModel.updateBookingVehicle(vehicle, true)
            }
        }

        // Passes edited details of a vehicle to the view model.
        setFragmentResultListener("update_vehicle_request_key") { _, result ->
            (result.getParcelable<Vehicle>("updated_vehicle_info"))?.let { vehicle ->
                viewModel.updateVehicleData(vehicle)
            }
        }

        // An edited booking replaces the view model's booking, asks the bookings list to refresh
        // the matching list type, and shows a success banner.
        setFragmentResultListener("booking_updated_request_key") { _, result ->
            result.getParcelable<Booking>("updated_booking")?.let {
                viewModel.setBooking(it)
                setFragmentResult(
                    "refresh_bookings_list_key",
                    bundleOf("refresh_bookings_list_type" to refreshBookingsListType)
                )

                binding.messageView.setText(
                    AlertMessageType.SUCCESS,
                    getString(R.string.update_booking_success_message)
                )
            }
        }

        // Registered on childFragmentManager because LeaveReviewDialog is shown there, and bound
        // to the view lifecycle so it stops with the view.
        childFragmentManager.setFragmentResultListener(
            "leave_review_dialog_request_key",
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean("leave_review_dialog_review_submitted", false)) {
                // After a submitted review, LeaveReview is removed and Space reviews is appended
                // only if the view model reports reviews. For a past booking the list
                // [LeaveReview, ViewReceipt, GetAssistance, SpaceInformation] becomes
                // [ViewReceipt, GetAssistance, SpaceInformation] plus SpaceReviews when there are
                // reviews.
                requestReview("review_action_space_reviewed")
                val remaining = options.filter { it != Options.LeaveReview }
                val reviewsItem = viewModel.hasReviewsAndDetails.value?.let { (hasReviews, spaceDetails) ->
                    Options.SpaceReviews(spaceDetails).takeIf { hasReviews }
                }
                binding.optionList.updateListItems(remaining + listOfNotNull(reviewsItem))
            }
        }

        childFragmentManager.setFragmentResultListener(
            "similar_spaces_dialog_request_key",
            viewLifecycleOwner
        ) { _, result ->
            val spaceId = result.getLong("similar_spaces_dialog_space_tapped", -1L)
            if (spaceId != -1L) {
                viewModel.getSpaceDetailsForBookingAgain(spaceId)
            }
        }
    }

    private fun observeViewModel(binding: BookingDetailFragmentBinding) {
        // Runs on every change to the live booking; the monthly group uses the argument's
        // mppBooking flag but the live term, and a null booking (null term) also shows the group.
        viewModel.booking.observe(viewLifecycleOwner) { booking ->
            binding.monthlyBookingDetailGroup.setVisibility(
                !this.booking.mppBooking && booking?.term != BOOKING_TERM_ONE_OFF
            )

            if (booking != null) {
                // The branch depends on the list the user came from, not on the live booking's
                // status.
                when (bookingType) {
                    BookingsListType.ACTIVE -> bindActive(booking)
                    BookingsListType.UPCOMING -> bindUpcoming(booking)
                    BookingsListType.PAST -> bindPast(booking)
                }

                // For bookings with mppBooking set, the address and map marker come from the live
                // booking. setGoogleMapState does nothing until the map is ready, and onMapReady
                // places the marker from the snapshot in that case.
                if (booking.mppBooking) {
                    booking.space?.address?.let {
                        binding.spaceAddressViewGroup.setVisibility(true)
                        binding.spaceTopAddress.setVisibility(true)
                        binding.spaceTopAddress.text =
                            "${it.address.orEmpty()}, ${it.city.orEmpty()}, ${it.postcode.orEmpty()}"
                        binding.spaceAddress.text =
                            "${it.address.orEmpty()},\n${it.city.orEmpty()},\n${it.postcode.orEmpty()}"
                    }

                    booking.space?.location?.let { location ->
                        setGoogleMapState(location)
                    }
                }

                // The barcode image is loaded only when a barcode exists; tapping its label opens
                // an explanatory bottom sheet.
                booking.barcode?.let {
                    binding.accessBarcodeLabel.setVisibility(true)
                    binding.barcodeImage.setVisibility(true)
                    binding.barcodeImage.context.imageLoader.enqueue(
                        ImageRequest.Builder(binding.barcodeImage.context)
                            .data(it)
                            .target(binding.barcodeImage)
                            .build()
                    )

                    binding.accessBarcodeLabel.setOnClickListener {
                        findNavController().tryNavigate(
                            directions = BookingDetailFragmentDirections.toBasicBottomSheet(
                                params = BasicBottomSheetFragment.BasicBottomSheetParams(
                                    title = getString(R.string.access_barcode),
                                    description = getString(R.string.access_barcode_description),
                                    icon = R.drawable.access_info_icon,
                                    iconBackgroundColour = com.welrivex.yourparkingspace.R.color.primary101921,
                                    descriptionColour = com.welrivex.yourparkingspace.R.color.neutral003E52,
                                ),
                            ),
                        )
                    }
                }

                // Bookings without mppBooking always get a vehicle row, with Vehicle.TBC_VRN when
                // the booking has none.
                if (!this.booking.mppBooking) {
                    binding.selectVehicleView.setVehicle(booking.vehicle ?: Vehicle.TBC_VRN)
                }
            }
        }

        // getContentIfNotHandled returns null for an event already consumed, so a re-attached
        // observer does not replay it; null falls into the empty else branch.
        viewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (val handledEvent = event.getContentIfNotHandled()) {
                is BookingDetailViewModel.ViewEvent.GeneratePdfFile -> {
                    // The review request is passed as the completion callback, so it runs after
                    // the PDF file has been built.
                    buildFileFromStream(handledEvent.fileName, handledEvent.inputStream) {
                        requestReview("review_action_successful_booking")
                    }
                }

                is BookingDetailViewModel.ViewEvent.ShowMessage -> {
                    with(binding.messageView) {
                        isVisible = true

                        when (handledEvent.type) {
                            // A partially failed update still counts as an update: the list is
                            // refreshed and the success message shown.
                            BookingDetailViewModel.MessageType.BOOKING_UPDATED,
                            BookingDetailViewModel.MessageType.BOOKING_UPDATED_DETAILS_FAILED -> {

                                setFragmentResult(
                                    "refresh_bookings_list_key",
                                    bundleOf("refresh_bookings_list_type" to refreshBookingsListType)
                                )

                                setText(
                                    AlertMessageType.SUCCESS,
                                    getString(R.string.update_booking_success_message)
                                )

                                requestReview("review_action_successful_booking")
                            }

                            // All failure types share one error message.
                            BookingDetailViewModel.MessageType.BOOKING_UPDATE_FAILED,
                            BookingDetailViewModel.MessageType.BOOKING_NOT_FOUND,
                            BookingDetailViewModel.MessageType.GENERIC_ERROR -> setText(
                                AlertMessageType.ERROR,
                                getString(R.string.update_booking_error_message_update_failed)
                            )
                        }
                    }
                }

                else -> {}
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            showLoading(isLoading)
        }

        // Rebuilds the list from the base options, so Space reviews is appended at most once per
        // emission instead of piling up.
        viewModel.hasReviewsAndDetails.observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                val (hasReviews, spaceDetails) = pair

                if (hasReviews) {
                    binding.optionList.updateListItems(
                        options + listOf(Options.SpaceReviews(spaceDetails))
                    )
                }
            }
        }

        // When vehicles are not ready, the row is disabled and dimmed only if editing is allowed;
        // otherwise it is left as it is.
        viewModel.vehiclesReady.observe(viewLifecycleOwner) { isReady ->
            if (isReady) {
                binding.selectVehicleView.isEnabled = true
                binding.selectVehicleView.alpha = 1f
            } else {
                if (booking.vehicleEditingAllowed) {
                    binding.selectVehicleView.isEnabled = false
                    binding.selectVehicleView.alpha = 0.6f
                }
            }
        }

        // Shows the vehicle section only when the standard space details have postPayAnpr set;
        // bindPast also sets this group, and whichever runs last decides.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.standardSpaceDetails.collect { spaceDetails ->
                binding.vehicleViewGroup.isVisible = spaceDetails.postPayAnpr
            }
        }

        if (booking.mppBooking) {
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {}
            }
        }
    }

    /**
     * Active bookings show the address in both the top and the detail views. One-off bookings and
     * bookings with mppBooking set get the live parking session with an extend button; recurring
     * bookings get billing details.
     */
    private fun bindActive(booking: Booking) {
        with(binding) {
            booking.space?.address?.let { address ->
                spaceAddressViewGroup.setVisibility(true)
                spaceTopAddress.setVisibility(true)
                spaceTopAddress.text =
                    "${address.address.orEmpty()}, ${address.city.orEmpty()}, ${address.postcode.orEmpty()}"
                spaceAddress.text =
                    "${address.address.orEmpty()},\n${address.city.orEmpty()},\n${address.postcode.orEmpty()}"
            }

            if (booking.mppBooking) {
                streetViewAndPhotosViewGroup.setVisibility(false)
            }
            if (booking.mppBooking || booking.term == BOOKING_TERM_ONE_OFF) {
                activeBookingParkingSessionGroup.setVisibility(true)
                booking.start?.let { start ->
                    booking.end?.let { end ->
                        with(binding.parkingSessionView) {
                            // Session times are formatted with Locale.UK here, not with the
                            // space's currency locale.
                            setTimes(start, end, Locale.UK)
                        }
                    }
                }

                // A missing end counts as not expired, so the extend button can still show unless
                // the space is at an airport.
                val hasExpired = booking.end?.before(Date()) ?: false
                val showExtendBookingButton = !hasExpired && !isAirportSpace
                activeBookingButtonsGroup.setVisibility(showExtendBookingButton)

                binding.extendParkingButton.setOnClickListener {
                    // Extension and editing both go through updateBookingDetails; the event the
                    // view model emits decides which screen opens.
                    viewModel.updateBookingDetails()
                }
            } else {
                // Recurring bookings parse nextPaymentDate with the pattern "d MMM yyyy"; a
                // missing interval count is treated as 1.
                booking.start?.let { start ->
                    binding.bookingDetailView.setData(
                        startDate = start,
                        endDate = null,
                        nextPayment = booking.nextPaymentDate?.getDateObjectFromString("d MMM yyyy"),
                        intervalCount = booking.billingIntervalCount?.toInt() ?: 1,
                        locale = locale
                    )
                }
            }
        }
    }

    /**
     * Upcoming one-off bookings show start and end times and the edit button; recurring ones hide
     * editing and the duration divider and show billing details.
     */
    private fun bindUpcoming(booking: Booking) {
        with(binding) {
            booking.space?.address?.let { address ->
                spaceAddressViewGroup.setVisibility(true)
                spaceAddress.text =
                    "${address.address.orEmpty()},\n${address.city.orEmpty()},\n${address.postcode.orEmpty()}"
            }

            if (booking.term == BOOKING_TERM_ONE_OFF) {
                binding.parkingSessionGroup.setVisibility(true)
                binding.startTimeView.text =
                    "${booking.start.formatDateToTime()} (${booking.start.formatDateToDate()})"
                binding.endTimeView.text =
                    "${booking.end.formatDateToTime()} (${booking.end.formatDateToDate()})"

                // For airport spaces starting within 48 hours, editing is replaced by a
                // confirmed-booking badge.
                if (isAirportSpace && booking.startsWithin48Hours) {
                    binding.editBookingButton.isVisible = false
                    binding.confirmedAirportBooking.isVisible = true
                }

                binding.editBookingButton.setOnClickListener {
                    viewModel.updateBookingDetails()
                }
            } else {
                binding.editBookingButton.isVisible = false
                binding.sessionDurationDivider.isVisible = false

                booking.start?.let { start ->
                    binding.bookingDetailView.setData(
                        startDate = start,
                        endDate = null,
                        nextPayment = booking.nextPaymentDate?.getDateObjectFromString("d MMM yyyy"),
                        intervalCount = booking.billingIntervalCount?.toInt() ?: 1,
                        locale = locale
                    )
                }
            }
            // Duration text is cleared when either the start or the end is missing.
            sessionDuration.text = run {
                val start = booking.start
                val end = booking.end
                if (start != null && end != null) {
                    requireContext().durationText(start, end)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Past bookings hide media, show the vehicle only when mppBooking is set, and mark cancelled
     * bookings.
     */
    private fun bindPast(booking: Booking) {
        with(binding) {
            streetViewAndPhotosViewGroup.setVisibility(false)
            vehicleViewGroup.setVisibility(booking.mppBooking)

            if (booking.status == BookingStatus.CANCELLED) {
                binding.confirmedAirportBooking.apply {
                    // The confirmed-booking badge is reused as a red cancelled label.
                    background.setTint(requireContext().getColor(com.welrivex.yourparkingspace.R.color.redE6233C))
                    text = getString(R.string.booking_detail_status_cancelled)
                    isVisible = true
                }
            }

            if (booking.mppBooking || booking.term == BOOKING_TERM_ONE_OFF) {
                parkingSessionGroup.setVisibility(true)
                startTimeView.text =
                    "${booking.start.formatDateToTime()} (${booking.start.formatDateToDate()})"
                endTimeView.text =
                    "${booking.end.formatDateToTime()} (${booking.end.formatDateToDate()})"
                // Duration is shown only when both the start and the end exist.
                sessionDuration.text = booking.start?.let { start ->
                    booking.end?.let { end ->
                        requireContext().durationText(start, end)
                    }
                }
            } else {
                booking.start?.let { start ->
                    with(binding.bookingDetailView) {
                        setData(
                            startDate = start,
                            endDate = null,
                            nextPayment = booking.nextBillingDate?.getDateObjectFromString(),
                            intervalCount = booking.billingIntervalCount?.toInt() ?: 1,
                            locale = locale
                        )
                    }
                }
            }
        }
    }

    /**
     * Animates the map container from its current height by change pixels over 300 ms. The start
     * height is captured once, so each frame sets an absolute height; for example, 400 with change
     * 200 runs 400 up to 600.
     */
    internal fun animateMapHeightChange(change: Int) {
        val initialHeight = binding.mapContainer.layoutParams.height
        ValueAnimator.ofInt(0, change).apply {
            addUpdateListener {
                binding.mapContainer.run {
                    layoutParams = layoutParams.apply {
                        height = initialHeight + (animatedValue as Int)
                    }
                }
            }
            duration = 300L
            start()
        }
    }

    /**
     * Maps the list type to the request status that the bookings list refreshes after an update.
     */
    private val refreshBookingsListType
        get() = when (bookingType) {
            BookingsListType.ACTIVE -> UserBookingsRequestStatus.ACTIVE_STARTED
            BookingsListType.UPCOMING -> UserBookingsRequestStatus.UPCOMING
            BookingsListType.PAST -> UserBookingsRequestStatus.PAST
        }

    /**
     * A non-zero site id goes to the select-parking flow with rental details. A site id of 0 opens
     * the space sheet with the rental start and end times instead.
     */
    private fun getBookAgainDirection(
        spaceDetails: SpaceDetails,
        rentalDetails: RentalDetails
    ) = run {
        if (spaceDetails.siteId != 0L) {
            MainDirections.toSelectParking(
                spaceDetails = spaceDetails,
                rentalDetails = rentalDetails,
                originId = R.id.bookings,
                cashlessEntryPoint = CashlessEntryPoint.SearchFragment,
            )
        } else {
            MainDirections.toSpaceSheet(
                spaceInfo = spaceDetails.spaceInfo(),
                startDate = rentalDetails.startTime,
                endDate = rentalDetails.endTime,
                showCardEntryPoint = true
            )
        }
    }

    /**
     * Builds one option per known vehicle and marks as selected the one whose id matches the live
     * booking's vehicle; none is marked when the booking has no vehicle.
     */
    private fun getVehicleOptions(): List<VehicleOption> {
        return viewModel.vehicles().map {
            VehicleOption(
                id = it.id,
                isSelected = it.id == viewModel.booking()?.vehicle?.id,
                vehicle = it
            )
        }
    }

    /**
     * Returns null when the live booking or its rental details are missing, so handleEvent
     * navigates nowhere. The vehicle registration is passed only for spaces with postPayAnpr set.
     */
    private fun updateBookingDirections(spaceDetails: SpaceDetails): NavDirections? {
        val booking = viewModel.booking()
        val rentalDetails = booking?.rentalDetails
        return if (booking != null && rentalDetails != null) {
            BookingDetailFragmentDirections.toEditBooking(
                spaceDetails,
                rentalDetails,
                R.id.bookingsDetailFragment,
                booking,
                if (spaceDetails.postPayAnpr) {
                    booking.vehicle?.vrn
                } else {
                    null
                }
            )
        } else {
            null
        }
    }

    /**
     * Each branch either acts directly (dialogs, calendar, login) or records a destination; the
     * event is cleared before any navigation happens.
     */
    private fun handleEvent(event: BookingDetailViewModel.EventResult) {
        var navDestination: NavDirections? = null

        when (event) {
            is BookingDetailViewModel.EventResult.AccessHours -> {
                navDestination =
                    BookingDetailFragmentDirections.toAccessHours(event.spaceDetails)
            }

            is BookingDetailViewModel.EventResult.SpaceInformation -> {
                navDestination =
                    BookingDetailFragmentDirections.toSpaceInformation(
                        spaceDetails = event.spaceDetails,
                    )
            }

            is BookingDetailViewModel.EventResult.BookAgain ->
                event.info?.let { info ->
                    navDestination = getBookAgainDirection(info.spaceDetails, info.rentalDetails)
                } ?: handleUnableToBookAgain(true)

            is BookingDetailViewModel.EventResult.SimilarSpaces ->
                SimilarSpacesBottomSheet.createInstance(event.spaces)
                    .show(childFragmentManager, "SimilarSpacesDialog")

            is BookingDetailViewModel.EventResult.UpdateBookingDetails ->
                navDestination = updateBookingDirections(event.spaceDetails)

            is BookingDetailViewModel.EventResult.CancelBooking ->
                navDestination =
                    BookingDetailFragmentDirections.toCancelBooking(
                        booking = booking,
                        spaceDetails = event.spaceDetails,
                    )

            is BookingDetailViewModel.EventResult.AddBookingToCalendar -> {
                addBookingToCalendar(event.spaceDetails)
            }
            is BookingDetailViewModel.EventResult.ExtendMppBooking -> {
                event.booking?.let {
                    navDestination = BookingDetailFragmentDirections.toExtendMppSession(
                        booking = it,
                        spaceTariff = event.spaceTariff,
                        spaceDetails = event.spaceDetails
                    )
                }
            }

            is BookingDetailViewModel.EventResult.MppBookAgain ->
                navDestination = MainDirections.toMppCheckout(event.spaceDetails)

            BookingDetailViewModel.EventResult.Login -> showLoginDialog()
            is BookingDetailViewModel.EventResult.AdaDialog -> {
                openAdaDialog(
                    greetings = getString(R.string.ada_greeting_cancel_monthly_booking),
                    userName = event.firstName,
                    userLastName = event.lastName,
                    authToken = event.authToken,
                    fragmentManager = childFragmentManager,
                )
            }
        }

        // Clearing before navigating means the collector will not act on the same event again once
        // the fragment restarts.
        viewModel.clearEvent()

        navDestination?.let { findNavController().navigate(it) }
    }

    /**
     * Relabels book again with the similar-spaces text; when showDialog is set, that same label is
     * also inserted into the alert message.
     */
    private fun handleUnableToBookAgain(showDialog: Boolean = false) {
        val labelText = getString(R.string.booking_detail_similar_spaces_button_label)
        binding.bookAgain.text = labelText
        if (showDialog) {
            showAlertDialog(
                getString(R.string.booking_detail_similar_spaces_dialog_message, labelText)
            )
        }
    }

    /**
     * Maps each barrier-control event to its dialog or toast; a failed barrier opening shows the
     * support dialog in emergency mode.
     */
    private fun handleBarrierControlDialogEvent(event: BookingDetailViewModel.BarrierControlDialog) {
        when (event) {
            BookingDetailViewModel.BarrierControlDialog.BarrierAccess ->
                BarrierAccessDialog()
                    .show(childFragmentManager, "BarrierAccessDialog")

            is BookingDetailViewModel.BarrierControlDialog.BarrierNotOpening -> {
                HelpSupportOptionDialog.createInstance(
                    phoneNumber = event.phoneNumber,
                    isEmergency = true,
                ).show(childFragmentManager, "HelpSupportOptionDialog")
            }

            BookingDetailViewModel.BarrierControlDialog.NetworkError -> {
                requireContext().showToast(R.string.open_barrier_network_error)
            }
        }
    }

    private fun showLoginDialog() {
        // Runs on the fragment's lifecycle scope, so authentication is not cancelled when only the
        // view is recreated.
        lifecycleScope.launch {
            FragmentAuthManager.authenticateUser(this@BookingDetailFragment)
        }
    }

    private fun setGoogleMapState(latLng: LatLng) {
        googleMap?.apply {
            // Clearing first keeps a single marker when this runs both from onMapReady and from
            // the live-booking observer.
            clear()

            addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.parking_location))
                    .anchor(0.85f, 0.5f)
            )
        }

        // The first placement jumps the camera without animating.
        staticMapState(latLng, initialState = true)
    }

    /**
     * @param initialState `true` moves the camera instantly instead of animating it
     */
    private fun staticMapState(latLng: LatLng, initialState: Boolean = false) {
        // Static mode turns on zoom controls but turns off zoom and scroll gestures, then centres
        // on the space at the default zoom.
        googleMap?.apply {
            uiSettings?.let { uiSettings ->
                uiSettings.isZoomControlsEnabled = true
                uiSettings.isZoomGesturesEnabled = false
                uiSettings.isScrollGesturesEnabled = false

                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_SPACE_ZOOM)
                if (initialState) {
                    moveCamera(cameraUpdate)
                } else {
                    animateCamera(cameraUpdate)
                }
            }
        }
    }

    /**
     * Enables only the gestures; zoom controls keep whatever staticMapState last set.
     */
    private fun liveMapState() {
        googleMap?.uiSettings?.apply {
            isZoomGesturesEnabled = true
            isScrollGesturesEnabled = true
        }
    }

    private fun openPhotos(photos: List<SpaceDetails.Media>, startPosition: Int) {
        findNavController().navigate(MainDirections.toPhotos(photos.toTypedArray(), startPosition))
    }

    /**
     * The title uses the space title plus the site id for bookings with mppBooking set, otherwise
     * the booking id. A location is added only when mppBooking is not set. With no end time, no
     * end extra is sent and the event is marked all-day.
     */
    private fun addBookingToCalendar(spaceDetails: SpaceDetails?) {
        val intent = Intent(Intent.ACTION_INSERT)

        val titleFormat = if (booking.mppBooking)
            R.string.booking_detail_calendar_mpp_title_format else R.string.booking_detail_calendar_title_format
        val id = if (booking.mppBooking)
            booking.space?.siteId else booking.id

        val bookingTitle = String.format(getString(titleFormat), booking.space?.title, id)

        if (!booking.mppBooking) {
            val address = booking.space?.address

            val addressFormat = getString(R.string.booking_detail_calendar_address_format)
            val bookingAddress = String.format(
                addressFormat,
                address?.address,
                address?.city,
                address?.postcode
            )

            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, bookingAddress)
        }

        intent.apply {
            type = "vnd.android.cursor.item/event"
            putExtra(CalendarContract.Events.TITLE, bookingTitle)
            putExtra(
                CalendarContract.Events.AVAILABILITY,
                CalendarContract.Events.AVAILABILITY_FREE
            )
            // The begin time extra is the start in epoch milliseconds, or null when the booking
            // has no start.
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, booking.start?.time)

            val end = booking.end
            if (end != null) {
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.time)
            }
            putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, end == null)

            putExtra(CalendarContract.Events.DESCRIPTION, spaceDetails?.description)
        }

        startActivity(intent)
    }

    private fun requestReview(actionKey: String) {
        // Uses requireActivity, so it needs the fragment to still have a host.
        reviewRequester.requestReviewIfApplicable(requireActivity(), actionKey)
    }

    /**
     * Builds the option rows in a fixed order and holds the row types matched in setupUi.
     */
    object Options {
        fun getListItems(
            whatThreeWords: String? = null,
            isPastBooking: Boolean = false,
            isMppSpace: Boolean,
            hasMppLocationId: Boolean,
            showReviewButton: Boolean = false,
            showAccessInformation: Boolean = false,
        ): List<BaseListItem> {
            // listOfNotNull drops every row whose condition fails. For example, an upcoming
            // booking without mppBooking and with no what3words or access data gives
            // [GetDirection, AccessHours, ViewReceipt, GetAssistance, SpaceInformation]. An
            // upcoming booking with mppBooking and an mpp location id gives [GetDirection,
            // PricesAndChargeTimes, GetAssistance].
            return listOfNotNull(
                whatThreeWords?.let { WhatThreeWordsItem(it) },
                GetDirection.takeIf { !isPastBooking },
                LeaveReview.takeIf { isPastBooking && showReviewButton },
                AccessInformation.takeIf { showAccessInformation && !isPastBooking },
                AccessHours.takeIf { !isPastBooking && !isMppSpace },
                PricesAndChargeTimes.takeIf { isMppSpace && hasMppLocationId },
                ViewReceipt.takeIf { !isMppSpace },
                GetAssistance,
                SpaceInformation.takeIf { !isMppSpace }
            )
        }

        /**
         * Row text is the raw words; the click handler passes them to the app intent or the web
         * URL.
         */
        class WhatThreeWordsItem(
            val words: String,
        ) : BaseListItem() {
            override val showChevron: Boolean = true

            override fun getIcon(context: Context): Drawable? =
                ContextCompat.getDrawable(context, com.welrivex.yourparkingspace.R.drawable.w3w_red)

            override fun getText(context: Context): String = words
        }

        object GetDirection : ListItem(
            iconRes = com.welrivex.yourparkingspace.R.drawable.ic_direction,
            labelRes = R.string.booking_detail_get_direction
        )

        object LeaveReview : ListItem(
            iconRes = R.drawable.ic_space_review,
            labelRes = R.string.booking_detail_leave_space_review
        )

        object SpaceInformation : ListItem(
            iconRes = R.drawable.ic_space_listing,
            labelRes = R.string.space_information_toolbar_title
        )

        object AccessInformation : ListItem(
            iconRes = R.drawable.ic_space_listing,
            labelRes = R.string.access_information_toolbar_title
        )

        object AccessHours : ListItem(
            iconRes = R.drawable.ic_access_hours,
            labelRes = R.string.booking_detail_access_hours
        )

        object PricesAndChargeTimes : ListItem(
            iconRes = com.welrivex.yourparkingspace.R.drawable.ic_barrier_entry,
            labelRes = R.string.booking_detail_prices_and_charge_times
        )

        object ViewReceipt : ListItem(
            iconRes = R.drawable.ic_view_receipt,
            labelRes = R.string.booking_detail_view_receipt
        )

        object GetAssistance : ListItem(
            iconRes = com.welrivex.yourparkingspace.R.drawable.ic_support,
            labelRes = R.string.booking_detail_get_assistance
        )

        /**
         * Carries the space details that the row's click handler passes to the reviews screen; a
         * new instance is created for each list update.
         */
        class SpaceReviews(
            val spaceDetails: SpaceDetails,
        ) : BaseListItem() {
            override val showChevron = true

            override fun getIcon(context: Context): Drawable? =
                ContextCompat.getDrawable(context, R.drawable.ic_space_review)

            override fun getText(context: Context): String =
                context.getString(R.string.booking_detail_space_reviews)
        }
    }

    /**
     * Recomputed on every read from the argument booking. Review and access rows are dropped for
     * bookings with mppBooking set and for cancelled bookings; the access row also needs
     * post-booking info, a barcode or a QR code.
     */
    private val options: List<BaseListItem>
        get() = Options.getListItems(
            whatThreeWords = args.booking.space?.whatThreeWords?.words,
            isPastBooking = bookingType == BookingsListType.PAST,
            isMppSpace = booking.mppBooking,
            hasMppLocationId = booking.space?.mppId != null,
            showReviewButton = !booking.mppBooking
                && booking.status != BookingStatus.CANCELLED
                && !booking.hasReview,
            showAccessInformation = !booking.mppBooking
                && booking.status != BookingStatus.CANCELLED
                && listOfNotNull(
                    booking.postBookingInfo,
                    booking.barcode,
                    booking.qrCode,
                ).isNotEmpty(),
        )
}
