/*
 * Lets the user change an existing hourly booking: it passes each user action to
 * EditBookingViewModel and shows what the view model publishes. Injection in onAttach comes first,
 * then onCreate seeds the view model from the navigation arguments. onViewCreated then builds the
 * views, subscribes to the view model and registers result listeners, in that order. Pickers and
 * dialogs report back through fragment results, some on the parent fragment manager and some on
 * childFragmentManager, and each result becomes a view model call. Payment starts from the Compose
 * payment tray, and a successful update posts the first updated booking as a fragment result
 * before navigating to the confirmation screen.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import coil.load
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.PaymentTray
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.models.BasicBottomSheetParams
import com.welrivex.yourparkingspace.app.presentation.common.pickers.DateTimePicker
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialogV2
import com.welrivex.yourparkingspace.app.presentation.common.views.PaymentViewState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.boldSpan
import com.welrivex.yourparkingspace.databinding.EditBookingFragmentBinding
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.ui.extension.hideKeyboard
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.showSpannedDialog
import unnamed.showTextDialog
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import unnamed.PaymentViewState as EditPaymentViewState

/**
 * Edits an existing hourly booking: new start/end times, another vehicle, and payment of any
 * difference. The screen is driven by [EditBookingViewModel]; the layout is edit_booking_fragment
 * (header, vehicle, editable session, new session, price breakdown, payment tray).
 */
