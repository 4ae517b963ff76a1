/*
 * Runs the checkout screen for booking a parking space or changing an existing booking. It picks
 * between hourly, site-id, ANPR and long-term layouts from its navigation arguments, which stay
 * fixed for the fragment's life. onAttach injects dependencies, onCreate seeds
 * EditBookingViewModel on first creation only, and onViewCreated builds the views, attaches
 * LiveData observers and registers fragment-result listeners. Time pickers, option dialogs and
 * add-card screens report back through string-keyed fragment results, which are forwarded to the
 * view model. The view model's LiveData then redraws the prices, vehicle and payment sections. A
 * successful booking opens the confirmation screen and, when editing, publishes the updated
 * booking under BOOKING_UPDATED_REQUEST_KEY.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.RoundedCornersTransformation
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetFragment
import com.welrivex.yourparkingspace.app.presentation.common.payment.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.payment.addcard.AddPaymentMethodViewModel
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment
import com.welrivex.yourparkingspace.app.presentation.common.pickers.DateTimePicker
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView
import com.welrivex.yourparkingspace.app.presentation.common.views.ReferralView
import com.welrivex.yourparkingspace.app.presentation.common.views.SiteIdView
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.viewBinding
import com.welrivex.yourparkingspace.common.extensions.add
import com.welrivex.yourparkingspace.common.extensions.dpToPx
import com.welrivex.yourparkingspace.common.extensions.getSpannedText
import com.welrivex.yourparkingspace.common.extensions.registerTimer
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.extensions.showAlertDialog
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.common.extensions.spanSubText
import com.welrivex.yourparkingspace.common.extensions.tryNavigate
import com.welrivex.yourparkingspace.databinding.EditBookingFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.common.SiteIdDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.models.VoucherType
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.ExpressCard
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import com.welrivex.yourparkingspace.utils.buildDateTextWithDaySuffix
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.rx3.openSubscription

/**
 * User actions here call view model methods, and the LiveData emissions that follow drive most
 * visible changes. The rules for what prices, vehicles and sessions look like therefore sit in the
 * observers in observeViewModel rather than in the click handlers.
 */
class EditBookingFragment : BaseFragment(R.layout.edit_booking_fragment) {

    companion object {
        /**
         * Request key under which an edited booking is published with setFragmentResult. It is set
         * only in edit mode, right after navigating to the confirmation screen.
         */
        const val BOOKING_UPDATED_REQUEST_KEY = "booking_updated_request_key"
        /**
         * Bundle key holding the first Booking returned by a successful update.
         */
        const val UPDATED_BOOKING = "updated_booking"
    }

    /**
     * Injected in onAttach. The viewModels delegate reads it lazily on the first access of
     * viewModel, so nothing may touch viewModel before onAttach has run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Called after a vehicle is picked from the selection dialog, with the activity and the action
     * key "review_action_vrn_changed".
     */
    @Inject
    lateinit var reviewRequester: AppReviewRequester

    /**
     * Supplies the time pattern for timeFormat in onCreate. The other BookingHelper calls in this
     * fragment are made on the BookingHelper type itself, not on this injected instance.
     */
    @Inject
    lateinit var bookingHelper: BookingHelper

    private val binding by viewBinding<EditBookingFragmentBinding>()
    /**
     * Scoped to this fragment, so the same instance survives configuration changes. That is why
     * onCreate seeds it only when savedInstanceState is null.
     */
    private val viewModel by viewModels<EditBookingViewModel> { viewModelFactory }
    private val args by navArgs<EditBookingFragmentArgs>()
    /**
     * Built in onCreate from bookingHelper's pattern and the space currency's locale. Reading it
     * earlier, for example through getSiteIdPickerText, would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var timeFormat: SimpleDateFormat
    /**
     * Created in setupUi. The parking-session observer in observeViewModel submits lists to it, so
     * setupUi must run before the observers are attached.
     */
    private lateinit var multiDayAdapter: MultiDayAdapter

    /**
     * Locale of the space's currency rather than the device. It is used for the date formats, the
     * day-suffix text, the price breakdown and the payment view.
     */
    private val locale by lazy { args.spaceDetails.currency.locale }
    /**
     * Two-digit day, month and year separated by slashes, used for session dates in the parking
     * session view.
     */
    private val hourlyDatePattern = "dd/MM/yy"
    private lateinit var hourlyDateFormat: SimpleDateFormat
    /**
     * Assigned in onCreate only on first creation and only when a booking argument is present. It
     * is read only when isActive is true, and isActive is set in that same block, so a recreated
     * fragment leaves both untouched.
     */
    lateinit var originalBooking: Booking

    private val spaceDetails by lazy { args.spaceDetails }
    private val rentType by lazy { args.rentalDetails.type }
    private val rentalDetails by lazy { args.rentalDetails }
    /**
     * Any siteId other than 0 puts the screen in site-id mode. That mode swaps the session view,
     * hides the space image and trust factors, enlarges the title, and stops setup from fetching
     * vehicles.
     */
    private val hasSiteId by lazy { spaceDetails.siteId != 0L }
    /**
     * ANPR checkout needs both a non-blank VRN argument and a space with postPayAnpr set. Either
     * one alone leaves the normal hourly or site-id flow.
     */
    private val anprCheckout by lazy { args.anprVrn.isNullOrBlank().not() && spaceDetails.postPayAnpr }
    private val isHonestyMode by lazy { args.isHonestyMode }
    /**
     * Edit mode is chosen only by the presence of a booking argument. It changes which LiveData
     * are observed, what the NoPayment branch calls, which activity-result handler runs and what
     * is published on success.
     */
    private val isEditing by lazy { args.booking != null }
    /**
     * True when the booking being edited had already started. In that case the earliest allowed
     * edit end is the original end time instead of 30 minutes after the edited start.
     */
    private var isActive = false

    /**
     * Start times earlier than now plus this leeway count as "now" in setupSiteIdView. For
     * example, a start 10 minutes away opens as now, while one 45 minutes away takes the later
     * path.
     */
    private val siteIdNowLeeway = 1000 * 60 * 30 // 30 mins in ms

    /**
     * Rebuilt on every read from the view model's current methods, with express card methods
     * dropped. Card methods count as selected when their card ids match, so a different instance
     * wrapping the same card still shows as selected. Other methods compare by equality. With no
     * selected method, every option is unselected.
     */
    private val paymentOptions: List<PaymentOption>
        get() {
            val paymentMethods = viewModel.paymentMethods().filterNot { it is PaymentMethod.PayByCardExpress }
            val selectedPaymentMethod = viewModel.selectedPayMethod()

            return paymentMethods.map { paymentMethod ->
                val isSelected =
                    selectedPaymentMethod?.let {
                        if (it is PaymentMethod.PayByCard && paymentMethod is PaymentMethod.PayByCard) {
                            it.card.id == paymentMethod.card.id
                        } else {
                            paymentMethod == selectedPaymentMethod
                        }
                    } ?: false
                PaymentOption.from(paymentMethod, isSelected)
            }
        }

    /**
     * One option per voucher valid for the booking price. The option whose id equals the selected
     * voucher's id is marked active; none is when no voucher is selected.
     */
    private val referralCodeOptions: List<ReferralOption>
        get() {
            val codes = viewModel.vouchersForBookingPrice()

            return codes.map { code ->
                val isActive = viewModel.selectedVoucher()?.let { code.id == it.id } ?: false
                ReferralOption(
                    id = code.id,
                    active = isActive,
                    voucher = code,
                    currency = spaceDetails.currency
                )
            }
        }

    /**
     * Computed afresh on each read, so the selection dialog gets the view model's current vehicles
     * and selection, matched by vehicle id.
     */
    private val vehicleOptions: List<VehicleOption>
        get() {
            val vehicleOptions = mutableListOf<VehicleOption>()
            val vehicle = viewModel.vehicles()

            vehicleOptions.addAll(vehicle.map {
                val isActive = viewModel.selectedVehicle()?.let { selectedVehicle ->
                    it.id == selectedVehicle.id
                } ?: false

                VehicleOption(
                    id = it.id,
                    active = isActive,
                    vehicle = it
                )
            })

            return vehicleOptions
        }

    /**
     * Missing review data is formatted as an average of 0.0 and a count of 0. The formatted string
     * is then styled with BookingSummaryValues through getSpannedText, keyed on "(". setupUi shows
     * the view only when a non-zero count exists.
     */
    private val reviewsText: SpannableString
        get() {
            val average = spaceDetails.reviews?.average ?: 0.0
            val count = spaceDetails.reviews?.count ?: 0
            val text = getString(R.string.ratings_text, average, count)

            val span = TextAppearanceSpan(requireContext(), R.style.BookingSummaryValues)

            return text.getSpannedText("(", span, false)
        }

