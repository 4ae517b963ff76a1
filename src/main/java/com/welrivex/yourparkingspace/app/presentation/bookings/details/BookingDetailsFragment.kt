/*
 * Turns BookingDetailsViewModel's state and events into the booking screen's navigation, dialogs
 * and outside intents. On a fresh start the view model is seeded from the nav args. The Compose
 * content's click callbacks call back into this fragment. The view model's event, barrier-dialog
 * and space-details flows are collected only while the view is at least STARTED. Results from
 * other screens arrive through fragment result listeners and are handed back to the view model.
 * Booking data is read through a getter that prefers the view model's copy over the nav argument.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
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
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.MainDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BarrierAccessDialog
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.BookingAlertMessage
import com.welrivex.yourparkingspace.app.presentation.bookings.details.qrCode.ViewQrCodeDialog
import com.welrivex.yourparkingspace.app.presentation.bookings.details.review.LeaveReviewDialog
import com.welrivex.yourparkingspace.app.presentation.bookings.details.similarSpaces.SimilarSpacesBottomSheet
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.util.directionsIntent
import com.welrivex.yourparkingspace.app.util.openAdaDialog
import com.welrivex.yourparkingspace.auth.presentation.common.FragmentAuthManager.authenticateUser
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.common.extensions.buildFileFromStream
import com.welrivex.yourparkingspace.common.extensions.openPdf
import com.welrivex.yourparkingspace.common.extensions.openStreetView
import com.welrivex.yourparkingspace.common.extensions.openUrl
import com.welrivex.yourparkingspace.common.extensions.showAlertDialog
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import com.welrivex.yourparkingspace.ui.model.AlertMessageType
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Booking details screen: the Compose BookingDetailsScreen driven by BookingDetailsViewModel. The
 * view model's events become navigation, dialogs and outside intents here.
 */
class BookingDetailsFragment : Fragment() {

    /**
     * Filled by appComponent.inject in onAttach. The viewModels delegate reads it only on first
     * access of viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Used both from onDetach and from requestReview, each time with the current activity.
     */
    @Inject
    lateinit var reviewRequester: AppReviewRequester

    private val viewModel: BookingDetailsViewModel by viewModels { viewModelFactory }
    /**
     * Carries the booking, list type, express flag and amend flag this screen was opened with.
     */
    private val args: BookingDetailsFragmentArgs by navArgs()

    /**
     * Computed on each read. It returns the view model's current booking once it has one,
     * otherwise the booking from the nav args, so later reads see updates the view model has
     * applied.
     */
    private val booking get() = viewModel.booking() ?: args.booking