class EditBookingFragment : BaseFragment(R.layout.edit_booking_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Supplies the time pattern for timeFormat in onCreate, so it must already be injected by
     * then.
     */
    @Inject
    lateinit var bookingHelper: BookingHelper

    /**
     * Used only to log a successful update in onBookingsUpdated.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Called only after the user picks a vehicle from the selection dialog, tagged with
     * REVIEW_ACTION_VRN_CHANGED.
     */
    @Inject
    lateinit var reviewRequester: com.welrivex.yourparkingspace.utils.AppReviewRequester

    /**
     * Read in onViewCreated and passed on to setupUi and observeViewModel, so those methods run
     * only while a view exists.
     */
    private val binding: EditBookingFragmentBinding by ViewBinding { EditBookingFragmentBinding.bind(it) }

    /**
     * Carries the space, the booking being edited, the purchased product variants, whether PayPal
     * is allowed, and the destination to pop back to after a successful update.
     */
    private val args: EditBookingFragmentArgs by navArgs()

    /**
     * Scoped to this fragment through viewModels, so it outlives view recreation; the bookingState
     * check in onCreate depends on that.
     */
    private val editViewModel: EditBookingViewModel by viewModels { viewModelFactory }

    /**
     * Both are read lazily, so the arguments bundle is only touched once something first uses
     * them.
     */
    private val spaceDetails by lazy { args.spaceDetails }

    private val booking by lazy { args.booking }

    // Times and prices are shown in the locale of the space's currency, not the device's.
    private val currencyLocale by lazy { spaceDetails.currency.toJavaLocale() }

    /**
     * A site id of zero marks a space outside any site; any other value gives the site layout.
     */
    private val siteBooking by lazy { spaceDetails.siteId != 0L }

    /**
     * Both are lateinit and created in onCreate; reading either before onCreate would throw, so
     * only view callbacks and pickers use them.
     */
    private lateinit var timeFormat: SimpleDateFormat
    private lateinit var dateFormat: SimpleDateFormat

    // Set while the checkbox is changed from code, so its listener does not change the selection.
    private var bindingVehicleState = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before the view model is first read, because its factory lambda uses
        // the lateinit viewModelFactory.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than at construction because bookingHelper is only injected in
        // onAttach.
        timeFormat = SimpleDateFormat(bookingHelper.timePattern, currencyLocale)
        dateFormat = SimpleDateFormat(DATE_PATTERN, currencyLocale)

        // A retained view model keeps the edits made so far; initialising again would reset it to
        // the navigation arguments. A new view model (first visit or after process death) has no
        // booking state yet.
        if (editViewModel.bookingState == null) {
            // Seeds the view model with the space, a list copy of the purchased product variants,
            // the booking being edited and whether PayPal may be offered.
            editViewModel.initialize(
                spaceDetails,
                args.purchasedProductVariantsFull.toList(),
                booking,
                args.allowPaypal,
            )
        }
    }

    /**
     * The order matters: setupUi reads editState and allowsVrnUpdateNow from the already
     * initialised view model, and the observers then render its current state into the views just
     * set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi(binding)
        observeViewModel(binding)
        registerResultListeners()
        // The Braintree token is requested only on a fresh creation, not when the view is rebuilt
        // from saved state.
        if (savedInstanceState == null) {
            editViewModel.getBraintreeToken(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // A PayPal checkout returns through a browser switch, which is delivered on resume.
        editViewModel.observePayPalResults(requireActivity(), this)
    }

    @Deprecated("Stripe card confirmation still reports through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is handed on with its request code and data, whatever the code.
        editViewModel.updateBookingOnStripePaymentResult(requestCode, data)
    }

    /**
     * Google Pay results reach the activity, which hands them on here. Only RESULT_OK with data
     * reaches the view model; result code 1 is a Google Pay error.
     */
    fun onPaymentResult(resultCode: Int, data: Intent?) {
        when {
            // RESULT_OK without data matches neither branch, and neither does a cancelled result,
            // so in both cases nothing happens here.
            resultCode == Activity.RESULT_OK && data != null ->
                editViewModel.onGooglePayResult(this, PaymentData.getFromIntent(data))

            // Loading is hidden before the dialog so the indicator does not stay up behind the
            // error.
            resultCode == RESULT_PAYMENT_ERROR -> {
                showLoading(false)
                showTextDialog(getString(R.string.google_payment_error))
            }
        }
    }

    private fun setupUi(binding: EditBookingFragmentBinding) = with(binding) {
        // Switches the layout between the site and non-site forms before the individual views are
        // filled.
        setIsSiteIdLocation(siteBooking)

        with(payToolbar) {
            setTitle(if (siteBooking) R.string.edit_booking_toolbar_title_site_id else R.string.edit_booking_toolbar_title)
            applyInsets()
            setNavigationOnClickListener { findNavController().popBackStack() }
        }

        // Header: site bookings show the site image and number, other bookings the space image.
        spaceTitle.text = spaceDetails.title
        // Both header images get the same URL, and each shows its own placeholder while loading
        // and when loading fails.
        spaceImage.load(spaceDetails.imageUrl) {
            placeholder(R.drawable.space_placeholder)
            error(R.drawable.space_placeholder)
        }
        siteIdImage.load(spaceDetails.imageUrl) {
            placeholder(R.drawable.header_image_placeholder)
            error(R.drawable.header_image_placeholder)
        }
        siteIdNumber.text = spaceDetails.siteId.toString()
        val reviews = spaceDetails.reviews
        // With reviews null the label is hidden and still formatted from 0.0 and "0"; with an
        // average of 4.5 over 12 reviews it shows those values, the count passed as a string.
        reviewCount.isVisible = reviews != null && reviews.count != 0
        reviewCount.text = getString(R.string.ratings_text, reviews?.average ?: 0.0, (reviews?.count ?: 0).toString())

        // Vehicle: pick from the user's vehicles, look one up by registration, or keep it TBC.
        val vehicleEditable = editViewModel.allowsVrnUpdateNow()
        // vehicleEditable is read once when the view is built, so this click and the checkbox's
        // enabled state keep that value even if allowsVrnUpdateNow changes later; only the
        // visibility checks in the vehicle observer ask again.
        selectedVehicleView.setClickAction {
            if (vehicleEditable) openVehicleSelection()
        }
        // This button opens the selection without checking vehicleEditable; it is gated only by
        // the vehicle observer, which shows it when allowsVrnUpdateNow holds.
        addVehicleButton.setOnClickListener { openVehicleSelection() }
        // The typed registration is kept in the view model's editState, and changes go back
        // through updateEditState.
        enterVrnView.setupState(editViewModel.editState, editViewModel::updateEditState)
        // If TBC was ticked, unticking it here runs the checkbox listener, because
        // bindingVehicleState is false, so previousSelectedVehicle is reselected before
        // findVehicle starts.
        enterVrnView.setListeners(onCheckVrnClicked = { vrn ->
            enterVrnView.hideKeyboard()
            tbcVrnOption.isChecked = false
            editViewModel.findVehicle(vrn)
        })
        // The TBC option shows when the space allows TBC or the booking has no vehicle yet, but
        // the user can only toggle it when registration changes are allowed now.
        tbcVrnOption.isEnabled = vehicleEditable
        tbcVrnOption.isVisible = spaceDetails.spaceAllowsTbcVrn || booking.vehicle == null
        tbcVrnOption.setOnCheckedChangeListener { _, isChecked ->
            if (bindingVehicleState) return@setOnCheckedChangeListener
            // Ticking selects TBC and clears any typed plate; unticking goes back to the vehicle
            // selected before.
            if (isChecked) {
                enterVrnView.clear()
                editViewModel.selectVehicle(Vehicle.TBC_VRN)
            } else {
                editViewModel.selectVehicle(editViewModel.previousSelectedVehicle)
            }
        }

        // Session: start and end can each be locked, following the booking's own rules.
        editSession.applyState(booking.isEditingStartAllowed, booking.isEditingEndAllowed)
        // The picker this opens reports back through the childFragmentManager listeners in
        // registerResultListeners.
        editSession.setListener { isStart -> openTimePicker(isStart) }
        parkingSessionView.setHourlyMode(false)

        // The breakdown starts with price and fee not loading; later quote loading is driven by
        // loadingQuoteLiveData.
        priceBreakdownView.bindRentalType(RentalType.HOURLY, isEditing = true, locale = currencyLocale)
        priceBreakdownView.setPriceAndServiceFeeLoading(false)
        // Tapping the service fee info opens a generic bottom sheet with a fixed title, body and
        // info icon.
        priceBreakdownView.setServiceFeeInfoClickLister {
            findNavController().navigate(
                EditBookingFragmentDirections.toBasicBottomSheet(
                    BasicBottomSheetParams(
                        title = getString(R.string.service_fee_info_title),
                        description = getString(R.string.service_fee_info_body),
                        titleIcon = R.drawable.ic_info,
                    )
                )
            )
        }

        // One currency formatter per view setup is shared by every tray state mapped from
        // viewState.
        val currencyFormat = NumberFormat.getCurrencyInstance(currencyLocale)
        // Disposing with the view tree lifecycle releases the composition when the fragment's view
        // is destroyed, not when the window detaches.
        paymentComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        paymentComposeView.setContent {
            // The tray's pay button goes through onPaymentButtonClick, which may ask about rides
            // or extras before paying.
            PaymentTray(
                paymentFlow = editViewModel.viewState.map { it.toTrayState(currencyFormat) },
                showPaymentOptions = ::showPaymentOptions,
                onPaymentButtonClick = ::onPaymentButtonClick,
                onAddPaymentMethodClick = ::toAddPaymentMethod,
            )
        }
    }

    /**
     * The tray shows price loading while either the quote or the saved cards load; for example
     * priceLoading false with cardsLoading true still gives true, and isEditing is always true on
     * this screen.
     */
    private fun EditPaymentViewState.toTrayState(currencyFormat: NumberFormat) = PaymentViewState(
        total = total,
        currencyFormat = currencyFormat,
        priceLoading = priceLoading || cardsLoading,
        hasError = hasError,
        isEditing = true,
        selectedMethod = selectedMethod,
    )

    /**
     * Every observer here is bound to viewLifecycleOwner, so it is removed when the view is
     * destroyed and added again with the next view.
     */
    private fun observeViewModel(binding: EditBookingFragmentBinding) = with(editViewModel) {
        bookingStateData.observe(viewLifecycleOwner) { state ->
            with(binding.parkingSessionView) {
                // The editable row shows editStart and editEnd, while parkingSessionView below
                // shows newStart and newEnd from the same state.
                binding.editSession.setTimes(
                    state.editStart.formatTimeText(true, timeFormat, dateFormat),
                    state.editEnd.formatTimeText(false, timeFormat, dateFormat),
                )
            }
            binding.parkingSessionView.bind(state.newStart, state.newEnd, timeFormat, dateFormat)
            // The breakdown is redrawn from the same state on every booking change, so price and
            // times always come from one snapshot.
            binding.priceBreakdownView.showPriceBreakdown(
                pricePaid = state.pricePaid,
                updatedTotal = state.updatedTotal,
                serviceFee = state.serviceFee,
            )
        }

        // Both the updated total and the overall total show loading together while a quote is
        // fetched.
        loadingQuoteLiveData.observe(viewLifecycleOwner) { loading ->
            binding.priceBreakdownView.setUpdatedTotalLoading(loading)
            binding.priceBreakdownView.setTotalPriceLoadingState(loading)
        }

        vehicleStateData.observe(viewLifecycleOwner) { state ->
            val selected = state.selectedVehicle
            val isTbc = selected == Vehicle.TBC_VRN
            // A null selection leaves whichever vehicle was shown before in the view.
            selected?.let { binding.selectedVehicleView.setVehicle(it) }
            // Users without vehicles type a registration; the others pick from their list.
            binding.selectedVehicleView.isVisible = state.hasVehicles
            binding.enterVrnView.isVisible = !state.hasVehicles && allowsVrnUpdateNow()
            // The add button shows only for users with vehicles whose current selection is TBC and
            // who may still change the registration.
            binding.addVehicleButton.isVisible = state.hasVehicles && isTbc && allowsVrnUpdateNow()
            // The flag must be cleared right after the assignment; if it were left set, later user
            // taps on the checkbox would be ignored.
            bindingVehicleState = true
            binding.tbcVrnOption.isChecked = isTbc
            bindingVehicleState = false
        }

        uiEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                EditBookingViewModel.ViewEvent.ShowLoading -> showLoading(true)
                EditBookingViewModel.ViewEvent.HideLoading -> showLoading(false)
                is EditBookingViewModel.ViewEvent.ShowError -> {
                    showLoading(false)
                    // The dialog text comes from errorMessage, so an error with a blank message
                    // still shows something.
                    showTextDialog(errorMessage(event.type))
                }
            }
        }

        // Navigation events are collected only while the view is at least STARTED, so navigate is
        // never called on a stopped fragment; collection restarts on each return to STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewEvents.collect(::handleNavigationEvent)
            }
        }
    }

    /**
     * A message from the server is used unless it is blank; a blank message falls back to the
     * default error text.
     */
    private fun errorMessage(type: ErrorType): String = when (type) {
        is ErrorWithMessage -> type.message.ifBlank { getString(R.string.default_error_message) }
        // Compared by equality, so only that exact error value gets the update-failed text.
        EditBookingViewModel.GenericBookingError -> getString(R.string.error_toast_update_booking_failed)
        else -> getString(R.string.default_error_message)
    }

    /**
     * A found vehicle opens the new-vehicle screen, set to pop back to this fragment.
     */
    private fun handleNavigationEvent(event: EditBookingViewModel.NavigationEvent) {
        when (event) {
            is EditBookingViewModel.NavigationEvent.VehicleFound -> findNavController().navigate(
                EditBookingFragmentDirections.toNewVehicle(
                    vehicleData = event.details,
                    vrn = event.vrn,
                    isFirstVehicle = event.isFirstVehicle,
                    popToDestination = R.id.editBookingFragment,
                )
            )

            is EditBookingViewModel.NavigationEvent.BookingsUpdated -> onBookingsUpdated(event)
        }
    }

    private fun onBookingsUpdated(event: EditBookingViewModel.NavigationEvent.BookingsUpdated) {
        showLoading(false)
        analyticsManager.logBookingUpdated()

        // A null difference counts as 0.0, and the same amount fills both values of
        // HourlyPriceData; a difference of 3.5 gives HourlyPriceData(3.5, 3.5).
        val price = editViewModel.getPriceDifference() ?: 0.0
        val paymentMethod = event.paymentMethod
        // Card details are passed only for card payments; every other method sends empty last four
        // digits and brand.
        val card = (paymentMethod as? PaymentMethod.PayByCard)?.card
        val action = EditBookingFragmentDirections.toBookingConfirmation(
            bookings = event.bookings.toTypedArray(),
            bookingType = RentalType.HOURLY,
            ltBookingDetails = null,
            paymentType = paymentMethod.type(),
            hourlyPriceData = HourlyPriceData(price, price),
            expressUser = null,
            cardLast4 = card?.last4.orEmpty(),
            cardBrand = card?.brand.orEmpty(),
            isEditing = true,
            hasSiteId = spaceDetails.siteId > 0L,
        )

        // The first updated booking goes to the booking details screen, which replaces the
        // booking it shows.
        setFragmentResult(UPDATED_BOOKING_REQUEST_KEY, bundleOf(UPDATED_BOOKING to event.bookings.first()))

        // The result is set before navigating so it is already stored for the receiving listener;
        // popUpTo pops everything above args.popDestination, keeping that destination, before the
        // confirmation screen opens.
        findNavController().navigate(action, navOptions { popUpTo(args.popDestination) })
    }

    private fun openTimePicker(isStart: Boolean) {
        // Without booking state no picker opens.
        val state = editViewModel.bookingState ?: return
        val dateRange = spaceDetails.bookingDateRange(true)
        // The end range depends on the start being edited, so it is worked out again each time the
        // picker opens.
        val range = if (isStart) {
            booking.getEditHourlyStartRange(dateRange)
        } else {
            booking.getEditHourlyEndRange(dateRange, state.editStart)
        }
        // The result key decides which child listener handles the pick; the picker opens at the
        // time being edited and is bounded by the range's min and max.
        DateTimePicker.createInstance(
            resultKey = if (isStart) DateTimePicker.START_TIME_REQUEST_KEY else DateTimePicker.END_TIME_REQUEST_KEY,
            isHourly = true,
            time = (if (isStart) state.editStart else state.editEnd).time,
            minTime = range.min,
            maxTime = range.max,
            title = getString(if (isStart) R.string.select_start_time else R.string.select_end_time),
        ).show(childFragmentManager, DateTimePicker.TAG)
    }

    /**
     * TBC is never listed as an option, and the selected vehicle is matched by id; with no
     * selection, no option is marked.
     */
    private fun openVehicleSelection() {
        val selected = editViewModel.selectedVehicle
        val options = editViewModel.vehicles
            .filter { it != Vehicle.TBC_VRN }
            .map { VehicleOption(it.id, selected != null && it.id == selected.id, it) }
        findNavController().navigate(
            EditBookingFragmentDirections.toSelectOption(
                options = options.toTypedArray<SelectionOption>(),
                type = SelectOptionDialog.Type.VEHICLE,
                popToDestinationId = R.id.editBookingFragment,
            )
        )
    }

    /**
     * Express card methods are left out of the picker.
     */
    private fun showPaymentOptions() {
        val selected = editViewModel.paymentMethod
        val options = editViewModel.paymentMethods
            .filterNot { it is PaymentMethod.PayByCardExpress }
            .map { method ->
                // Saved cards are matched by id, so a card object with the same id counts as
                // selected.
                val isSelected = if (selected is PaymentMethod.PayByCard && method is PaymentMethod.PayByCard) {
                    selected.card.id == method.card.id
                } else {
                    method == selected
                }
                PaymentOption.from(method, isSelected)
            }
        SelectOptionDialogV2.createInstance(options, SelectOptionDialog.Type.PAYMENT)
            .show(childFragmentManager, SelectOptionDialogV2.TAG)
    }

    private fun toAddPaymentMethod() {
        findNavController().navigate(EditBookingFragmentDirections.toAddPaymentMethodConfirmAndPay())
    }

    /**
     * Ride changes come first: changed dates cancel a booked ride, so the user either cancels it
     * and pays, or pays anyway. Otherwise extras affected by a new start day show a warning before
     * paying, and with neither the payment starts at once.
     */
    private fun onPaymentButtonClick(method: PaymentMethod) {
        // Empty when the view model gives no extras heading resource, and the branches below test
        // for extras by that emptiness.
        val extrasHeading = editViewModel.getExtrasHeadingRes()?.let { getString(it) }.orEmpty()
        when {
            editViewModel.hasUberRidesAndChanges() -> {
                // The bold heading is joined only when there is extras text; with a ride but no
                // extras the dialog shows the ride warning alone.
                val heading = getString(R.string.edit_booking_cancel_ride_heading).boldSpan()
                val extraWarning: Spanned = if (extrasHeading.isNotEmpty()) {
                    TextUtils.concat(heading, extrasHeading) as Spanned
                } else {
                    SpannableString("")
                }
                showCancelRideDialog(
                    extraWarning,
                    payAction = { pay(method) },
                    cancelRideAction = { cancelRideThenPay(method) },
                )
            }

            // No negative listener is passed, so choosing cancel starts no payment.
            extrasHeading.isNotEmpty() -> showTextDialog(
                message = extrasHeading,
                title = editViewModel.getExtrasSubtitleRes(),
                positiveButtonText = R.string.pay_now,
                negativeButtonText = R.string.cancel,
                positiveListener = { pay(method) },
            )

            else -> pay(method)
        }
    }

    private fun showCancelRideDialog(extraWarning: Spanned, payAction: () -> Unit, cancelRideAction: () -> Unit) {
        // TextUtils.concat returns a Spanned result whenever any piece is Spanned.
        val cancelWarning = TextUtils.concat(
            SpannableString(getString(R.string.cancel_ride_warning)),
            extraWarning,
        ) as Spanned
        // The positive button cancels the ride and then pays, the neutral one pays at once; no
        // negative button is passed.
        showSpannedDialog(
            message = cancelWarning,
            title = R.string.cancel_ride_title,
            positiveButtonText = R.string.cancel_ride,
            neutralButtonText = R.string.pay_anyway,
            positiveListener = cancelRideAction,
            neutralListener = payAction,
        )
    }

    /**
     * Loading stays up until the first successful cancel or an error callback.
     */
    private fun cancelRideThenPay(method: PaymentMethod) {
        showLoading(true)
        // The success callback runs once per cancelled ride; the payment starts only once.
        var paymentStarted = false
        editViewModel.cancelUberRide(
            cancelSuccessAction = {
                if (!paymentStarted) {
                    paymentStarted = true
                    showLoading(false)
                    pay(method)
                }
            },
            cancelErrorAction = { message ->
                showLoading(false)
                showTextDialog(message)
            },
        )
    }

    /**
     * NoPayment skips any payment flow and updates the booking at once; methods not matched here
     * do nothing.
     */
    private fun pay(method: PaymentMethod) {
        when (method) {
            PaymentMethod.GooglePay -> editViewModel.startGooglePayPayment(requireActivity())
            PaymentMethod.NoPayment -> editViewModel.updateBooking()
            is PaymentMethod.PayByCard -> editViewModel.makeCardPayment(this)
            // The lambda shows the not-completed message; the view model decides when to call it.
            PaymentMethod.PayPal -> editViewModel.startPayPalPayment(requireActivity()) {
                showTextDialog(getString(R.string.payment_not_completed))
            }

            else -> Unit
        }
    }

    /**
     * The four listeners below are registered through the fragment's own lifecycle, while the
     * child-manager ones are tied to viewLifecycleOwner; registering the same key again replaces
     * the earlier listener.
     */
    private fun registerResultListeners() {
        // A missing result or a parcelable of another type is ignored, so only a real selection
        // triggers the review request.
        setFragmentResultListener(SelectOptionDialog.SELECT_VEHICLE_REQUEST_KEY) { _, bundle ->
            (bundle.getParcelable<Parcelable>(SelectOptionDialog.SELECTED_VEHICLE) as? VehicleOption)?.let { option ->
                editViewModel.selectVehicle(option.vehicle)
                reviewRequester.requestReviewIfApplicable(requireActivity(), REVIEW_ACTION_VRN_CHANGED)
            }
        }

        // A vehicle added from this screen is fetched with the user's list and selected.
        setFragmentResultListener(REFRESH_VEHICLE_LIST_KEY) { _, bundle ->
            if (bundle.getBoolean(SHOULD_REFRESH, false)) {
                editViewModel.getNewlyAddedVehicle()
            }
        }

        // An edited vehicle is handed to the view model as is; a missing parcelable is ignored.
        setFragmentResultListener(UPDATE_VEHICLE_REQUEST_KEY) { _, bundle ->
            bundle.getParcelable<Vehicle>(UPDATED_VEHICLE_INFO)?.let { editViewModel.updateVehicle(it) }
        }

        // A newly added card is handed to the view model; if the bundle holds no card nothing
        // changes.
        setFragmentResultListener(ADD_PAYMENT_REQUEST_KEY) { _, bundle ->
            bundle.getParcelable<Card>(PAYMENT_CARD)?.let { editViewModel.addCard(it) }
        }

        // The payment options dialog is shown on childFragmentManager, so its result arrives there.
        childFragmentManager.setFragmentResultListener(SelectOptionDialog.Type.PAYMENT.requestKey, viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<PaymentOption>(SelectOptionDialog.Type.PAYMENT.resultKey)?.let { option ->
                editViewModel.paymentMethods
                    .firstOrNull { PaymentOption.from(it, false).id == option.id }
                    ?.let(editViewModel::selectPaymentMethod)
            }
        }

        // A new start keeps the end if it is still after the start, otherwise the end moves to the
        // default duration after it.
        childFragmentManager.setFragmentResultListener(DateTimePicker.START_TIME_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val pickedStart = bundle.getLong(DateTimePicker.SELECTED_TIME)
            // Without booking state the current time is used as the end, so validateEndTime
            // decides against now.
            val currentEnd = editViewModel.bookingState?.editEnd ?: Date()
            val end = BookingHelper.validateEndTime(pickedStart, currentEnd.time)
            editViewModel.setBookingDates(Date(pickedStart), Date(end))
        }

        // A new end keeps the chosen start.
        childFragmentManager.setFragmentResultListener(DateTimePicker.END_TIME_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            val pickedEnd = bundle.getLong(DateTimePicker.SELECTED_TIME)
            // Ignored when there is no booking state, unlike the start listener, which falls back
            // to the current time.
            editViewModel.bookingState?.let { state ->
                editViewModel.setBookingDates(state.editStart, Date(pickedEnd))
            }
        }
    }

    companion object {
        /**
         * These public keys carry the first updated booking as a fragment result.
         */
        const val UPDATED_BOOKING_REQUEST_KEY = "booking_updated_request_key"
        const val UPDATED_BOOKING = "updated_booking"

        /**
         * Day, month and two-digit year separated by slashes, formatted in the currency locale.
         */
        private const val DATE_PATTERN = "dd/MM/yy"
        /**
         * Each request key must match the key that the sending screen uses, or its listener above
         * never fires.
         */
        private const val REFRESH_VEHICLE_LIST_KEY = "refresh_vehicle_list"
        private const val SHOULD_REFRESH = "should_refresh"
        private const val UPDATE_VEHICLE_REQUEST_KEY = "update_vehicle_request_key"
        private const val UPDATED_VEHICLE_INFO = "updated_vehicle_info"
        private const val ADD_PAYMENT_REQUEST_KEY = "add_payment"
        private const val PAYMENT_CARD = "payment_card"
        private const val REVIEW_ACTION_VRN_CHANGED = "review_action_vrn_changed"

        // Result code reported when the Google Pay sheet fails
        private const val RESULT_PAYMENT_ERROR = 1
    }
}