    /**
     * Durations from 30 to 1470 minutes in 30-minute steps, giving 49 options: 30, 60, 90 and so
     * on up to 1470. Each is labelled by getSiteIdDurationText, so the last one reads as the
     * maximum-duration text. The option equal to the view model's selected duration is marked
     * selected.
     */
    private val siteIdDurationOptions: List<SiteIdDurationOption>
        get() = (30..1470 step 30).map {
            SiteIdDurationOption(
                mins = it,
                displayText = getSiteIdDurationText(it),
                selected = viewModel.selectedDuration() == it
            )
        }

    /**
     * Percentage vouchers get a suffix built from the truncated value: 15.0 gives " (15%)" and
     * 12.5 gives " (12%)". Fixed-amount vouchers, and no voucher at all, give an empty string.
     */
    private fun getVoucherLabelText(): String {
        return viewModel.selectedVoucher()?.let {
            if (it.type == VoucherType.PERCENT) {
                " (${it.value.toInt()}%)"
            } else {
                ""
            }
        } ?: ""
    }

    /**
     * Joins the formatted time with the day text from buildDateTextWithDaySuffix. Site-id pickers
     * put a line break between them; ANPR puts the day text in parentheses. The time part is
     * styled with HourlyPickerTimeText. A null date leaves both parts empty, so only the separator
     * characters remain.
     */
    private fun getSiteIdPickerText(date: Date?, isPostPayAnpr: Boolean = false): SpannableString {
        val time = date?.let { timeFormat.format(it) }
        val txt = date?.let { buildDateTextWithDaySuffix(requireContext(), it, "d", locale = locale) }
        val text = "${time ?: ""}${if (isPostPayAnpr) " (" else "\n"}${txt ?: ""}${if (isPostPayAnpr) ")" else ""}"
        return text.spanSubText(
            time ?: "",
            TextAppearanceSpan(
                requireContext(),
                R.style.HourlyPickerTimeText
            )
        )
    }