    /** The booking's space details, once the view model has loaded them. */
    private var spaceDetails: SpaceDetails? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when there is no saved state, so a recreated fragment neither sets up the view
        // model again nor starts a second amend.
        if (savedInstanceState == null) {
            viewModel.setUpViewModel(args.booking, args.isExpressBooking)
            if (args.navigateToAmendBooking) viewModel.amendBooking()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Reads activity through activity?.let rather than requireActivity, because after
        // super.onDetach the fragment may have no activity left. Leaving this screen offers the
        // review prompt under its own action key.
        activity?.let { reviewRequester.requestReviewIfApplicable(it, "review_action_view_booking") }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the view's lifecycle, so the composition is rebuilt when
        // the view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            // initialBooking, bookingType and locale come straight from the nav args, with the
            // locale taken from the booking's currency. The click handlers read the booking getter
            // at click time, so they use the latest booking. Handlers whose data is missing do
            // nothing: no space location, no tariff, no advert URL or no space.
            BookingDetailsScreen(
                viewModel = viewModel,
                initialBooking = args.booking,
                bookingType = args.bookingType,
                locale = args.booking.currency.toJavaLocale(),
                onBackClick = { findNavController().navigateUp() },
                onVehicleClick = ::openVehicleSelection,
                onGetDirectionsClick = {
                    booking.space?.location?.let { startActivity(directionsIntent(it)) }
                },
                onAccessInformationClick = {
                    navigate(
                        BookingDetailsDirections.toAccessInformation(
                            booking.postBookingInfo,
                            booking.barcode,
                            booking.qrCode,
                        )
                    )
                },
                onLeaveReviewClick = {
                    booking.space?.let {
                        // Shown on childFragmentManager so its result reaches the
                        // LeaveReviewDialog listener that setupResultListeners registers there. A
                        // missing address is passed as an empty string.
                        LeaveReviewDialog.createInstance(
                            address = it.address?.address.orEmpty(),
                            spaceId = it.id,
                            bookingId = booking.id,
                        ).show(childFragmentManager, LeaveReviewDialog.TAG)
                    }
                },
                onPricesAndChargeTimesClick = {
                    viewModel.mppSpaceTariff?.let { tariff ->
                        navigate(
                            BookingDetailsDirections.toPriceAndChargeTimes(
                                getString(R.string.mpp_cambridge_operator),
                                booking.space?.title.orEmpty(),
                                tariff,
                            )
                        )
                    }
                },
                onSpaceReviewsClick = { navigate(BookingDetailsDirections.toReviews(it)) },
                onGetAssistanceClick = {
                    HelpSupportOptionDialog.createInstance(
                        if (booking.mppBooking) viewModel.mppSpaceDetails?.phoneNumber
                        else booking.space?.landlord?.mobile
                    ).show(childFragmentManager, HelpSupportOptionDialog.TAG)
                },
                onWhatThreeWordsItemClick = ::openWhatThreeWords,
                onQrCodeClick = { ViewQrCodeDialog.createInstance(it).show(childFragmentManager, ViewQrCodeDialog.TAG) },
                onAdvertClick = { booking.advert?.partnerUrl?.let { requireContext().openUrl(it) } },
                onStreetViewClick = { location: LatLng ->
                    requireContext().openStreetView(location.latitude, location.longitude)
                },
                onPhotoClick = { photos, position ->
                    navigate(MainDirections.toPhotos(photos.toTypedArray(), position))
                },
                onReportSpaceProblemClick = {
                    viewModel.getReportSpaceProblem()?.let {
                        // Nothing opens when the view model returns no report data for this
                        // booking.
                        navigate(BookingDetailsDirections.toReportSpaceProblem(it))
                    }
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation. The child-manager listeners are tied to viewLifecycleOwner
        // and are removed when the view is destroyed, so they must be registered again each time.
        setupResultListeners()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it is started
            // again, so no navigation or dialog is triggered while the screen is stopped. The
            // three flows run as parallel child coroutines.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.event.collect(::handleEvent) }
                launch { viewModel.barrierControlDialog.collect(::handleBarrierControlDialogEvent) }
                // Caches the latest space details for the ManageExtras and AddBookingExtras
                // events, which do nothing while this is still null.
                launch { viewModel.standardSpaceDetails.collect { spaceDetails = it } }
            }
        }
    }

    private fun setupResultListeners() {
        // Popping back to this fragment (not inclusive) closes the selection dialog and anything
        // above it. A result that isn't a VehicleOption is then ignored.
        setFragmentResultListener(SelectOptionDialog.SELECT_VEHICLE_REQUEST_KEY) { _, result ->
            findNavController().popBackStack(R.id.bookingDetailsFragment, false)
            (result.getParcelable<Parcelable>(SelectOptionDialog.SELECTED_VEHICLE) as? VehicleOption)?.let {
                viewModel.updateBookingVehicle(it.vehicle)
            }
        }

        // This listener and the next ignore results that carry no vehicle.
        setFragmentResultListener("add_vehicle_request_key") { _, result ->
            result.getParcelable<Vehicle>("add_vehicle_result")?.let { viewModel.updateBookingVehicle(it, true) }
        }

        setFragmentResultListener("update_vehicle_request_key") { _, result ->
            result.getParcelable<Vehicle>("updated_vehicle_info")?.let { viewModel.updateVehicleData(it) }
        }

        // An edited booking, or one with newly bought extras, replaces the shown booking; with
        // extras, the booking and its products are fetched again.
        setFragmentResultListener("booking_updated_request_key") { _, result ->
            result.getParcelable<Booking>("updated_booking")?.let {
                // Both branches below start by replacing the shown booking.
                viewModel.updateBooking(it)
                if (result.getBoolean("extras_added_to_booking")) {
                    // Returns early. On success, the callback calls showMessage with
                    // BOOKING_UPDATED, which refreshes the list, shows success and requests a
                    // review. On failure, showMessage receives the error type and shows the error
                    // banner.
                    return@setFragmentResultListener viewModel.refreshBookingFromRemote(
                        { showMessage(BookingDetailsViewModel.MessageType.BOOKING_UPDATED) }, ::showMessage
                    )
                }
                // A plain edit refreshes the list and shows success straight away. Unlike the
                // extras path through showMessage, it doesn't request a review.
                refreshBookingsList()
                viewModel.sendMessage(
                    BookingAlertMessage(AlertMessageType.SUCCESS, getString(R.string.update_booking_success_message))
                )
            }
        }

        // filterIsInstance drops any element that isn't a Product instead of failing on a cast. An
        // empty list is still passed on.
        setFragmentResultListener("available_booking_products_result") { _, result ->
            result.getParcelableArray("available_booking_products")?.let { products ->
                viewModel.updateAvailableProducts(products.filterIsInstance<Product>())
            }
        }

        // Same filtering as above, keeping only PurchasedProductVariantFull elements.
        setFragmentResultListener("purchased_booking_products_result") { _, result ->
            result.getParcelableArray("purchased_booking_products")?.let { variants ->
                viewModel.updatePurchasedProducts(variants.filterIsInstance<PurchasedProductVariantFull>())
            }
        }

        // LeaveReviewDialog is shown as a child fragment, so its result is posted on
        // childFragmentManager, not on the manager used by the listeners above.
        childFragmentManager.setFragmentResultListener(LeaveReviewDialog.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            if (result.getBoolean(LeaveReviewDialog.REVIEW_SUBMITTED, false)) {
                // A missing flag counts as not submitted, so neither the review request nor the
                // reviewed state changes.
                requestReview("review_action_space_reviewed")
                viewModel.updateSpaceReviewed(true)
            }
        }

        childFragmentManager.setFragmentResultListener(SimilarSpacesBottomSheet.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            val spaceId = result.getLong(SimilarSpacesBottomSheet.SPACE_TAPPED, -1L)
            // -1 is the default when the key is absent, so a result without a tapped space starts
            // no lookup.
            if (spaceId != -1L) viewModel.getSpaceDetailsForBookingAgain(spaceId)
        }
    }