    /**
     * Maps the view model's site-id state onto the view's states. Durations of 1470 minutes or
     * more select the "more than 24" variants; among the duration options only the 1470 choice
     * reaches that. SITE_ID_NOW_ONLY spaces ignore the tab, and any Now tab maps to the NOW
     * states. On the other tab, the three earlier/later space types map to their own state, and
     * any other type falls back to the ONLY_NOW variants.
     */
    private fun getSiteIdViewState(it: EditBookingViewModel.SiteIdViewState): SiteIdView.State {
        val duration24Hours = it.duration >= 1470

        return when (it.type) {
            SpaceDetails.SpaceType.SITE_ID_NOW_ONLY -> {
                if (duration24Hours) SiteIdView.State.ONLY_NOW_MORE_THAN_24
                else SiteIdView.State.ONLY_NOW
            }
            else -> {
                if (it.isNowTabSelected) {
                    if (duration24Hours) SiteIdView.State.NOW_MORE_THAN_24
                    else SiteIdView.State.NOW
                } else {
                    when (it.type) {
                        SpaceDetails.SpaceType.SITE_ID_NOW_EARLIER -> SiteIdView.State.EARLIER
                        SpaceDetails.SpaceType.SITE_ID_NOW_LATER -> SiteIdView.State.LATER
                        SpaceDetails.SpaceType.SITE_ID_NOW_EARLIER_LATER -> SiteIdView.State.EARLIER_LATER
                        else -> {
                            if (duration24Hours) SiteIdView.State.ONLY_NOW_MORE_THAN_24
                            else SiteIdView.State.ONLY_NOW
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts minutes to hours as a float. Whole hours print without decimals and others with one
     * decimal: 60 gives "1" with the singular label, 90 gives "1.5" and 120 gives "2" with the
     * plural label, and 30 gives "0.5". At 1470 minutes and above, the maximum-duration string
     * replaces the number.
     */
    private fun getSiteIdDurationText(mins: Int): String {
        val hours = mins / 60f

        val formatSingle = "%.0f"
        val formatDouble = "%.1f"

        val formattingRequired = !(hours % 1 == 0f)
        val durationTextStringId =
            if (hours == 1f) R.string.site_id_duration_hour_text else R.string.site_id_duration_hours_text

        return when {
            mins < 1470 ->
                "${String.format(if (formattingRequired) formatDouble else formatSingle, hours)} ${getString(
                    durationTextStringId
                )}"
            else ->
                getString(R.string.site_id_max_duration_text)
        }

    }

    /**
     * Collection is set up at construction, but launchWhenStarted keeps the coroutine suspended
     * until the fragment reaches STARTED. By then onAttach has injected the factory that viewModel
     * needs. openSubscription turns the Rx event source into a channel, and consumeEach handles
     * events one at a time and cancels the channel when the loop ends or is cancelled.
     */
    init {
        lifecycleScope.launchWhenStarted {
            viewModel.events
                .openSubscription()
                .consumeEach { handleEvent(it) }
        }
    }

    /**
     * Choosing NONE_VOUCHER reverts the applied discounts, and any other voucher asks the view
     * model for a referral quote. New vehicle details open the new-vehicle screen with the
     * details, the VRN, the first-vehicle flag and R.id.confirmPayFragment, the same screen id
     * given to the vehicle selection dialog.
     */
    private fun handleEvent(event: EditBookingViewModel.UiEvent) {
        when (event) {
            is EditBookingViewModel.UiEvent.ReferralCodeChanged -> {
                if (event.voucher == Voucher.NONE_VOUCHER) {
                    viewModel.revertAppliedDiscounts()
                } else {
                    viewModel.getReferralQuote()
                }
            }
            is EditBookingViewModel.UiEvent.GotNewVehicleDetails -> {
                findNavController().navigate(
                    EditBookingFragmentDirections.toNewVehicle(
                        event.details,
                        event.vrn,
                        event.isFirstVehicle,
                        R.id.confirmPayFragment
                    )
                )
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each is removed when the view is destroyed
     * and added again on the next onViewCreated. Which sources are observed depends on rentType,
     * isEditing, hasSiteId and anprCheckout, all fixed by the arguments.
     */
    private fun observeViewModel(binding: EditBookingFragmentBinding) {
        // A null value is ignored. Logged-out users see the express group and an express vehicle
        // state. Only for them does an ANPR VRN argument pre-fill the vehicle view with the
        // generic make and model text and become the express vehicle. The VRN check in
        // enterVrnView is allowed only for logged-in users.
        viewModel.loggedIn.observe(viewLifecycleOwner) { isLoggedIn ->
            isLoggedIn?.let {
                binding.expressGroup.isVisible = it.not()
                viewModel.updateVehicleState(isExpress = it.not())
                args.anprVrn?.let { vrn ->
                    if (!it) {
                        binding.selectedVehicleView.setVrn(vrn)
                        binding.selectedVehicleView.setMakeModel(getString(R.string.express_anpr_vehicle_make_model))
                        viewModel.updateExpressVehicle(vrn)
                    }
                }
                binding.enterVrnView.allowVrnCheck(it)
            }
        }

        // Loading states toggle the spinner. An error first hides the spinner, then shows a dialog
        // with one of three texts: the error's own message for ErrorWithMessage, the create or
        // update failure string for those two error objects, or the generic string otherwise.
        viewModel.screenState.observe(viewLifecycleOwner) { screenState ->
            when (screenState) {
                EditBookingViewModel.ScreenState.ShowLoading -> showLoading(true)
                EditBookingViewModel.ScreenState.HideLoading -> showLoading(false)
                is EditBookingViewModel.ScreenState.Error -> {
                    showLoading(false)
                    val errorMessage = when (screenState.type) {
                        is ErrorWithMessage -> screenState.type.message
                        else -> getString(
                            when (screenState.type) {
                                EditBookingViewModel.CreateBookingError -> R.string.error_toast_create_booking_failed
                                EditBookingViewModel.UpdateBookingError -> R.string.error_toast_update_booking_failed
                                else -> R.string.error_toast_generic_error
                            }
                        )
                    }
                    showAlertDialog(errorMessage)
                }
            }
        }
        // Express users and users without saved vehicles are asked to enter a vehicle. Otherwise
        // the select label appears only once a vehicle is selected and stays blank before that.
        // The label is hidden for ANPR, where the VRN comes from the arguments.
        viewModel.vehicleState.observe(viewLifecycleOwner) { vehicleState ->
            binding.vehicleLabel.isVisible = !vehicleState.isAnpr
            binding.vehicleLabel.text = if (vehicleState.isExpress || !vehicleState.hasVehicles) {
                getString(R.string.enter_your_vehicle_label)
            } else {
                if (vehicleState.selectedVehicle != null) {
                    getString(R.string.select_your_vehicle_label)
                } else {
                    ""
                }
            }

            // Visible for ANPR. Otherwise it is visible only when the user is not express, has
            // vehicles and has the TBC box unchecked. The TBC state is read from the view itself;
            // its change listener in setupUi posts a new vehicle state, so this rule is
            // re-evaluated on each toggle.
            binding.selectedVehicleView.isVisible =
                !(!vehicleState.isAnpr && (vehicleState.isExpress || !vehicleState.hasVehicles || binding.tbcVrnOption.isChecked))
            // Shown only when the user has vehicles, is not express and has ticked TBC. Its click
            // opens the same vehicle selection dialog as the vehicle view.
            binding.addVehicleButton.isVisible =
                vehicleState.hasVehicles && binding.tbcVrnOption.isChecked && !vehicleState.isExpress
            // No chevron in ANPR mode, where the click action set in setupUi does nothing.
            binding.selectedVehicleView.setShowChevron(!vehicleState.isAnpr)
            vehicleState.selectedVehicle?.let { binding.selectedVehicleView.setVehicle(it) }

            // Free-text VRN entry replaces the vehicle picker for express users and users with no
            // vehicles, except in ANPR mode.
            binding.enterVrnView.isVisible = !vehicleState.isAnpr && (vehicleState.isExpress || !vehicleState.hasVehicles)
            // TBC is offered only when the state allows it and the user is not express.
            binding.tbcVrnOption.isVisible = !(!vehicleState.allowTbc || vehicleState.isExpress)
        }

        // Hourly bookings observe sessions, site-id or ANPR state and hourly prices, or the edit
        // state when editing. Every other rental type observes the long-term details instead.
        if (rentType == RentalType.HOURLY) {
            if (!isEditing) {
                // Only the first session drives book-now, error display and the single-session
                // views. The full list goes to the multi-day adapter and decides whether referrals
                // are allowed.
                viewModel.parkingSessions.observe(viewLifecycleOwner) { parkingSessions ->
                    val parkingSession = parkingSessions.firstOrNull()
                    parkingSession?.let {
                        // Recomputed on every emission, so a site-id session whose start has
                        // passed switches to book-now.
                        viewModel.setBookNow(shouldUseBookNow(it.start))

                        val error = it.getErrorText(requireContext())

                        // For site-id spaces, the session error goes to the ANPR or site-id view
                        // and hides the price breakdown and payment view until the error clears.
                        // Other spaces show the times and the error in the parking session view.
                        if (hasSiteId) {
                            if (anprCheckout) {
                                binding.anprSessionView.setError(error)
                            } else {
                                binding.siteIdView.setError(error)
                            }
                            binding.priceBreakdownView.isVisible = error == null
                            binding.paymentView.isVisible = error == null
                        } else {
                            binding.parkingSessionView.setTimes(
                                it.start,
                                it.end,
                                timeFormat,
                                hourlyDateFormat,
                                error
                            )
                        }
                    }

                    // The multi-day list is fed only for spaces without a site id.
                    if (!hasSiteId && !isEditing) {
                        multiDayAdapter.submitList(parkingSessions)
                    }

                    // Referral codes are allowed only when there is exactly one session. Adding a
                    // second multi-day session disables them, and removing it re-enables them.
                    viewModel.updateReferralState(parkingSessions.size == 1)
                }
                if (hasSiteId) {
                    if (anprCheckout) {
                        // Shows the start, the end, and the end plus 900_000 ms (15 minutes), all
                        // in ANPR style. It also passes whether end plus 15 minutes is still after
                        // the current clock, checked at the moment of each emission.
                        viewModel.anprState.observe(viewLifecycleOwner) { anprState ->
                            binding.anprSessionView.setTimes(
                                getSiteIdPickerText(date = anprState.start, isPostPayAnpr = true),
                                getSiteIdPickerText(date = anprState.end, isPostPayAnpr = true),
                                getSiteIdPickerText(
                                    date = anprState.end.add(900_000),
                                    isPostPayAnpr = true
                                ),
                                anprState.end.time + 900_000 > Date().time
                            )
                        }
                    } else {
                        // The Now tab shows the now start and end; the other tab shows the
                        // earlier/later start and end. The view state and duration text are
                        // refreshed on every emission.
                        viewModel.siteIdState.observe(viewLifecycleOwner) {
                            if (it.isNowTabSelected) {
                                binding.siteIdView.setNowTimes(
                                    getSiteIdPickerText(it.nowStart, false),
                                    getSiteIdPickerText(it.nowEnd, false)
                                )
                            } else {
                                binding.siteIdView.setEarlierLaterTimes(
                                    getSiteIdPickerText(it.earlierLaterStart, false),
                                    getSiteIdPickerText(it.earlierLaterEnd, false)
                                )
                            }

                            binding.siteIdView.setState(getSiteIdViewState(it))
                            // The end time shown beside the duration is taken from the current
                            // clock, not the stored now start. A 90-minute duration gives
                            // Date().add(5_400_000).
                            binding.siteIdView.setNowDuration(
                                nowDuration = getSiteIdDurationText(it.duration),
                                endTime = getSiteIdPickerText(Date().add(it.duration * 60_000), false)
                            )
                        }
                    }
                }
                // Booking price and fee are shown only when both are present. The total due today
                // is refreshed on every non-null breakdown, and the voucher label comes from the
                // currently selected voucher.
                viewModel.hourlyPriceBreakdown.observe(viewLifecycleOwner) { breakdown ->
                    breakdown?.let {
                        if (it.bookingPrice != null && it.serviceFee != null) {
                            binding.priceBreakdownView.setBookPrices(
                                it.bookingPrice,
                                it.serviceFee,
                                discount = it.discount,
                                voucherLabel = getVoucherLabelText()
                            )
                        }
                        viewModel.getTotalDueToday()?.let {
                            binding.paymentView.setTotal(it.toDouble())
                        }
                    }
                }
            } else {
                // Edit mode shows the edited start and end in picker style and the new times in
                // the session view. The prices show the amount already paid against the updated
                // total, with its service fee.
                viewModel.editBookingState.observe(viewLifecycleOwner) { editSessionState ->
                    binding.editSession.setTimes(
                        getSiteIdPickerText(editSessionState.editStart, false),
                        getSiteIdPickerText(editSessionState.editEnd, false)
                    )
                    binding.parkingSessionView.setTimes(
                        editSessionState.newStart,
                        editSessionState.newEnd,
                        timeFormat,
                        hourlyDateFormat
                    )
                    binding.priceBreakdownView.setEditPrices(
                        pricePaid = editSessionState.pricePaid,
                        totalUpdatedPrice = editSessionState.updatedTotal,
                        serviceFee = editSessionState.serviceFee
                    )
                    viewModel.getTotalDueToday()?.let {
                        binding.paymentView.setTotal(it.toDouble())
                    }
                }
            }
        } else {
            // Referral codes are allowed only when billingFrequency is 1. The frequency sheet is
            // told whether a deposit is due (deposit above 0.0) and whether a bill covers more
            // than one month. setBookPrices receives rental price, deposit, pre-discount total and
            // discount, in that order.
            viewModel.longTermBookingDetails.observe(viewLifecycleOwner) { details ->
                details?.let { data ->
                    viewModel.updateReferralState(data.billingFrequency == 1)
                    binding.billingSchedule.setData(
                        startDate = data.start,
                        firstBillDate = data.firstBillingDate,
                        secondBillDate = data.nextBillingDate,
                        monthCount = data.billingFrequency,
                        onFirstBillingDateInfoClick = this::showFirstBillingDateInfoSheet,
                        onFrequencyInfoClick = {
                            showBillingFrequencyInfoSheet(data.deposit > 0.0, data.billingFrequency > 1)
                        }
                    )
                    binding.priceBreakdownView.setBookPrices(
                        data.recurringRentalPrice,
                        data.deposit,
                        data.preDiscountTotal,
                        data.discount,
                        getVoucherLabelText()
                    )
                    viewModel.getTotalDueToday()?.let {
                        binding.paymentView.setTotal(it.toDouble())
                    }
                }
            }
        }

        // While a code is shown as selected, the field holds the selected voucher's code;
        // otherwise it holds the code being typed. The redeem option depends on having any voucher
        // other than NONE_VOUCHER.
        viewModel.referralState.observe(viewLifecycleOwner) { referralViewState ->
            binding.priceBreakdownView.updateReferralState(
                referralsEnabled = referralViewState.allowReferralCodes,
                state = referralViewState.state,
                codeBeingAdded = if (referralViewState.state == PriceBreakdownView.ReferralState.SHOW_SELECTED_CODE) {
                    referralViewState.selectedVoucher?.code
                } else {
                    referralViewState.newCode
                },
                redeemCodeAvailable = viewModel.vouchers().any { it != Voucher.NONE_VOUCHER }
            )

            // Shows an alert dialog if the voucher could not be applied.
            if (referralViewState.allowReferralCodes &&
                referralViewState.state == PriceBreakdownView.ReferralState.NEW_CODE_ADDED_NOT_APPLIED
            ) {
                // With a message from the state, the dialog reads "<message>. <referral code added
                // text>". Without one, the generic not-applied error is shown.
                val errorMsg = referralViewState.errorMessage?.let {
                    "$it. ${getString(R.string.referral_code_added)}"
                } ?: getString(R.string.referral_code_not_applied_error)

                showAlertDialog(errorMsg)
            }

            if (viewModel.isUserLoggedIn().not() &&
                referralViewState.state == PriceBreakdownView.ReferralState.NEW_CODE_INVALID_ERROR
            ) {
                // Only logged-out users get applied discounts reverted when their code is marked
                // invalid.
                viewModel.revertAppliedDiscounts()
            }

            // Discount rows appear only when referrals are allowed. Logged-in users also need a
            // real voucher selected, meaning not NONE_VOUCHER; logged-out users need an express
            // voucher to exist.
            binding.priceBreakdownView.showDiscountViews(
                if (!referralViewState.allowReferralCodes) {
                    false
                } else {
                    if (viewModel.isUserLoggedIn()) referralViewState.selectedVoucher != null && referralViewState.selectedVoucher != Voucher.NONE_VOUCHER
                    else referralViewState.expressVoucher != null
                }
            )
        }

        // One flag drives both the payment view skeleton and the breakdown's total row, so the two
        // load together.
        viewModel.totalPriceLoading.observe(viewLifecycleOwner) { loading ->
            binding.paymentView.setSkeletonLoadingState(loading)
            binding.priceBreakdownView.setTotalPriceLoadingState(loading)
        }
        viewModel.priceAndServiceFeeLoading.observe(viewLifecycleOwner) { loading ->
            binding.priceBreakdownView.setPriceAndServiceFeeLoading(loading)
        }
        viewModel.discountQuoteLoading.observe(viewLifecycleOwner) { loading ->
            binding.priceBreakdownView.setDiscountLoading(loading)
        }
        viewModel.updatedQuoteLoading.observe(viewLifecycleOwner) { loading ->
            binding.priceBreakdownView.setUpdatedTotalLoading(loading)
        }
        // The pay button follows readyToPay, but onPayClicked still runs its own session and
        // vehicle checks on tap.
        viewModel.readyToPay.observe(viewLifecycleOwner) { enable ->
            binding.paymentView.setIsEnabled(enable)
        }
        viewModel.paymentMethod.observe(viewLifecycleOwner) { paymentMethod ->
            binding.paymentView.setPaymentMethod(paymentMethod)
        }
        // Editing reports the rounded difference between the updated total and the amount already
        // paid, and uses it as both totals. For example, 25.0 updated and 18.5 paid gives 6.5. New
        // bookings use the quote's total and pre-discount total. Price data is passed only when
        // both values are known.
        viewModel.bookingSuccess.observe(viewLifecycleOwner) { createSuccess ->

            val totalDueToday = if (isEditing) {
                viewModel.editBookingState()?.let { round(it.updatedTotal - it.pricePaid) }
            } else createSuccess.priceBreakdown?.total

            val preDiscountTotal = if (isEditing) {
                totalDueToday
            } else createSuccess.priceBreakdown?.preDiscountTotal

            // An empty bookings list leaves the screen as it is. Card last4 and brand come from a
            // saved or express card and are empty strings for every other method.
            if (createSuccess.bookings.isNotEmpty()) {
                findNavController().navigate(
                    EditBookingFragmentDirections.toBookingConfirmation(
                        createSuccess.bookings.toTypedArray(),
                        rentType,
                        createSuccess.ltBookingDetails,
                        createSuccess.paymentMethod.type(),
                        if (totalDueToday != null && preDiscountTotal != null) {
                            BookingConfirmationFragment.HourlyPriceData(
                                totalDueToday = totalDueToday,
                                totalOrigination = preDiscountTotal
                            )
                        } else {
                            null
                        },
                        null,
                        (createSuccess.paymentMethod as? PaymentMethod.PayByCard)?.card?.last4
                            ?: (createSuccess.paymentMethod as? PaymentMethod.PayByCardExpress)?.card?.last4
                            ?: "",
                        (createSuccess.paymentMethod as? PaymentMethod.PayByCard)?.card?.brand
                            ?: (createSuccess.paymentMethod as? PaymentMethod.PayByCardExpress)?.card?.brand
                            ?: "",
                        isEditing,
                        spaceDetails.siteId > 0L,
                    ),
                    navOptions {
                        // The back stack is inspected while building the options, before
                        // navigating. If confirmPayFragment is the current destination, it is
                        // popped inclusively; otherwise everything up to and including im_booking
                        // is popped. Either way, back from the confirmation does not return to the
                        // popped destinations.
                        launchSingleTop = true
                        if (findNavController().currentBackStackEntry?.destination?.id == R.id.confirmPayFragment) {
                            popUpTo(R.id.confirmPayFragment) {
                                inclusive = true
                            }
                        } else {
                            popUpTo(R.id.im_booking) {
                                inclusive = true
                            }
                        }
                    }
                )
                // Published after navigation and carries only the first returned booking. A
                // listener for this key in the parent fragment manager receives it once it is
                // started.
                if (isEditing) {
                    val updatedBooking = createSuccess.bookings.first()
                    setFragmentResult(
                        BOOKING_UPDATED_REQUEST_KEY,
                        bundleOf(UPDATED_BOOKING to updatedBooking)
                    )
                }
            }
        }
    }

    /**
     * Builds the logged-out extras: the login/create-account button with its linked sub-text, the
     * marketing consent toggle, and the terms and privacy text with two URL links.
     */
    private fun setupExpressLogin() {
        binding.loginButton.text = getString(R.string.login_create_account_text)
            .spanSubText(
                getString(R.string.login_create_account_login_sub_text),
                listOf(
                    TextAppearanceSpan(requireContext(), R.style.LinkStyle),
                    UnderlineSpan()
                )
            )
        // The status is read inside launchWhenStarted, so the tap is handled only while started.
        // Only NOT_LOGGED_IN toggles login; LOGGED_IN and any other status do nothing.
        binding.loginButton.setOnClickListener {
            lifecycleScope.launchWhenStarted {
                when (viewModel.loginStatus.value) {
                    EditBookingViewModel.LoginStatus.LOGGED_IN -> Unit
                    EditBookingViewModel.LoginStatus.NOT_LOGGED_IN -> viewModel.toggleLogin()
                    else -> Unit
                }
            }
        }

        binding.marketingConsent.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateExpressMarketingConsent(isChecked)
        }

        // LinkMovementMethod is needed for the URLSpans added below to respond to taps. Each
        // sub-text gets its own link style, URL and underline.
        binding.termsAndPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.termsAndPolicy.text = getString(R.string.terms_and_privacy_text)
            .spanSubText(
                getString(R.string.terms_and_privacy_tos_sub_text),
                listOf(
                    TextAppearanceSpan(requireContext(), R.style.LinkStyle_Neutral),
                    URLSpan(getString(R.string.login_terms_url)),
                    UnderlineSpan()
                )
            ).spanSubText(
                getString(R.string.terms_and_privacy_privacy_sub_text),
                listOf(
                    TextAppearanceSpan(requireContext(), R.style.LinkStyle_Neutral),
                    URLSpan(getString(R.string.login_privacy_policy_url)),
                    UnderlineSpan()
                )
            )
    }

    /**
     * These listeners use the parent fragment manager with the fragment as lifecycle owner. The
     * two picker keys use childFragmentManager instead, because showTimePicker shows the picker
     * there. Registering again on the next onViewCreated replaces the earlier listener for the
     * same key. Results of an unexpected type fail the safe cast and are ignored.
     */
    private fun setupResultListeners() {
        setFragmentResultListener("select_payment_request_key") { _, bundle ->
            (bundle.getParcelable<Parcelable>("selected_payment_method") as? PaymentOption)?.let {
                viewModel.setPaymentMethod(it)
            }
        }

        // The TBC box is cleared before the chosen vehicle is passed on, so the chosen vehicle is
        // the last vehicle-state update. requestReviewIfApplicable is called afterwards.
        setFragmentResultListener("select_vehicle_request_key") { _, bundle ->
            (bundle.getParcelable<Parcelable>("selected_vehicle") as? VehicleOption)?.let {
                binding.tbcVrnOption.setChecked(false)
                viewModel.updateVehicleState(selectedVehicle = it.vehicle)
                reviewRequester.requestReviewIfApplicable(requireActivity(), "review_action_vrn_changed")
            }
        }

        // A missing vehicle in the bundle leaves the vehicle data unchanged.
        setFragmentResultListener("update_vehicle_request_key") { _, bundle ->
            val vehicle = bundle.getParcelable<Vehicle>("updated_vehicle_info")
            vehicle?.let { viewModel.updateVehicleData(it) }
        }

        setFragmentResultListener("select_referral_code_request_key") { _, bundle ->
            (bundle.getParcelable<Parcelable>("selected_code") as? ReferralOption)?.let {
                viewModel.setSelectedReferralCode(it.voucher)
            }
        }

        // The picked duration is forwarded in minutes, one of the 30-minute steps offered by
        // siteIdDurationOptions.
        setFragmentResultListener("select_site_id_duration_request_key") { _, bundle ->
            (bundle.getParcelable<Parcelable>("selected_duration") as? SiteIdDurationOption)?.let {
                viewModel.updateSiteIdNowDuration(it.mins)
            }
        }
        // Only a true should_refresh flag fetches the newly added vehicle; a missing flag defaults
        // to false.
        setFragmentResultListener("refresh_vehicle_list") { _, bundle ->
            val shouldRefresh = bundle.getBoolean("should_refresh", false)
            if (shouldRefresh) {
                viewModel.getNewlyAddedVehicle()
            }
        }

        setFragmentResultListener("add_payment") { _, bundle ->
            val card = bundle.getParcelable<Card>("payment_card")
            card?.let { viewModel.addCard(it) }
        }

        // The express contact details are stored before the card is added. A null brand becomes an
        // empty string.
        setFragmentResultListener("add_card_express_request") { _, bundle ->
            val card = bundle.getParcelable<AddPaymentMethodViewModel.ExpressCard>("express_card")
            card?.let { newCard ->
                viewModel.updateExpressUser(newCard.email, newCard.phone)
                viewModel.addExpressCard(
                    ExpressCard(
                        brand = newCard.brand.orEmpty(),
                        last4 = newCard.last4,
                        token = newCard.token
                    )
                )
            }
        }

        // Start picks keep the end valid through BookingHelper.validateEndTime, which receives the
        // current end. In edit mode that is the edited end, or the current time when there is no
        // edit state; otherwise it is the end of the session being edited.
        childFragmentManager.setFragmentResultListener(
            "start_time_request_key",
            viewLifecycleOwner
        ) { _, bundle ->

            val pickedStart = bundle.getLong("selected_time")

            val end = BookingHelper.validateEndTime(
                start = pickedStart,
                currentEnd = if (isEditing) (viewModel.editBookingState()?.editEnd ?: Date()).time else viewModel.editSession.end.time
            )

            if (isEditing) {
                viewModel.updateEditBookingTimes(Date(pickedStart), Date(end))
            } else {
                if (hasSiteId) {
                    // Honesty mode updates the ANPR state; other site-id spaces update the site-id
                    // times.
                    if (isHonestyMode) {
                        viewModel.updateAnprSessionState(Date(pickedStart), Date(end))
                    } else {
                        viewModel.updateSiteIdTimes(Date(pickedStart), Date(end))
                    }
                }
                // editSession was set by the tap handler before the picker opened, so the picked
                // times apply to that session. A fresh quote for the same session id follows, and
                // then TBC eligibility is recomputed.
                val pickedSession = viewModel.editSession
                viewModel.updateParkingSession(
                    sessionId = pickedSession.sessionId,
                    start = Date(pickedStart),
                    end = Date(end),
                    oldSessionPrice = pickedSession.price
                )

                viewModel.getHourlyQuote(
                    start = Date(pickedStart),
                    end = Date(end),
                    sessionId = pickedSession.sessionId
                )
                viewModel.updateVehicleState(allowTbc = viewModel.isTbcVrnAllowedForBooking())
            }
        }

        // End picks keep the session start. In edit mode they apply only when an edit state
        // exists.
        childFragmentManager.setFragmentResultListener(
            "end_time_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            var pickedEnd = bundle.getLong("selected_time")
            if (isEditing) {
                viewModel.editBookingState()?.editStart?.let { editStart ->
                    viewModel.updateEditBookingTimes(editStart, Date(pickedEnd))
                }
            } else {
                // ANPR end times later than anprMaxHonestyEndTime are clamped to it before any
                // state is updated.
                if (anprCheckout) {
                    with(BookingHelper.anprMaxHonestyEndTime()) {
                        if (pickedEnd > this.time) {
                            pickedEnd = this.time
                        }
                    }
                }
                val pickedSession = viewModel.editSession

                // Site-id times are updated only when a site-id state already exists.
                if (hasSiteId) {
                    if (anprCheckout) {
                        viewModel.updateAnprSessionState(end = Date(pickedEnd))
                    } else {
                        viewModel.siteIdState()?.let {
                            viewModel.updateSiteIdTimes(end = Date(pickedEnd))
                        }
                    }
                }

                viewModel.updateParkingSession(
                    sessionId = pickedSession.sessionId,
                    end = Date(pickedEnd),
                    oldSessionPrice = pickedSession.price
                )
                // The quote uses pickedSession.start, which is the start from before this pick,
                // together with the new end.
                viewModel.getHourlyQuote(
                    start = pickedSession.start,
                    end = Date(pickedEnd),
                    sessionId = pickedSession.sessionId
                )
            }
        }
    }

    /**
     * ANPR checkouts always book now. Site-id bookings book now when the start is not after the
     * current time, for example a start one minute ago. Every other case books ahead.
     */
    private fun shouldUseBookNow(start: Date): Boolean = anprCheckout || (hasSiteId && !start.after(Date()))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies to new hourly bookings without a site id. The timer's delay is 1_800_000 ms (30
        // minutes) past the default hourly start, counted from now, and its period is 30 minutes.
        // Each tick revalidates session start times against the latest default start. For example,
        // a default start 10 minutes away gives a first delay of 40 minutes.
        if (rentalDetails.type == RentalType.HOURLY && !hasSiteId && !isEditing) {
            registerTimer(
                delayInMs = BookingHelper.getDefaultHourlyStartTime() + 1_800_000L - Date().time,
                periodInMs = 1_800_000L
            ) {
                viewModel.validateParkingSessionStartTimes(BookingHelper.getDefaultHourlyStartTime())
            }
        }

        // Both formats are recreated on every onCreate, including recreation, because they are
        // plain fields and do not live in the view model.
        timeFormat = SimpleDateFormat(bookingHelper.getTimePattern(), locale)
        hourlyDateFormat = SimpleDateFormat(hourlyDatePattern, locale)

        // First-creation order: space details, book-now, edit and ANPR flags, then setup and
        // vehicle state, then the rental-specific state. originalBooking must be assigned before
        // initialiseEditState reads it.
        if (savedInstanceState == null) {
            viewModel.updateSpaceDetail(spaceDetails)
            viewModel.setBookNow(shouldUseBookNow(rentalDetails.startTime))
            viewModel.setEditing(isEditing)
            viewModel.setAnprCheckout(anprCheckout)
            args.booking?.let {
                originalBooking = it
                isActive = originalBooking.hasStarted
            }
            with(rentalDetails) {
                // Vehicles are fetched only for spaces without a site id that do not enforce a
                // VRN.
                viewModel.setup(
                    spaceId = spaceDetails.id,
                    rentalType = type,
                    intervalCount = intervalCount,
                    shouldFetchVehicles = !hasSiteId && !spaceDetails.enforceVrn
                )
                viewModel.setVehicleState(
                    EditBookingViewModel.VehicleState(
                        allowTbc = viewModel.isTbcVrnAllowedForBooking(),
                        isAnpr = anprCheckout
                    )
                )
                if (type == RentalType.HOURLY) {
                    if (isEditing) {
                        // Edit mode starts from the original booking instead of a fresh price
                        // breakdown and session.
                        viewModel.initialiseEditState(originalBooking)
                    } else {
                        viewModel.initHourlyPriceBreakdown(
                            price = price,
                            serviceFee = serviceFee,
                            currency = spaceDetails.currency
                        )
                        // A parking session is added only when the rental details include an end
                        // time.
                        if (endTime != null) {
                            viewModel.addParkingSession(startTime, endTime, price)
                        }

                        if (!anprCheckout) {
                            // The Now tab defaults to the default hourly start and two hours after
                            // it (60 × 1000 × 2 × 60 = 7_200_000 ms). The selected duration is the
                            // rental length in whole minutes: a 90-minute rental gives 90, and no
                            // end time gives null.
                            val defaultStartTime = BookingHelper.getDefaultHourlyStartTime()
                            viewModel.updateSiteIdViewState(
                                type = spaceDetails.type(),
                                selectedDuration = endTime?.let {
                                    ((it.time - startTime.time) / 60_000).toInt()
                                },
                                startTime = startTime,
                                endTime = endTime,
                                nowStart = Date(defaultStartTime),
                                nowEnd = Date(defaultStartTime + 60 * 1000 * 2 * 60)
                            )
                        } else {
                            // ANPR checkout sets the session state from the rental start and end,
                            // passing false as the third argument.
                            viewModel.updateAnprSessionState(startTime, endTime, false)
                        }
                    }
                } else {
                    // Long-term rentals request a quote, then set up checkout with the same start,
                    // interval count and currency.
                    viewModel.getLongTermQuote(rentalDetails.startTime, rentalDetails.intervalCount)
                    viewModel.setupLongTermCheckout(rentalDetails.startTime, rentalDetails.intervalCount, spaceDetails.currency)
                }
            }
        }
    }

    private fun showPriceGuaranteeBottomSheet() {
        findNavController().tryNavigate(
            EditBookingFragmentDirections.toBasicBottomSheet(
                params = BasicBottomSheetFragment.BasicBottomSheetParams(
                    title = getString(R.string.best_price_guarantee_title),
                    description = getString(R.string.best_price_guarantee_description),
                    iconRes = R.drawable.ic_price_guarantee_icon,
                    iconTint = R.color.primary2DC98A,
                    descriptionTextColor = R.color.neutral003E52
                )
            )
        )
    }

    /**
     * Picks one of four descriptions: deposit or no deposit, each in a seasonal form (a bill
     * covering more than one month) or a monthly one.
     */
    private fun showBillingFrequencyInfoSheet(depositRequired: Boolean, isSeasonal: Boolean) {
        val descriptionRes = when (depositRequired) {
            true -> {
                if (isSeasonal) R.string.billing_freq_info_sheet_description_deposit_seasonal
                else R.string.billing_freq_info_sheet_description_deposit_monthly
            }
            else -> {
                if (isSeasonal) R.string.billing_freq_info_sheet_description_no_deposit_seasonal
                else R.string.billing_freq_info_sheet_description_no_deposit_monthly
            }
        }

        val direction = EditBookingFragmentDirections.toBasicBottomSheet(
            params = BasicBottomSheetFragment.BasicBottomSheetParams(
                getString(R.string.billing_freq_info_sheet_title),
                getString(descriptionRes),
                iconRes = R.drawable.ic_info,
                iconTint = R.color.primary2DC98A,
                descriptionTextColor = R.color.neutral003E52
            )
        )

        findNavController().navigate(direction)
    }

    private fun showFirstBillingDateInfoSheet() {
        val direction = EditBookingFragmentDirections.toBasicBottomSheet(
            params = BasicBottomSheetFragment.BasicBottomSheetParams(
                title = getString(R.string.first_billing_date_info_sheet_title),
                description = getString(R.string.first_billing_date_info_sheet_description),
                iconRes = R.drawable.ic_info,
                iconTint = R.color.primary2DC98A,
                descriptionTextColor = R.color.neutral003E52
            )
        )

        findNavController().navigate(direction)
    }

    /**
     * Offers the vehicles from vehicleOptions, marked with the current selection, and gives
     * R.id.confirmPayFragment as the current screen id.
     */
    private fun showVehicleSelectionDialog() {
        val dialog = EditBookingFragmentDirections.toSelectOption(
            vehicleOptions.toTypedArray<SelectionOption>(),
            SelectOptionDialog.Type.VEHICLE,
            currentScreenId = R.id.confirmPayFragment
        )
        findNavController().tryNavigate(dialog)
    }

    /**
     * Each resume asks the view model to check for a PayPal result, passing the activity and this
     * fragment.
     */
    override fun onResume() {
        super.onResume()

        viewModel.checkForAndHandlePaypalResult(requireActivity(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Removes any results kept under the picker keys in childFragmentManager, where the picker delivers them.
        childFragmentManager.clearFragmentResult("start_time_request_key")
        childFragmentManager.clearFragmentResult("end_time_request_key")

        // setupUi runs first because it creates multiDayAdapter, which the parking-session
        // observer uses. Result listeners are registered last.
        setupUi(binding)
        observeViewModel(binding)
        setupResultListeners()

        if (savedInstanceState == null) {
            // The payment token and the site id view below are set up only on first creation, not after
            // recreation.
            viewModel.getBraintreeToken(requireContext())

            with(rentalDetails) {
                if (!isEditing) {
                    if (type == RentalType.HOURLY && hasSiteId && !anprCheckout) {
                        binding.siteIdView.setSiteIdType(spaceDetails.type())
                    }
                }
            }
        }
        with(rentalDetails) {
                // The edit controls for hourly edits are rebuilt on every view creation. The edit
                // session view is given the inverse of isActive and shows dates only.
                if (isEditing && type == RentalType.HOURLY) {
                    binding.editSession.setViewState(active = !isActive, dateOnly = true)
                    binding.editSession.setListener { isStart ->
                        viewModel.editBookingState()?.let { state ->
                            val range = spaceDetails.bookingRange(true)
                            // Once the booking has started, the end cannot move before the
                            // original end, or before the current time if that end is null.
                            // Otherwise the end must be at least 30 minutes after the edited
                            // start. Start picks run from the booking range minimum to 30 minutes
                            // before its maximum.
                            val minEnd = if (isActive) (originalBooking.end ?: Date()).time else state.editStart.time + 1_800_000
                            showTimePicker(
                                requestKey = if (isStart) "start_time_request_key" else "end_time_request_key",
                                isHourly = true,
                                time = if (isStart) state.editStart.time else state.editEnd.time,
                                minTime = if (isStart) range.min.time else minEnd,
                                maxTime = if (isStart) range.max.time - 1_800_000 else range.max.time,
                                timePickerTitle = if (isStart) getString(R.string.arrival_picker_title) else getString(R.string.departure_picker_title)
                            )
                        }
                    }
                }
            }
    }

    /**
     * Chooses the Now or later flow from the rental start, then wires the site-id view's duration,
     * time and tab callbacks.
     */
    private fun setupSiteIdView() = with(rentalDetails) {
        // Example: a start 10 minutes from now with an end 100 minutes from now gives 90 minutes
        // for initSiteIdAsNow. Both paths do nothing without an end time.
        if (startTime.time < Date().time + siteIdNowLeeway) {
            val mins = endTime?.let { (it.time - startTime.time) / 60_000 }
            mins?.let { viewModel.initSiteIdAsNow(spaceDetails.type(), it.toInt()) }
        } else {
            endTime?.let {
                viewModel.initSiteIdAsLater(spaceDetails.type(), startTime, it)
            }
        }

        with(binding.siteIdView) {
            setListeners(
                onNowDurationTap = {
                    findNavController().tryNavigate(
                        EditBookingFragmentDirections.toSelectOption(
                            siteIdDurationOptions.toTypedArray<SelectionOption>(),
                            SelectOptionDialog.Type.SITE_ID_DURATION
                        )
                    )
                },
                onStartEndTap = { isStart ->
                    if (!isStart) {
                        // On the Now tab only end taps open a picker. The first session becomes
                        // the edit session so the end_time result updates it. The picker opens at
                        // the now end and allows at least 30 minutes after the now start, up to
                        // getMaxBookableTime(true).
                        viewModel.siteIdState()?.let { state ->
                            viewModel.parkingSessions().firstOrNull()?.let {
                                viewModel.setEditSession(it)
                            }
                            val start = state.nowEnd.time
                            val minStart = state.nowStart.time + 1_800_000
                            val maxStart = BookingHelper.getMaxBookableTime(true)
                            showTimePicker(
                                "end_time_request_key",
                                isHourly = true,
                                time = start,
                                minTime = minStart,
                                maxTime = maxStart,
                                timePickerTitle = getString(R.string.departure_picker_title)
                            )
                        }
                    }
                },
                onEarlierLaterStartEndTap = { isStart ->
                    viewModel.siteIdState()?.let { state ->
                        viewModel.parkingSessions().firstOrNull()?.let {
                            viewModel.setEditSession(it)
                        }
                        // Earlier/later bounds follow bookingRange(true). A start may run up to 30
                        // minutes before the range maximum, and an end must be at least 30 minutes
                        // after the current earlier/later start.
                        val range = spaceDetails.bookingRange(true)
                        val key =
                            if (isStart) "start_time_request_key"
                            else "end_time_request_key"

                        val start =
                            if (isStart) state.earlierLaterStart.time
                            else state.earlierLaterEnd.time

                        val minStart = if (isStart) range.min.time
                        else state.earlierLaterStart.time + 1_800_000
                        val maxStart = if (isStart) range.max.time - 1_800_000
                        else range.max.time
                        showTimePicker(
                            requestKey = key,
                            isHourly = true,
                            time = start,
                            minTime = minStart,
                            maxTime = maxStart,
                            timePickerTitle = if (isStart) getString(R.string.arrival_picker_title) else getString(R.string.departure_picker_title)
                        )
                    }
                }, onTabChange = { isNowTab ->
                    viewModel.handleSiteIdTabChange(isNowTab)
                }
            )
        }
    }

    /**
     * The picker is shown on childFragmentManager, so its result reaches the childFragmentManager
     * listeners in setupResultListeners under the same request key. Bounds and the initial time
     * are epoch milliseconds, and the step defaults to 30.
     */
    private fun showTimePicker(
        requestKey: String,
        isHourly: Boolean,
        time: Long,
        minTime: Long,
        maxTime: Long,
        timePickerTitle: String,
        step: Int = 30
    ) {
        DateTimePicker.createInstance(
            requestKey = requestKey,
            isHourly = isHourly,
            initTime = time,
            minTime = minTime,
            maxTime = maxTime,
            timePickerTitle = timePickerTitle,
            step = step
        ).show(childFragmentManager, "DateTimePicker")
    }

    fun setupUi(binding: EditBookingFragmentBinding) {
        // These data-binding variables let the layout pick sections by rental type, site id, ANPR
        // and edit mode.
        binding.rentalType = rentType
        binding.isSiteIdLocation = hasSiteId
        binding.isAnprCheckout = anprCheckout
        binding.editingBooking = isEditing
        binding.payToolbar.apply {
            // Editing wins over site id for the toolbar title. With neither, the title set by the
            // layout stays.
            when {
                isEditing -> R.string.edit_booking_toolbar_title
                hasSiteId -> R.string.edit_booking_toolbar_title_site_id
                else -> null
            }?.let { title = getString(it) }
            applyInsets(true)

            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        if (!hasSiteId) {
            // Creating rect object
            val rect = Rect()

            // Get the top view of the window
            val decorView = requireActivity().window.decorView

            // Get the visible frame of the window in the rectangle object rect
            decorView.getWindowVisibleDisplayFrame(rect)

            // Value stores in this case Android status bar height
            val statusBarHeight = rect.top
            // goneTopMargin is used only when the view this header is constrained to is gone. The
            // header then sits below the toolbar height plus the status bar height measured above.
            binding.headerBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                goneTopMargin = resources.getDimensionPixelSize(R.dimen.toolbarSize) + statusBarHeight
            }
            binding.headerBackground.setBackgroundResource(R.color.white)
        } else if (isEditing.not() && !anprCheckout) {
            // Site-id views are set up only for new bookings that are not ANPR checkouts.
            setupSiteIdView()
        }

        // The ANPR VRN argument is handed to the view model before the honesty controls are wired.
        if (anprCheckout) {
            args.anprVrn?.let { viewModel.updateAnprVrn(it) }
            binding.anprSessionView.setHonestyMode(
                isHonestyMode = isHonestyMode,
                onEditHonesty = { isStart ->
                    viewModel.parkingSessions().firstOrNull()?.let { viewModel.setEditSession(it) }
                    viewModel.anprState()?.let { state ->
                        val range = spaceDetails.bookingRange()
                        // In honesty mode the end must be at least 30 minutes after the start;
                        // otherwise at least 60 minutes. Start and end maxima come from
                        // BookingHelper's ANPR limits, and the start minimum from bookingRange().
                        showTimePicker(
                            requestKey = if (isStart) "start_time_request_key" else "end_time_request_key",
                            isHourly = true,
                            time = if (isStart) state.start.time else state.end.time,
                            minTime = if (isStart) range.min.time else (if (isHonestyMode) state.start.time + 1_800_000 else state.start.time + 3_600_000),
                            maxTime = if (isStart) BookingHelper.anprMaxHonestyStartTime().time else BookingHelper.anprMaxHonestyEndTime().time,
                            timePickerTitle = if (isStart) getString(R.string.arrival_picker_title) else getString(R.string.departure_picker_title),
                            step = 30
                        )
                    }
                }
            )
        } else {
            // Session time edits are turned off in edit mode. Start picks run from now to 30
            // minutes before the latest bookable time; end picks must be at least 30 minutes after
            // the session start.
            binding.parkingSessionView.allowTimeEdits(isEditing.not())
            binding.parkingSessionView.setListener { isStart ->
                viewModel.parkingSessions().firstOrNull()?.let {
                    viewModel.setEditSession(it)

                    showTimePicker(
                        requestKey = if (isStart) "start_time_request_key" else "end_time_request_key",
                        isHourly = true,
                        time = if (isStart) it.start.time else it.end.time,
                        minTime = if (isStart) System.currentTimeMillis() else it.start.time + 1_800_000,
                        maxTime = if (isStart) BookingHelper.getMaxBookableTime(true) - 1_800_000 else BookingHelper.getMaxBookableTime(true),
                        timePickerTitle = if (isStart) getString(R.string.arrival_picker_title) else getString(R.string.departure_picker_title)
                    )
                }
            }
        }

        // With TBC ticked, a typed VRN updates only the express VRN. Without it, the VRN becomes
        // the express vehicle.
        with(binding.enterVrnView) {
            setListeners({ vrn ->
                if (!binding.tbcVrnOption.isChecked) {
                    viewModel.updateExpressVehicle(vrn = vrn)
                } else {
                    viewModel.updateExpressVrn(vrn = vrn)
                }
            })
            setupState(viewModel.enterVrnViewState, viewModel::checkVehicle)
        }

        with(binding.priceBreakdownView) {
            initView(rentType, rentalDetails.intervalCount, isEditing, locale)
            setListeners(
                onAddCodeClicked = {
                    findNavController().tryNavigate(
                        EditBookingFragmentDirections.toSelectOption(
                            referralCodeOptions.toTypedArray<SelectionOption>(),
                            SelectOptionDialog.Type.REFERRAL_CODE
                        )
                    )
                },
                onCodeEntered = {
                    when {
                        // Logged-in users go through addReferralCode; everyone else gets an
                        // express referral quote for the typed code.
                        viewModel.isUserLoggedIn() -> viewModel.addReferralCode(it)
                        else -> viewModel.getReferralQuoteExpress(it)
                    }
                },
                onCloseTapped = { expanded ->
                    val nextReferralState = when (expanded) {
                        // Closing an entry or error state falls back to the selected code when
                        // vouchers() has more than one entry, and to the redeem prompt otherwise.
                        ReferralView.ReferralViewState.ENTER_NEW_CODE,
                        ReferralView.ReferralViewState.NEW_CODE_INVALID_ERROR,
                        ReferralView.ReferralViewState.NEW_CODE_ADDED_NOT_APPLIED ->
                            if (viewModel.vouchers().size > 1) PriceBreakdownView.ReferralState.SHOW_SELECTED_CODE
                            else PriceBreakdownView.ReferralState.SHOW_REDEEM_CODE
                        // Closing a shown code clears the selection to NONE_VOUCHER and opens the
                        // add-new-code state.
                        ReferralView.ReferralViewState.SHOW_SELECTED_CODE -> {
                            viewModel.setSelectedReferralCode(Voucher.NONE_VOUCHER)
                            PriceBreakdownView.ReferralState.ADD_NEW_CODE
                        }
                    }
                    viewModel.updateReferralState(state = nextReferralState)
                    if (!viewModel.isUserLoggedIn() && nextReferralState == PriceBreakdownView.ReferralState.SHOW_REDEEM_CODE) {
                        viewModel.revertAppliedDiscounts()
                    }
                },
                onAddNewCodeTapped = {
                    viewModel.updateReferralState(state = PriceBreakdownView.ReferralState.ADD_NEW_CODE)
                }
            )
            setServiceFeeInfoClickLister {

                // This `when` is an expression with no else branch, so it must cover every
                // RentalType. Adding a new rental type stops this from compiling until a title and
                // description are chosen here.
                val (txtIdTitle, txtIdDescription) = when (rentType) {
                    RentalType.HOURLY -> (R.string.service_fee_label to R.string.service_fee_description)
                    RentalType.MONTHLY -> (R.string.deposit_label to R.string.monthly_deposit_info_sheet_description)
                }

                findNavController().tryNavigate(
                    EditBookingFragmentDirections.toBasicBottomSheet(
                        params = BasicBottomSheetFragment.BasicBottomSheetParams(
                            title = getString(txtIdTitle),
                            description = getString(txtIdDescription),
                            iconRes = R.drawable.ic_info,
                            iconTint = R.color.primary2DC98A,
                            descriptionTextColor = R.color.neutral003E52
                        )
                    )
                )
            }
        }
        binding.siteIdNumber.text = spaceDetails.siteId.toString()
        // The review count is shown only for site-id spaces that have non-null reviews with a
        // count other than 0.
        binding.reviewCount.isVisible = hasSiteId && spaceDetails.reviews.let { reviews ->
            reviews != null && hasSiteId && reviews.count != 0
        }
        binding.reviewCount.text = reviewsText
        binding.siteIdImage.load(spaceDetails.imageUrl)
        binding.spaceTitle.text = spaceDetails.title
        // Site-id spaces use a 20sp title; other spaces use 16sp.
        binding.spaceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (hasSiteId) 20f else 16f)
        binding.spaceImage.isVisible = !hasSiteId
        // Extra sessions can be added only to new hourly bookings without a site id on spaces
        // allowing more than one session.
        binding.addButton.isVisible =
            (rentType == RentalType.HOURLY && spaceDetails.maxSessions > 1 && !hasSiteId && !isEditing)

        // Corners are rounded by 4dp converted to pixels. The placeholder shows both when the URL
        // is null (fallback) and when loading fails (error).
        binding.spaceImage.load(spaceDetails.imageUrl) {
            val radius = 4.dpToPx()
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
            fallback(R.drawable.space_placeholder)
            error(R.drawable.space_placeholder)
        }
        binding.selectedVehicleView.setClickAction {
            if (anprCheckout.not()) {
                showVehicleSelectionDialog()
            }
        }

        binding.addVehicleButton.setOnClickListener {
            showVehicleSelectionDialog()
        }

        // Ticking TBC clears the typed VRN and selects Vehicle.TBC_VRN. Unticking restores the
        // view model's previous vehicle.
        binding.tbcVrnOption.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.enterVrnView.clear()
            }
            viewModel.updateVehicleState(
                selectedVehicle = if (isChecked) Vehicle.TBC_VRN else viewModel.prevVehicle()
            )
        }

        // Rows use the same picker bounds as the single parking session view. The tapped session
        // becomes the edit session first, so the picker result updates it. Removal passes the
        // session id to the view model.
        multiDayAdapter = MultiDayAdapter(
            locale = spaceDetails.currency.locale,
            onRemove = { id -> viewModel.removeParkingSession(id) },
            onStartEdit = { session, isStart ->
                viewModel.setEditSession(session)
                val timePickerKey =
                    if (isStart) "start_time_request_key"
                    else "end_time_request_key"

                val time =
                    if (isStart) session.start.time
                    else session.end.time

                val minTime =
                    if (isStart) System.currentTimeMillis()
                    else session.start.time + 1_800_000

                val maxTime =
                    if (isStart) BookingHelper.getMaxBookableTime(true) - 1_800_000
                    else BookingHelper.getMaxBookableTime(true)

                val title =
                    if (isStart) getString(R.string.arrival_picker_title)
                    else getString(R.string.departure_picker_title)

                showTimePicker(
                    timePickerKey,
                    isHourly = true,
                    time = time,
                    minTime = minTime,
                    maxTime = maxTime,
                    timePickerTitle = title
                )
            }
        )

        binding.multiDayRv.adapter = multiDayAdapter
        binding.multiDayRv.layoutManager = LinearLayoutManager(requireContext())

        // The cap is checked on tap. For example, with maxSessions 3 and three sessions already
        // present, the dialog appears instead of a new session.
        binding.addButton.setOnClickListener {
            if (viewModel.parkingSessions().size < spaceDetails.maxSessions) {
                viewModel.addMultiDaySession()
            } else {
                showAlertDialog(getString(R.string.error_max_sessions_dialog_message))
            }
        }

        // The payment selection dialog receives the options built at tap time and the login flag.
        // expressUser receives isEditing.
        binding.paymentView.initView(
            locale = args.spaceDetails.currency.locale,
            onSelectPaymentClicked = {
                findNavController().tryNavigate(
                    EditBookingFragmentDirections.toSelectOption(
                        paymentOptions.toTypedArray<SelectionOption>(),
                        SelectOptionDialog.Type.PAYMENT,
                        isLoggedIn = viewModel.isUserLoggedIn()
                    )
                )
            },
            onPayClicked = { paymentMethod ->
                val isValidVehicleState = anprCheckout || (viewModel.selectedVehicle() != null) || !viewModel.isUserLoggedIn() && viewModel.expressState.vrn.isNotBlank()
                val hasInvalidSessions =
                    rentType == RentalType.HOURLY && viewModel.parkingSessions().any { it.hasError }

                when {
                    // The checks run in order: any session error first, then the vehicle, then
                    // dispatch by method. A vehicle counts as valid for ANPR, for any selected
                    // vehicle, or for a logged-out user with a non-blank express VRN. A method not
                    // listed below does nothing.
                    hasInvalidSessions -> {
                        val msg = getString(R.string.error_dialog_invalid_sessions)
                        showAlertDialog(msg)
                    }
                    !isValidVehicleState -> {
                        val msg = getString(R.string.error_dialog_select_vehicle_option)
                        showAlertDialog(msg)
                    }
                    paymentMethod == PaymentMethod.GooglePay -> {
                        viewModel.startGooglePayFlow(requireActivity())
                    }
                    // With no payment due, edits call updateBooking and new bookings book
                    // directly.
                    paymentMethod == PaymentMethod.NoPayment -> {
                        if (isEditing) viewModel.updateBooking() else viewModel.bookSpaceWithNoPayment(this)
                    }
                    paymentMethod is PaymentMethod.PayByCard -> {
                        viewModel.makeCardPayment(this)
                    }
                    paymentMethod is PaymentMethod.PayByCardExpress -> {
                        // Express cards pay with their stored token under the provider name
                        // "stripe".
                        viewModel.makeTokenPayment(this, "stripe", paymentMethod.card.token)
                    }
                    paymentMethod == PaymentMethod.PayPal -> {
                        viewModel.startPaypalFlow(requireActivity()) {}
                    }
                }
            },
            onAddCard = { toAddCard() },
            expressUser = isEditing
        )

        // Trust factors and the price guarantee sheet appear only for new bookings without a site
        // id.
        binding.trustFactorsView.isVisible = !(hasSiteId || isEditing)
        binding.trustFactorsView.setOnGuaranteeClick { showPriceGuaranteeBottomSheet() }

        setupExpressLogin()
    }

    /**
     * Opens the add-card screen. A saved card comes back through the add_payment result listener.
     */
    private fun toAddCard() {
        val direction = EditBookingFragmentDirections.toAddPaymentMethodConfirmAndPay()
        findNavController().navigate(direction)
    }

    /**
     * RESULT_OK with null data does nothing, and a cancel is ignored.
     * AutoResolveHelper.RESULT_ERROR shows a toast. Any other code falls through unhandled.
     */
    fun handleGooglePayResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            AppCompatActivity.RESULT_OK -> {
                data?.let { intent ->
                    viewModel.onGooglePaySuccess(this, PaymentData.getFromIntent(intent))
                }
            }
            AppCompatActivity.RESULT_CANCELED -> Unit
            AutoResolveHelper.RESULT_ERROR -> {
                requireContext().showToast("An error occurred, please try again later")
            }
        }
    }

    /**
     * Every activity result is forwarded with its request code. Edit mode goes to the
     * booking-update handler; new bookings go to the payment-result handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isEditing) {
            viewModel.updateBookingOnStripePaymentResult(requestCode, data)
        } else {
            viewModel.handleStripePaymentResult(requestCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate, where viewModel and bookingHelper are first
        // used.
        coreComponent().inject(this)
    }
}