    private fun handleEvent(event: BookingDetailsViewModel.EventResult) {
        // Cases that navigate only set this variable. The actual navigation happens at the end,
        // after the event has been cleared.
        var navDestination: NavDirections? = null

        // For BookAgain, a null info shows the similar-spaces alert. When info exists, the
        // assignment inside let yields Unit, which isn't null, so the alert is skipped.
        when (event) {
            is BookingDetailsViewModel.EventResult.AccessHours ->
                navDestination = BookingDetailsDirections.toAccessHours(event.spaceDetails)

            is BookingDetailsViewModel.EventResult.SpaceInformation ->
                navDestination = BookingDetailsDirections.toSpaceInformation(event.spaceDetails)

            is BookingDetailsViewModel.EventResult.BookAgain ->
                event.info?.let { info ->
                    navDestination = getBookAgainDirection(info)
                } ?: showAlertDialog(
                    getString(
                        R.string.booking_detail_similar_spaces_dialog_message,
                        getString(R.string.booking_detail_similar_spaces_button_label)
                    )
                )

            is BookingDetailsViewModel.EventResult.MppBookAgain ->
                navDestination = MainDirections.toMppCheckout(event.spaceDetails)

            is BookingDetailsViewModel.EventResult.SimilarSpaces ->
                SimilarSpacesBottomSheet.createInstance(event.spaces)
                    .show(childFragmentManager, SimilarSpacesBottomSheet.TAG)

            is BookingDetailsViewModel.EventResult.UpdateBookingDetails ->
                navDestination = BookingDetailsDirections.toEditBooking(
                    event.spaceDetails,
                    allowPaypal(event.spaceDetails),
                    R.id.bookingDetailsFragment,
                    booking,
                    viewModel.purchasedProducts().toTypedArray(),
                )

            is BookingDetailsViewModel.EventResult.ExtendMppBooking ->
                event.booking?.let {
                    // An event without a booking leads to no navigation, though it is still
                    // cleared below.
                    navDestination = BookingDetailsDirections.toExtendMppSession(
                        it,
                        event.spaceTariff,
                        event.spaceDetails,
                    )
                }

            is BookingDetailsViewModel.EventResult.CancelBooking ->
                navDestination = BookingDetailsDirections.toCancelBooking(booking, event.spaceDetails)

            // No navigation here. Confirming the dialog calls back into the view model.
            BookingDetailsViewModel.EventResult.ShowUberCancellationWarning ->
                showAlertDialog(
                    message = getString(R.string.edit_booking_cancel_ride_heading),
                    showTitle = false,
                    listener = { viewModel.confirmCancellationOKWhenUberExists() },
                )

            is BookingDetailsViewModel.EventResult.AddBookingToCalendar ->
                addBookingToCalendar(event.spaceDetails)

            is BookingDetailsViewModel.EventResult.AdaDialog ->
                openAdaDialog(
                    greetingsId = getString(R.string.ada_greeting_cancel_monthly_booking),
                    firstName = event.firstName,
                    lastName = event.lastName,
                    authToken = event.authToken,
                    fragmentManager = childFragmentManager,
                )

            // All four login events start the same authentication. It is launched on the
            // fragment's lifecycleScope rather than the view's, so it isn't tied to the view's
            // lifecycle.
            BookingDetailsViewModel.EventResult.Login,
            BookingDetailsViewModel.EventResult.LoginToAddExtras,
            BookingDetailsViewModel.EventResult.LoginToViewReceipt,
            BookingDetailsViewModel.EventResult.LoginToEditExtendBooking ->
                lifecycleScope.launch { authenticateUser() }

            is BookingDetailsViewModel.EventResult.ManageExtras ->
                spaceDetails?.let {
                    // Needs the space details cached from standardSpaceDetails. While they are
                    // null the event is dropped, yet it is still cleared below.
                    navDestination = BookingDetailsDirections.toManageExtras(
                        booking.space?.title.orEmpty(),
                        allowPaypal(it),
                        booking,
                        viewModel.purchasedProducts().toTypedArray(),
                        event.availableProducts.toTypedArray(),
                        it,
                    )
                }

            is BookingDetailsViewModel.EventResult.AddBookingExtras ->
                spaceDetails?.let {
                    // Like ManageExtras, but without purchased products, and it is dropped while
                    // spaceDetails is null.
                    navDestination = BookingDetailsDirections.toAddBookingExtras(
                        booking.space?.title.orEmpty(),
                        allowPaypal(it),
                        booking,
                        event.availableProducts.toTypedArray(),
                        it,
                    )
                }

            is BookingDetailsViewModel.ViewEvent.GeneratePdfFile ->
                buildFileFromStream(event.fileName, event.inputStream) { file ->
                    requireContext().openPdf(file)
                    // The review is requested only from the callback, after the file is built and
                    // openPdf has been called.
                    requestReview("review_action_successful_booking")
                }

            is BookingDetailsViewModel.ViewEvent.ShowMessage -> showMessage(event.type)
        }

        // Runs for every event passed to handleEvent, including ones that end up doing nothing,
        // such as ManageExtras before space details arrive.
        viewModel.clearEvent()

        navDestination?.let { navigate(it) }
    }

    private fun showMessage(type: BookingDetailsViewModel.MessageType) {
        // BOOKING_UPDATED_DETAILS_FAILED is handled the same as BOOKING_UPDATED: list refresh,
        // success banner and review request. The three failure types share one error message.
        when (type) {
            BookingDetailsViewModel.MessageType.BOOKING_UPDATED,
            BookingDetailsViewModel.MessageType.BOOKING_UPDATED_DETAILS_FAILED -> {
                refreshBookingsList()
                viewModel.sendMessage(
                    BookingAlertMessage(AlertMessageType.SUCCESS, getString(R.string.update_booking_success_message))
                )
                requestReview("review_action_successful_booking")
            }

            BookingDetailsViewModel.MessageType.BOOKING_UPDATE_FAILED,
            BookingDetailsViewModel.MessageType.BOOKING_NOT_FOUND,
            BookingDetailsViewModel.MessageType.GENERIC_ERROR -> viewModel.sendMessage(
                BookingAlertMessage(AlertMessageType.ERROR, getString(R.string.update_booking_error_message_update_failed))
            )
        }
    }

    private fun handleBarrierControlDialogEvent(event: BookingDetailsViewModel.BarrierControlDialog) {
        // Barrier events come from their own flow and don't go through handleEvent, so clearEvent
        // is not called for them.
        when (event) {
            BookingDetailsViewModel.BarrierControlDialog.BarrierAccess ->
                BarrierAccessDialog().show(childFragmentManager, BarrierAccessDialog.TAG)

            is BookingDetailsViewModel.BarrierControlDialog.BarrierNotOpening ->
                HelpSupportOptionDialog.createInstance(event.phoneNumber, isBarrierSupportSheet = true)
                    .show(childFragmentManager, HelpSupportOptionDialog.TAG)

            // A network error shows only a toast, with no dialog.
            BookingDetailsViewModel.BarrierControlDialog.NetworkError ->
                requireContext().showToast(R.string.open_barrier_network_error)
        }
    }

    private fun openVehicleSelection() {
        // Does nothing unless the booking allows vehicle editing.
        if (!booking.vehicleEditingAllowed) return
        // Each vehicle becomes an option that is marked selected when its id matches the booking's
        // vehicle. For example, with vehicles 3 and 7 and booking vehicle 7, only 7 is selected.
        // With no vehicle on the booking, no option is selected.
        val options = viewModel.vehicles().map {
            VehicleOption(it.id, it.id == booking.vehicle?.id, it)
        }
        // The chosen vehicle comes back through the SELECT_VEHICLE_REQUEST_KEY listener, which
        // pops back to this fragment.
        navigate(
            BookingDetailsDirections.toSelectOption(
                options.toTypedArray(),
                SelectOptionDialog.Type.VEHICLE,
                R.id.bookingDetailsFragment,
            )
        )
    }

    private fun openWhatThreeWords() {
        // Returns without opening anything when there is no space or no words.
        val words = booking.space?.whatThreeWords?.words ?: return
        // Opens the what3words app if it is installed, otherwise the same words on the website.
        val appIntent = requireContext().packageManager.getLaunchIntentForPackage("com.what3words.android")
        if (appIntent != null) {
            appIntent.action = Intent.ACTION_VIEW
            appIntent.data = "w3w://show?threewords=$words".toUri()
            startActivity(appIntent)
        } else {
            requireContext().openUrl("https://what3words.com/$words")
        }
    }

    /**
     * Spaces with a site id go through parking selection; the others open the space sheet with the
     * new rental times.
     */
    private fun getBookAgainDirection(info: BookingDetailsViewModel.BookAgainInfo): NavDirections {
        val spaceDetails = info.spaceDetails
        val rentalDetails = info.rentalDetails
        // A siteId of 0 means no site. For example, siteId 42 goes to parking selection and pops
        // back to the bookings tab, while 0 goes to the space sheet.
        return if (spaceDetails.siteId != 0L) {
            MainDirections.toSelectParking(
                spaceDetails = spaceDetails,
                rentalDetails = rentalDetails,
                popDestination = R.id.bookings,
                entryPoint = CashlessEntryPoint.SearchFragment,
            )
        } else {
            // Starts the space sheet in book-again mode with the old rental's start and end times.
            MainDirections.toSpaceSheet(
                spaceInfo = spaceDetails.spaceInfo(),
                startTime = rentalDetails.startTime,
                endTime = rentalDetails.endTime,
                isBookAgain = true,
            )
        }
    }

    private fun addBookingToCalendar(spaceDetails: SpaceDetails?) {
        // Takes one snapshot from the getter, so every field below comes from the same booking
        // even if the view model replaces it meanwhile.
        val booking = booking
        // MPP bookings are titled with the space's site id, all others with the booking id.
        val titleFormat = if (booking.mppBooking)
            R.string.booking_detail_calendar_mpp_title_format else R.string.booking_detail_calendar_title_format
        // Fills the title's second placeholder. For an MPP booking without a space this is null.
        val id = if (booking.mppBooking) booking.space?.siteId else booking.id
        val intent = Intent(Intent.ACTION_INSERT).apply {
            type = "vnd.android.cursor.item/event"
            putExtra(CalendarContract.Events.TITLE, getString(titleFormat, booking.space?.title, id))
            // MPP bookings get no event location.
            if (!booking.mppBooking) {
                val address = booking.space?.address
                putExtra(
                    CalendarContract.Events.EVENT_LOCATION,
                    getString(R.string.booking_detail_calendar_address_format, address?.address, address?.city, address?.postcode)
                )
            }
            // Marks the event as free, so it doesn't show as busy time in the user's calendar.
            putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
            // .time gives epoch milliseconds, the unit the calendar extras expect.
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, booking.start.time)
            booking.end?.let { putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time) }
            // With no end date the event is all-day.
            putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, booking.end == null)
            // When spaceDetails is null, the description extra is null too.
            putExtra(CalendarContract.Events.DESCRIPTION, spaceDetails?.description)
        }
        startActivity(intent)
    }

    /**
     * Tells the bookings list to reload the list this screen was opened from.
     */
    private fun refreshBookingsList() {
        // The when covers every BookingsListType, with ACTIVE mapping to ACTIVE_STARTED. The
        // result goes to the parent fragment manager under refresh_bookings_list_key.
        val status = when (args.bookingType) {
            BookingsListType.ACTIVE -> UserBookingsRequestStatus.ACTIVE_STARTED
            BookingsListType.UPCOMING -> UserBookingsRequestStatus.UPCOMING
            BookingsListType.PAST -> UserBookingsRequestStatus.PAST
        }
        setFragmentResult("refresh_bookings_list_key", bundleOf("refresh_bookings_list_type" to status))
    }

    private fun allowPaypal(spaceDetails: SpaceDetails) =
        spaceDetails.isPaypalAllowed(coreComponent().configManager().usePaypalConfigByLocation, booking.rentalType)

    private fun navigate(directions: NavDirections) = findNavController().navigate(directions)

    private fun requestReview(actionKey: String) {
        // requireActivity throws when the fragment isn't attached, unlike the activity?.let used
        // in onDetach.
        reviewRequester.requestReviewIfApplicable(requireActivity(), actionKey)
    }
}
