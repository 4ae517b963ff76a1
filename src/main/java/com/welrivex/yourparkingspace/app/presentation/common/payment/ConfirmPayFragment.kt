/*
 * Runs the checkout screen where a parking booking is confirmed and paid for. It reads the space,
 * rental details, optional existing booking and plate from navigation arguments, seeds
 * ConfirmPayViewModel once in onCreate, wires the views in setupUi, then renders its LiveData in
 * observeViewModel. The arguments pick one of several layouts: a plain hourly or monthly flow with
 * a session list, a site-id flow with now and earlier/later tabs, a post-pay ANPR flow, or an edit
 * of an existing hourly booking. Time edits open DateTimePicker on the child fragment manager and
 * come back under the START/END request keys. Between opening the picker and receiving its result,
 * viewModel.editSession records which session is being changed.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.app.Activity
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
import com.welrivex.yourparkingspace.app.presentation.common.payment.addcard.AddPaymentMethodViewModel
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment
import com.welrivex.yourparkingspace.app.presentation.common.pickers.DateTimePicker
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView.ReferralState
import com.welrivex.yourparkingspace.app.presentation.common.views.ReferralView
import com.welrivex.yourparkingspace.app.presentation.common.views.SiteIdView
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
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
import com.welrivex.yourparkingspace.databinding.ConfirmPayFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.common.SiteIdDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetail
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.models.VoucherType
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.ExpressCard
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.getDateTextWithDaySuffix
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.rx3.openSubscription

/**
 * Dependencies are injected in onAttach, before onCreate first reads viewModel. The viewModels
 * delegate needs viewModelFactory, so touching viewModel before attach would fail on the
 * uninitialised lateinit.
 */
class ConfirmPayFragment : BaseFragment(R.layout.confirm_pay_fragment) {
    private val binding by viewBinding(ConfirmPayFragmentBinding::bind)
    private val args by navArgs<ConfirmPayFragmentArgs>()
    /**
     * Lazily taken from the space's currency. It is used both for price display and for the
     * SimpleDateFormat instances built in onCreate, so times and dates follow the currency's
     * locale rather than the device's.
     */
    private val locale by lazy { args.space.currency.locale }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<ConfirmPayViewModel> { viewModelFactory }

    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var bookingHelper: BookingHelper

    /**
     * Both formats are lateinit and assigned in onCreate. getSiteIdPickerText and
     * parkingSessionView.setTimes read them, so these calls are only valid after onCreate has run.
     */
    private lateinit var timeFormat: SimpleDateFormat
    private lateinit var hourlyDateFormat: SimpleDateFormat
    private val hourlyDatePattern = "dd/MM/yy"
    private lateinit var multiDayAdapter: MultiDayAdapter

    private val space by lazy { args.space }
    private val rentType by lazy { args.rentalDetails.type }
    private val rentalDetails by lazy { args.rentalDetails }
    /**
     * A siteId of 0 means the space has no site id. For example, siteId 0 gives false, and any
     * other value, including a negative one, gives true.
     */
    private val hasSiteId by lazy { space.siteId != 0L }
    /**
     * Needs both a non-blank plate argument and a space flagged for post-pay ANPR. For example,
     * anprVrn "" with postPayAnpr true gives false, so the normal vehicle picker is used.
     */
    private val anprCheckout by lazy {
        !args.anprVrn.isNullOrBlank() && space.postPayAnpr
    }
    private val isHonestyMode by lazy { args.isHonestyMode }
    private val isEditing by lazy { args.booking != null }
    /**
     * Assigned from args.booking in onCreate on a first start only. It feeds initialiseEditState
     * and, for a booking that has already started, the minimum end time offered by the
     * edit-session picker.
     */
    lateinit var originalBooking: Booking
    /**
     * True when the edited booking has started. onViewCreated passes its negation to the edit
     * view, and uses it to stop the end time being moved earlier than the booking's original end.
     */
    private var isActive: Boolean = false
    /**
     * Thirty minutes in milliseconds. A requested start that falls before now plus this leeway is
     * treated as a "now" site-id session rather than a later one.
     */
    private val siteIdNowLeeway = 1_800_000

    /**
     * Registered at construction, so it is in place before any lifecycle callback.
     * launchWhenStarted suspends the block whenever the fragment is below STARTED.
     */
    init {
        // Handle one-off view model events while the fragment is started
        lifecycleScope.launchWhenStarted {
            // openSubscription turns the Rx stream into a channel. consumeEach hands each event to
            // handleEvent in order until the scope is cancelled.
            viewModel.events.openSubscription().consumeEach { handleEvent(it) }
        }
    }

    /**
     * Rebuilt on every read from the vouchers valid for the current booking price. An entry is
     * marked selected when its id equals the selected voucher's id; if no voucher is selected,
     * none is marked.
     */
    private val referralCodeOptions: List<ReferralOption>
        get() = viewModel.vouchersForBookingPrice().map {
            ReferralOption(
                id = it.id,
                isSelected = it.id == viewModel.selectedVoucher()?.id,
                voucher = it,
                currency = space.currency
            )
        }
    /**
     * Rebuilt on every read. A vehicle is marked selected by id match with
     * viewModel.selectedVehicle(), and none is marked when that is null.
     */
    private val vehicleOptions: List<VehicleOption>
        get() = mutableListOf<VehicleOption>().apply {
            addAll(
                viewModel.vehicles().map {
                    VehicleOption(
                        id = it.id,
                        isSelected = it.id == viewModel.selectedVehicle()?.id,
                        vehicle = it
                    )
                }
            )
        }
    private val paymentOptions: List<PaymentOption>
        get() {
            val paymentMethods = viewModel.paymentMethods()
            val selectedPayMethod = viewModel.selectedPayMethod()
            // Express-card methods are left out of the selectable list. Saved cards are matched by
            // card id, so a selected card still shows as ticked even if its other fields differ
            // from the list entry. All other methods use equality.
            return paymentMethods.filter { it !is PaymentMethod.PayByCardExpress }.map {
                PaymentOption.from(
                    paymentMethod = it,
                    isSelected = when {
                        selectedPayMethod == null -> false
                        selectedPayMethod is PaymentMethod.PayByCard && it is PaymentMethod.PayByCard ->
                            selectedPayMethod.card.id == it.card.id
                        else -> it == selectedPayMethod
                    }
                )
            }
        }
    private val siteIdDurationOptions: List<SiteIdDurationOption>
        get() = (30..1470 step 30).map {
            SiteIdDurationOption(
                mins = it,
                text = getSiteIdDurationText(it),
                isSelected = it == viewModel.selectedDuration()
            )
        }

    /**
     * Seeds the site-id state from the requested times, then wires the view's callbacks. If the
     * start is earlier than now plus 30 minutes, the booking becomes a "now" session of the
     * requested length. Example: now 09:50, start 10:00, end 12:00 gives 120 minutes. Otherwise
     * the exact start and end become an earlier/later session. With no end time, neither
     * initialiser runs.
     */
    private fun setupSiteIdView() {
        val now = Date()
        args.rentalDetails.let {
            when {
                it.startTime.time < (now.time + siteIdNowLeeway) -> {
                    // Integer division of milliseconds by 60,000 drops leftover seconds. A
                    // 90-minute-and-45-second span therefore yields 90.
                    val mins = it.endTime?.let { end -> (end.time - it.startTime.time) / 60_000 }
                    mins?.let {
                        viewModel.initSiteIdAsNow(space.type(), mins.toInt())
                    }
                }
                else -> {
                    it.endTime?.let { end ->
                        viewModel.initSiteIdAsLater(space.type(), it.startTime, end)
                    }
                }
            }
        }

        // Each picker callback first points editSession at the first parking session. That way the
        // END/START result listeners in setupUi update the right session when the picker returns.
        binding.siteIdView.setListeners(
            onNowDurationClick = {
                findNavController().tryNavigate(
                    ConfirmPayFragmentDirections.toSelectOption(
                        siteIdDurationOptions.toTypedArray(),
                        SelectOptionDialog.Type.SITE_ID_DURATION
                    )
                )
            },
            onNowTimeClick = {
                if (!it) {
                    // The picker opens only when the callback's flag is false. The earliest
                    // departure is 30 minutes after the now-start, and the latest comes from
                    // BookingHelper.getMaxBookableTime(true).
                    viewModel.siteIdState()?.let { state ->
                        viewModel.parkingSessions().firstOrNull()?.let { session ->
                            viewModel.editSession = session
                        }
                        showTimePicker(
                            requestKey = END_TIME_REQUEST_KEY,
                            isHourly = true,
                            time = state.nowEnd.time,
                            minTime = state.nowStart.time + 1_800_000,
                            maxTime = BookingHelper.getMaxBookableTime(true),
                            title = getString(R.string.departure_picker_title)
                        )
                    }
                }
            },
            onEarlierLaterTimeClick = {
                viewModel.siteIdState()?.let { state ->
                    viewModel.parkingSessions().firstOrNull()?.let { session ->
                        viewModel.editSession = session
                    }
                    // The flag selects start (true) or end. The arrival picker stops 30 minutes
                    // before the end of the space's booking range, so a minimum-length session
                    // still fits. The departure picker starts 30 minutes after the current
                    // earlier/later start.
                    val bookingRange = space.bookingRange(true)
                    showTimePicker(
                        requestKey = if (it) START_TIME_REQUEST_KEY else END_TIME_REQUEST_KEY,
                        isHourly = true,
                        time = if (it) state.earlierLaterStart.time else state.earlierLaterEnd.time,
                        minTime = if (it) bookingRange.min.time else state.earlierLaterStart.time + 1_800_000,
                        maxTime = when (it) {
                            true -> bookingRange.max.time - 1_800_000
                            else -> bookingRange.max.time
                        },
                        title = if (it) getString(R.string.arrival_picker_title) else getString(R.string.departure_picker_title)
                    )
                }
            },
            onNowTabClick = {
                viewModel.handleSiteIdTabChange(it)
            }
        )
    }

    /**
     * Turns minutes into an hours label. Whole hours print with no decimals and fractions with one
     * decimal. Examples: 60 gives "1" plus the singular string, 90 gives "1.5" plus the plural
     * string, and 1470 or more gives the maximum-duration text instead. String.format uses the
     * default locale for the decimal separator.
     */
    private fun getSiteIdDurationText(mins: Int): String {
        val hours = mins / 60f
        val floatFormat = if (hours % 1f == 0f) "%.0f" else "%.1f"
        return if (mins < 1470) {
            "${floatFormat.format(hours)} ${
                if (hours == 1f) getString(R.string.site_id_duration_hour_text)
                else getString(R.string.site_id_duration_hours_text)
            }"
        } else getString(R.string.site_id_max_duration_text)
    }

    /**
     * Clearing the referral code (NO_VOUCHER) removes any applied discount, while any other
     * voucher requests a fresh referral quote. A new-vehicle event opens the vehicle screen with
     * this destination's id so it can return here. Every other event type is ignored by this
     * screen.
     */
    private fun handleEvent(event: ConfirmPayViewModel.UiEvent) {
        when (event) {
            is ConfirmPayViewModel.UiEvent.ReferralCodeChanged -> {
                if (event.voucher == Voucher.NO_VOUCHER) {
                    viewModel.revertAppliedDiscounts()
                } else {
                    viewModel.getReferralQuote()
                }
            }
            is ConfirmPayViewModel.UiEvent.GotNewVehicleDetails -> {
                findNavController().navigate(
                    ConfirmPayFragmentDirections.toNewVehicle(
                        event.details,
                        event.vrn,
                        event.isFirstVehicle,
                        R.id.confirmPayFragment
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * initProceedToPaymentEvent must run before the setters so they fill a fresh event. The
     * billing interval is only set for monthly rentals. Total and service fee are skipped when the
     * view model has none, and a missing vehicle is sent as an empty string.
     */
    private fun logProceedToPayEvent(method: PaymentType) {
        analyticsManager.initProceedToPaymentEvent()
        analyticsManager.proceedToPaymentEvent.apply {
            setVehicle(viewModel.selectedVehicle()?.combinedVehicleText ?: "")
            if (rentType == RentalType.MONTHLY)
                setBillingInterval(rentalDetails.intervalCount)
            viewModel.getTotalDueToday()?.let {
                setValue(it.toDouble())
            }
            viewModel.getServiceFee()?.let {
                setServiceFee(it.toDouble())
            }
            setAirportSpace(space.airportSpace)
            setCurrency(space.currency.value)
            setPaymentType(method.analyticsType.altValue)
        }
        analyticsManager.logProceedToPayment()
    }

    /**
     * Runs from onViewCreated before observeViewModel. It sets the data-binding flags the layout
     * reads, attaches every click and result listener, and decides which session view (site id,
     * ANPR or plain) gets time-edit callbacks.
     */
    fun setupUi(binding: ConfirmPayFragmentBinding) {
        binding.rentalType = rentType
        binding.isSiteIdLocation = hasSiteId
        binding.isAnprCheckout = anprCheckout
        binding.editingBooking = isEditing

        binding.payToolbar.apply {
            // An edit title takes priority over the site-id title. When neither applies, the
            // toolbar keeps the title it already has.
            when {
                isEditing -> R.string.edit_booking_toolbar_title
                hasSiteId -> R.string.confirm_and_pay_toolbar_title_site_id
                else -> null
            }?.let { title = getString(it) }
            applyInsets(top = true)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        // Without a site id, the header background's goneTopMargin becomes the visible frame's top
        // inset plus the toolbar height. This margin only takes effect while the view it is
        // constrained to is gone. The site-id view is only set up for new, non-ANPR bookings.
        if (!hasSiteId) {
            val rect = Rect().also {
                requireActivity().window.decorView.getWindowVisibleDisplayFrame(it)
            }

            binding.headerBackground.run {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    goneTopMargin = rect.top +
                            resources.getDimensionPixelSize(R.dimen.toolbarSize)
                }
                setBackgroundResource(R.color.white)
            }
        } else if (!isEditing && !anprCheckout) {
            setupSiteIdView()
        }

        // For ANPR checkout, the plate is pushed to the view model before the session callback is
        // wired. The departure minimum is start plus 30 minutes in honesty mode and start plus one
        // hour otherwise. Both maximums come from the ANPR honesty limits in BookingHelper.
        if (anprCheckout) {
            args.anprVrn?.let { viewModel.updateAnprVrn(it) }
            binding.anprSessionView.setHonestyMode(isHonestyMode) {
                viewModel.parkingSessions().firstOrNull()?.let { session ->
                    viewModel.editSession = session
                }
                viewModel.anprState()?.let { state ->
                    val bookingRange = space.bookingRange()
                    showTimePicker(
                        requestKey = if (it) START_TIME_REQUEST_KEY else END_TIME_REQUEST_KEY,
                        isHourly = true,
                        time = if (it) state.start.time else state.end.time,
                        minTime = if (it) bookingRange.min.time
                        else if (isHonestyMode) state.start.time + 1_800_000
                        else state.start.time + 3_600_000,
                        maxTime = if (it) BookingHelper.anprMaxHonestyStartTime().time
                        else BookingHelper.anprMaxHonestyEndTime().time,
                        title = if (it) getString(R.string.arrival_picker_title)
                        else getString(R.string.departure_picker_title),
                        timeInterval = 30
                    )
                }
            }
        } else {
            // Time edits are switched off while editing an existing booking. The arrival minimum
            // is the current clock time, and the arrival maximum is 30 minutes before the latest
            // bookable time, leaving room for the shortest session.
            binding.parkingSessionView.apply {
                allowTimeEdits(!isEditing)
                setListener {
                    viewModel.parkingSessions().firstOrNull()?.let { session ->
                        viewModel.editSession = session
                        showTimePicker(
                            requestKey = if (it) START_TIME_REQUEST_KEY else END_TIME_REQUEST_KEY,
                            isHourly = true,
                            time = if (it) session.start.time else session.end.time,
                            minTime = if (it) System.currentTimeMillis() else session.start.time + 1_800_000,
                            maxTime = when (it) {
                                true -> BookingHelper.getMaxBookableTime(true) - 1_800_000
                                else -> BookingHelper.getMaxBookableTime(true)
                            },
                            title = if (it) getString(R.string.arrival_picker_title) else getString(R.string.departure_picker_title)
                        )
                    }
                }
            }
        }

        // Clearing the typed plate falls back to the previously selected vehicle. Typing any text
        // clears the selected vehicle, so the entered plate is what gets used.
        binding.enterVrnView.apply {
            setListeners(
                onVrnChange = {
                    viewModel.updateVehicleState(
                        enteredVrn = it,
                        selectedVehicle = if (it.isBlank()) viewModel.prevVehicle() else null
                    )
                }
            )
            setupState(viewModel.enterVrnViewState, viewModel::validateVehicleInfo)
        }

        // The price view is configured once with rental type, billing interval, edit flag and
        // locale. Its callbacks then route referral-code actions to the view model.
        binding.priceBreakdownView.run {
            initView(
                rentType = rentType,
                billingInterval = rentalDetails.intervalCount,
                isEditing = isEditing,
                locale = locale
            )
            setListeners(
                onReferralCodeClick = {
                    findNavController().tryNavigate(
                        ConfirmPayFragmentDirections.toSelectOption(
                            referralCodeOptions.toTypedArray(),
                            SelectOptionDialog.Type.REFERRAL_CODE
                        )
                    )
                },
                onApplyClick = {
                    if (viewModel.isUserLoggedIn) {
                        viewModel.addReferralCode(it)
                    } else {
                        viewModel.getReferralQuoteExpress(it)
                    }
                },
                onReferralViewStateChanged = {
                    val referralState = when (it) {
                        // These three states fall back to showing the selected code only when
                        // there is more than one voucher, for example NO_VOUCHER plus one real
                        // code; otherwise they show the redeem field. Leaving the selected-code
                        // state clears the selection to NO_VOUCHER and switches to entering a new
                        // code.
                        ReferralView.ReferralViewState.ENTER_NEW_CODE,
                        ReferralView.ReferralViewState.NEW_CODE_INVALID_ERROR,
                        ReferralView.ReferralViewState.NEW_CODE_ADDED_NOT_APPLIED -> {
                            if (viewModel.vouchers()
                                    .size > 1
                            ) ReferralState.SHOW_SELECTED_CODE
                            else ReferralState.SHOW_REDEEM_CODE
                        }
                        ReferralView.ReferralViewState.SHOW_SELECTED_CODE -> {
                            viewModel.setSelectedReferralCode(Voucher.NO_VOUCHER)
                            ReferralState.ADD_NEW_CODE
                        }
                    }

                    viewModel.updateReferralState(referralViewState = referralState)
                    if (!viewModel.isUserLoggedIn && referralState == ReferralState.SHOW_REDEEM_CODE) {
                        viewModel.revertAppliedDiscounts()
                    }
                },
                onClearCodeClick = {
                    viewModel.updateReferralState(referralViewState = ReferralState.ADD_NEW_CODE)
                }
            )

            setServiceFeeInfoClickLister {
                // The info sheet explains the service fee for hourly rentals and the deposit for
                // monthly ones. The when is exhaustive over the two rental types, so it needs no
                // else branch.
                val (title, description) = when (rentType) {
                    RentalType.HOURLY -> {
                        Pair(R.string.service_fee_label, R.string.service_fee_description)
                    }
                    RentalType.MONTHLY -> {
                        Pair(R.string.deposit_label, R.string.monthly_deposit_info_sheet_description)
                    }
                }

                with(findNavController()) {
                    tryNavigate(
                        ConfirmPayFragmentDirections.toBasicBottomSheet(
                            BasicBottomSheetFragment.BasicBottomSheetParams(
                                title = getString(title),
                                description = getString(description),
                                icon = R.drawable.ic_info,
                                iconTint = R.color.primary2DC98A,
                                highlightTextColor = R.color.neutral003E52,
                            )
                        )
                    )
                }
            }
        }

        // The site-id number is shown as plain digits from space.siteId.
        binding.siteIdNumber.text = space.siteId.toString()

        binding.reviewCount.run {
            // Reviews are shown only for site-id spaces whose review count is non-zero. Null
            // reviews make the let return null, which is not equal to true, so the view stays
            // hidden.
            isVisible = hasSiteId && space.reviews?.let { hasSiteId && it.count != 0 } == true
            text = getReviewsText()
        }

        binding.siteIdImage.load(space.imageUrl)

        binding.spaceTitle.run {
            text = space.title
            // Site-id spaces use a 20sp title and all other spaces use 16sp.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (hasSiteId) 20f else 16f)
        }

        binding.spaceImage.isVisible = !hasSiteId

        // Extra sessions can only be added to a new hourly booking on a space without a site id
        // that allows more than one session. For example, maxSessions 1 hides the button.
        binding.addButton.isVisible =
            rentType == RentalType.HOURLY &&
                    space.maxSessions > 1 &&
                    !hasSiteId &&
                    !isEditing

        // Coil loads the image with 4dp rounded corners and shows the placeholder both when the
        // URL is null and when loading fails.
        binding.spaceImage.load(space.imageUrl) {
            transformations(RoundedCornersTransformation(4.dpToPx()))
            fallback(R.drawable.space_placeholder)
            error(R.drawable.space_placeholder)
        }

        binding.selectedVehicleView.setClickAction {
            // In ANPR checkout the vehicle comes from the plate argument, so tapping the selected
            // vehicle opens nothing.
            if (!anprCheckout) showVehicleSelectionDialog()
        }

        binding.addVehicleButton.setOnClickListener {
            showVehicleSelectionDialog()
        }

        // Checking TBC wipes any typed plate and selects the TBC placeholder vehicle. Unchecking
        // restores the vehicle chosen before.
        binding.tbcVrnOption.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) binding.enterVrnView.clear()
            viewModel.updateVehicleState(
                selectedVehicle = if (isChecked) Vehicle.TBC_VRN else viewModel.prevVehicle()
            )
        }

        // This lambda and the next are handed to MultiDayAdapter so that each row can remove
        // itself or edit its own times.
        val removeSession = { sessionId: Int ->
            viewModel.removeParkingSession(sessionId)
        }

        // Unlike the header callbacks, this sets editSession to the tapped row's session, not the
        // first one. As a result, a multi-day row's picker result updates that row. Inside its own
        // initializer the local name is not yet in scope, so the call resolves to the member
        // showTimePicker.
        val showTimePicker = { session: ConfirmPayViewModel.ParkingSession, isStartTime: Boolean ->
            viewModel.editSession = session
            showTimePicker(
                requestKey = if (isStartTime) START_TIME_REQUEST_KEY else END_TIME_REQUEST_KEY,
                isHourly = true,
                time = if (isStartTime) session.start.time else session.end.time,
                minTime = if (isStartTime) System.currentTimeMillis() else session.start.time + 1_800_000,
                maxTime = when (isStartTime) {
                    true -> BookingHelper.getMaxBookableTime(true) - 1_800_000
                    else -> BookingHelper.getMaxBookableTime(true)
                },
                title = if (isStartTime) getString(R.string.arrival_picker_title) else getString(R.string.departure_picker_title)
            )
        }

        // The adapter's currency parameter receives the currency's locale rather than the currency
        // itself.
        multiDayAdapter = MultiDayAdapter(
            currency = space.currency.locale,
            removeSession = removeSession,
            showTimePicker = showTimePicker
        )

        binding.multiDayRv.run {
            adapter = multiDayAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        binding.addButton.setOnClickListener {
            // Adding is refused with an alert once the session count reaches the space's maximum.
            // For example, with maxSessions 3 and three sessions listed, the dialog is shown.
            if (viewModel.parkingSessions().size < space.maxSessions) {
                viewModel.addMultiDaySession()
            } else {
                showAlertDialog(getString(R.string.error_max_sessions_dialog_message))
            }
        }

        binding.paymentView.initView(
            locale = args.space.currency.locale,
            onPaymentMethodClick = {
                findNavController().tryNavigate(
                    ConfirmPayFragmentDirections.toSelectOption(
                        paymentOptions.toTypedArray(),
                        SelectOptionDialog.Type.PAYMENT,
                        viewModel.isUserLoggedIn
                    )
                )
            },
            onPayEvent = label@{
                // Checks that a vehicle is available: ANPR checkout, a selected vehicle, or a
                // guest who has typed a non-blank plate.
                val hasTimeFrame =
                    anprCheckout || viewModel.selectedVehicle() != null ||
                            (!viewModel.isUserLoggedIn && viewModel.expressState.vrn.isNotBlank())

                // Session errors are checked before the vehicle check, so that alert wins when
                // both fail. Either early return also skips the analytics event below.
                val sessionTimesInvalid = rentType == RentalType.HOURLY &&
                        viewModel.parkingSessions().any { it.hasError }

                if (sessionTimesInvalid) {
                    showAlertDialog(getString(R.string.error_dialog_invalid_sessions))
                    return@label
                } else if (!hasTimeFrame) {
                    showAlertDialog(getString(R.string.error_dialog_select_vehicle_option))
                    return@label
                }

                // Dispatches on the chosen method. With no payment due, an edit updates the
                // booking and a new booking is made without charging. A saved card goes through
                // makeCardPayment, and an express card sends its token with a fixed provider name.
                when (it) {
                    PaymentMethod.GooglePay -> viewModel.startGooglePayFlow(requireActivity())
                    PaymentMethod.NoPayment -> {
                        if (isEditing) viewModel.updateBooking()
                        else viewModel.bookSpaceWithNoPayment(this@ConfirmPayFragment)
                    }
                    is PaymentMethod.PayByCard -> viewModel.makeCardPayment(this@ConfirmPayFragment)
                    is PaymentMethod.PayByCardExpress -> viewModel.makeTokenPayment(
                        this@ConfirmPayFragment,
                        "stripe",
                        it.card.token
                    )
                    PaymentMethod.PayPal -> viewModel.startPaypalFlow(requireActivity()) {}
                }

                // Logged as soon as the chosen flow has been started, before any asynchronous
                // payment outcome is known.
                logProceedToPayEvent(it.type())
            },
            isEditing = isEditing
        )

        binding.trustFactorsView.run {
            // The trust section is only shown for new bookings on spaces without a site id.
            isVisible = !hasSiteId && !isEditing
            setOnGuaranteeClick { showPriceGuaranteeBottomSheet() }
        }

        setupExpressLogin()

        // These ktx listeners are registered on the parent fragment manager with this fragment as
        // lifecycle owner. Registering again under the same key replaces the earlier listener, so
        // running setupUi again does not stack duplicates.
        setFragmentResultListener("select_payment_request_key") { _, result ->
            (result.getParcelable<Parcelable>("selected_payment_method") as? PaymentOption)?.let {
                viewModel.setPaymentMethod(it)
            }
        }

        setFragmentResultListener("select_vehicle_request_key") { _, result ->
            result.getParcelable<Vehicle>("selected_vehicle")?.let {
                viewModel.setSelectedVehicle(it)
            }
        }

        setFragmentResultListener("update_vehicle_request_key") { _, result ->
            result.getParcelable<Vehicle>("updated_vehicle_info")?.let {
                viewModel.updateVehicleData(it)
            }
        }

        setFragmentResultListener("select_referral_code_request_key") { _, result ->
            (result.getParcelable<Parcelable>("selected_code") as? ReferralOption)?.let {
                viewModel.setSelectedReferralCode(it.voucher)
            }
        }

        setFragmentResultListener("select_site_id_duration_request_key") { _, result ->
            (result.getParcelable<Parcelable>("selected_duration") as? SiteIdDurationOption)?.let {
                viewModel.updateSiteIdNowDuration(it.mins)
            }
        }

        setFragmentResultListener("refresh_vehicle_list") { _, result ->
            if (result.getBoolean("should_refresh", false))
                viewModel.getNewlyAddedVehicle()
        }

        setFragmentResultListener("add_payment") { _, result ->
            result.getParcelable<Card>("payment_card")?.let {
                viewModel.addCard(it)
            }
        }

        setFragmentResultListener("add_card_express_request") { _, result ->
            result.getParcelable<AddPaymentMethodViewModel.ExpressCard>("express_card")?.let {
                // Guest contact details are stored before the card is added. A null card brand
                // becomes an empty string for ExpressCard.
                viewModel.updateExpressUser(it.email, it.phone)
                viewModel.addExpressCard(ExpressCard(it.brand.orEmpty(), it.last4, it.token))
            }
        }

        // The time pickers are shown on childFragmentManager, so their results must be heard
        // there. They are tied to viewLifecycleOwner so they stop when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            START_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, result ->
            val startTimeLong: Long = result.getLong("selected_time")
            // When editing, the current end comes from the edit state, or the current time if that
            // is missing. For a new booking it is the end of editSession.
            val currentEnd = if (isEditing) {
                viewModel.editBookingState()?.editEnd ?: Date()
            } else viewModel.editSession.end

            // The new start and current end go through BookingHelper.validateEndTime, and every
            // update below uses the returned end instead of the old one.
            val validatedEndTime = BookingHelper.validateEndTime(
                startTime = startTimeLong,
                endTime = currentEnd.time
            )

            if (isEditing) {
                viewModel.updateEditBookingTimes(Date(startTimeLong), Date(validatedEndTime))
            } else {

                // Site-id spaces also update their own state. Honesty mode goes to the ANPR
                // session state, and any other site id goes to the site-id times.
                if (hasSiteId) {
                    if (isHonestyMode) {
                        viewModel.updateAnprSessionState(start = Date(startTimeLong), end = Date(validatedEndTime))
                    } else {
                        viewModel.updateSiteIdTimes(
                            start = Date(startTimeLong),
                            end = Date(validatedEndTime)
                        )
                    }
                }

                // The edited session keeps its price while its times change. A new hourly quote is
                // then requested for the same session id so the breakdown catches up.
                viewModel.editSession.let { session ->
                    viewModel.updateParkingSession(
                        sessionId = session.sessionId,
                        start = Date(startTimeLong),
                        end = Date(validatedEndTime),
                        price = session.price
                    )

                    viewModel.getHourlyQuote(
                        start = Date(startTimeLong),
                        end = Date(validatedEndTime),
                        sessionId = session.sessionId
                    )
                }

                // TBC eligibility is recomputed from the view model once the times have changed.
                viewModel.updateVehicleState(isTbcVrnAllowed = viewModel.isTbcVrnAllowedForBooking())
            }
        }

        childFragmentManager.setFragmentResultListener(
            END_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, result ->
            var endTimeLong: Long = result.getLong("selected_time")

            if (isEditing) {
                // When editing, only the end changes, and nothing happens if the edit state has no
                // start.
                viewModel.editBookingState()?.let { editState ->
                    editState.editStart?.let {
                        viewModel.updateEditBookingTimes(it, Date(endTimeLong))
                    }
                }
            } else {
                if (anprCheckout) {
                    val maxEndTime = BookingHelper.anprMaxHonestyEndTime()
                    // A chosen end past the ANPR honesty maximum is pulled back to that maximum.
                    // For example, if the maximum is 18:00, picking 19:00 stores 18:00.
                    if (endTimeLong > maxEndTime.time) {
                        endTimeLong = maxEndTime.time
                    }
                }

                viewModel.editSession.let { session ->
                    if (hasSiteId) {
                        // ANPR checkout updates only the end of its session state. Other site-id
                        // spaces update their times only when a site-id state already exists.
                        when {
                            anprCheckout -> {
                                viewModel.updateAnprSessionState(
                                    end = Date(endTimeLong)
                                )
                            }
                            viewModel.siteIdState() != null -> {
                                viewModel.updateSiteIdTimes(end = Date(endTimeLong))
                            }
                        }
                    }

                    // The session keeps its start and price, and the quote below is priced from
                    // that unchanged start to the new end.
                    viewModel.updateParkingSession(
                        sessionId = session.sessionId,
                        end = Date(endTimeLong),
                        price = session.price
                    )

                    viewModel.getHourlyQuote(
                        start = session.start,
                        end = Date(endTimeLong),
                        sessionId = session.sessionId
                    )
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun observeViewModel(binding: ConfirmPayFragmentBinding) {
        viewModel.loggedIn.observe(viewLifecycleOwner) { loginState ->
            loginState?.let { isLoggedIn ->
                binding.expressGroup.visibility = if (!isLoggedIn) View.VISIBLE else View.GONE
                viewModel.updateVehicleState(isExpress = !isLoggedIn)

                val anprVrn = args.anprVrn
                // A guest in ANPR checkout sees the argument's plate with a generic make/model
                // label, and that plate becomes the express vehicle.
                if (anprVrn != null && !isLoggedIn) {
                    binding.selectedVehicleView.apply {
                        setVrn(anprVrn)
                        setMakeModel(getString(R.string.express_anpr_vehicle_make_model))
                    }
                    viewModel.updateExpressVehicle(anprVrn)
                }

                binding.enterVrnView.allowVrnCheck(isLoggedIn)
            }
        }

        // Loading states toggle the spinner. Errors hide it and show an alert: the server's
        // message for ErrorWithMessage, a specific string for create or update failures, and a
        // generic string for anything else. Other states change nothing.
        viewModel.screenState.observe(viewLifecycleOwner) {
            if (it is ConfirmPayViewModel.ScreenState.ShowLoading) {
                showLoading(true)
            } else if (it is ConfirmPayViewModel.ScreenState.HideLoading) {
                showLoading(false)
            } else if (it is ConfirmPayViewModel.ScreenState.Error) {
                showLoading(false)

                val message = when (val type = it.type) {
                    is ErrorWithMessage -> {
                        type.message
                    }
                    else -> {
                        getString(
                            when (type) {
                                ConfirmPayViewModel.CreateBookingError -> R.string.error_toast_create_booking_failed
                                ConfirmPayViewModel.UpdateBookingError -> R.string.error_toast_update_booking_failed
                                else -> R.string.error_toast_generic_error
                            }
                        )
                    }
                }

                showAlertDialog(message)
            }
        }

        viewModel.vehicleState.observe(viewLifecycleOwner) { vehicleState ->
            binding.vehicleLabel.run {
                isVisible = !vehicleState.isAnpr
                text = when {
                    // Guests and users with no vehicles are asked to enter one. Users with
                    // vehicles see the select label only when one is selected, and a blank label
                    // otherwise.
                    vehicleState.isExpress || !vehicleState.hasVehicles -> getString(R.string.enter_your_vehicle_label)
                    vehicleState.hasVehicles -> if (vehicleState.selectedVehicle != null) getString(R.string.select_your_vehicle_label) else ""
                    else -> ""
                }
            }

            binding.selectedVehicleView.run {
                // Shown in ANPR mode, or for a logged-in user with vehicles while TBC is
                // unchecked. Example: isAnpr false, isExpress false, hasVehicles true, TBC off
                // gives visible; turning TBC on hides it.
                isVisible =
                    !(!vehicleState.isAnpr &&
                            (vehicleState.isExpress || !vehicleState.hasVehicles || binding.tbcVrnOption.isChecked))
                setShowChevron(!vehicleState.isAnpr)
                vehicleState.selectedVehicle?.let { setVehicle(it) }
            }

            // Visible only for a logged-in user who has vehicles and has checked TBC.
            binding.addVehicleButton.isVisible =
                vehicleState.hasVehicles && binding.tbcVrnOption.isChecked && !vehicleState.isExpress

            // The plate entry field replaces the vehicle row for guests and users without
            // vehicles, except in ANPR mode.
            binding.enterVrnView.isVisible =
                !vehicleState.isAnpr && (vehicleState.isExpress || !vehicleState.hasVehicles)

            // TBC is offered only when the booking allows it and the user is logged in.
            binding.tbcVrnOption.isVisible = vehicleState.allowTbc && !vehicleState.isExpress
        }

        if (rentType == RentalType.HOURLY) {
            if (!isEditing) {
                // The first session drives the book-now flag and the error text. On site-id spaces
                // an error hides both the price breakdown and the payment view; other spaces show
                // it in the session view. The adapter receives the full list only for new bookings
                // without a site id.
                viewModel.parkingSessions.observe(viewLifecycleOwner) { sessions ->
                    sessions.firstOrNull()?.let { session ->
                        viewModel.setBookNow(shouldUseBookNow(session.start))

                        val sessionErrorText = session.getErrorText(requireContext())

                        if (hasSiteId) {
                            if (anprCheckout) {
                                binding.anprSessionView.setError(sessionErrorText)
                            } else {
                                binding.siteIdView.setError(sessionErrorText)
                            }

                            binding.priceBreakdownView.isVisible = sessionErrorText == null
                            binding.paymentView.isVisible = sessionErrorText == null
                        } else {
                            binding.parkingSessionView.setTimes(
                                start = session.start,
                                end = session.end,
                                timeFormat = timeFormat,
                                hourlyDateFormat = hourlyDateFormat,
                                errorMessage = sessionErrorText
                            )
                        }
                    }
                    if (!hasSiteId && !isEditing) multiDayAdapter.submitList(sessions)

                    // Referral codes are allowed only with exactly one session. Adding a second
                    // session turns them off.
                    viewModel.updateReferralState(allowReferralCodes = sessions.size == 1)
                }

                if (hasSiteId) {
                    if (anprCheckout) {
                        // The expiry-hour text and the knock-off flag are both based on the end
                        // plus 15 minutes (900,000 ms). For example, with an end of 14:00 and a
                        // current time of 14:10, the flag is true.
                        viewModel.anprState.observe(viewLifecycleOwner) {
                            binding.anprSessionView.setTimes(
                                bookedText = getSiteIdPickerText(it.start, true),
                                exDateText = getSiteIdPickerText(it.end, true),
                                exHourText = getSiteIdPickerText(
                                    it.end.add(900_000),
                                    true
                                ),
                                isKnockOffActive = it.end.time + 900_000
                                        > Date().time
                            )
                        }
                    } else {
                        // Only the selected tab's times are refreshed. The now-duration line shows
                        // the duration label beside the current time plus that many minutes.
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

                            binding.siteIdView.run {
                                setState(getSiteIdViewState(it))
                                setNowDuration(
                                    getSiteIdDurationText(it.duration),
                                    getSiteIdPickerText(Date().add(it.duration * 60_000), false)
                                )
                            }
                        }
                    }
                }
                // Booking price and service fee are shown only when both are present. The payment
                // total is read from getTotalDueToday, not from this breakdown object.
                viewModel.hourlyPriceBreakdown.observe(viewLifecycleOwner) { priceBreakdown ->
                    priceBreakdown?.let {
                        it.bookingPrice?.let { bookingPrice ->
                            it.serviceFee?.let { serviceFee ->
                                binding.priceBreakdownView.setBookPrices(
                                    bookingPrice = bookingPrice,
                                    serviceFee = serviceFee,
                                    discount = it.discount,
                                    voucherLabelText = getVoucherLabelText()
                                )
                            }
                        }
                        viewModel.getTotalDueToday()?.let { priceBreakdown ->
                            binding.paymentView.setTotal(priceBreakdown.toDouble())
                        }
                    }
                }
            } else {
                // The edit state feeds three views: the edited times, the original times of the
                // booking, and the paid versus updated price.
                viewModel.editBookingState.observe(viewLifecycleOwner) {
                    binding.editSession.setTimes(
                        getSiteIdPickerText(it.editStart, false),
                        getSiteIdPickerText(it.editEnd, false)
                    )

                    binding.parkingSessionView.setTimes(
                        start = it.newStart,
                        end = it.newEnd,
                        timeFormat = timeFormat,
                        hourlyDateFormat = hourlyDateFormat
                    )

                    binding.priceBreakdownView.setEditPrices(
                        originalBookingPrice = it.pricePaid,
                        updatedBookingPrice = it.updatedTotal,
                        serviceFee = it.serviceFee
                    )

                    viewModel.getTotalDueToday()?.let { priceBreakdown ->
                        binding.paymentView.setTotal(priceBreakdown.toDouble())
                    }
                }
            }
        } else {
            // Referral codes are allowed only when billingFrequency is 1. The deposit takes the
            // service-fee slot of the breakdown.
            viewModel.longTermBookingDetails.observe(viewLifecycleOwner) {
                it?.let {
                    viewModel.updateReferralState(allowReferralCodes = it.billingFrequency == 1)

                    binding.billingSchedule.setData(
                        renewalDate = it.start,
                        firstBillingDate = it.firstBillingDate,
                        nextBillingDate = it.nextBillingDate,
                        billingFrequency = it.billingFrequency,
                        onRenewalInfoIconClick = ::showFirstBillingDateInfoSheet,
                        onNextMonthlyBillingInfoIconClick = {
                            showBillingFrequencyInfoSheet(
                                it.depositRequired,
                                it.seasonalBooking
                            )
                        }
                    )

                    binding.priceBreakdownView.setBookPrices(
                        bookingPrice = it.recurringRentalPrice,
                        serviceFee = it.deposit,
                        preDiscountTotal = it.preDiscountTotal,
                        discount = it.discount,
                        voucherLabelText = getVoucherLabelText()
                    )
                    viewModel.getTotalDueToday()?.let { priceBreakdown ->
                        binding.paymentView.setTotal(priceBreakdown.toDouble())
                    }
                }
            }
        }
        // The code field shows the selected voucher's code in selected-code state and the typed
        // code otherwise. The "no code" option is removed once any real voucher exists.
        viewModel.referralState.observe(viewLifecycleOwner) {
            binding.priceBreakdownView.updateReferralState(
                allowReferralCodes = it.allowReferralCodes,
                referralViewState = it.state,
                newReferralCode = if (it.state == ReferralState.SHOW_SELECTED_CODE) it.selectedVoucher?.code
                else it.newCode,
                removeNoCodeOption = viewModel.vouchers().any { voucher -> voucher != Voucher.NO_VOUCHER }
            )

            // A failed apply alert puts the server error, when given, before the "code added"
            // text. Otherwise it uses the generic not-applied message.
            if (it.allowReferralCodes && it.state == ReferralState.NEW_CODE_ADDED_NOT_APPLIED) {
                val message = it.errorMessage?.let { error ->
                    "$error. ${getString(R.string.referral_code_added)}"
                } ?: getString(R.string.referral_code_not_applied_error)

                showAlertDialog(message)
            }

            // An invalid code entered by a guest removes any express discount that was already
            // applied.
            if (!viewModel.isUserLoggedIn && it.state == ReferralState.NEW_CODE_INVALID_ERROR) {
                viewModel.revertAppliedDiscounts()
            }

            // Discount rows are shown when referral codes are disallowed. When codes are allowed,
            // logged-in users need a real selected voucher, while guests need an express voucher.
            binding.priceBreakdownView.showDiscountViews(
                show = !it.allowReferralCodes ||
                        if (viewModel.isUserLoggedIn) it.selectedVoucher != null && it.selectedVoucher != Voucher.NO_VOUCHER
                        else it.expressVoucher != null
            )
        }

        viewModel.totalPriceLoading.observe(viewLifecycleOwner) {
            binding.paymentView.setSkeletonLoadingState(it)
            binding.priceBreakdownView.setTotalPriceLoadingState(it)
        }

        viewModel.priceAndServiceFeeLoading.observe(viewLifecycleOwner) {
            binding.priceBreakdownView.setPriceAndServiceFeeLoading(it)
        }

        viewModel.discountQuoteLoading.observe(viewLifecycleOwner) {
            binding.priceBreakdownView.setDiscountLoading(it)
        }

        viewModel.updatedQuoteLoading.observe(viewLifecycleOwner) {
            binding.priceBreakdownView.setUpdatedTotalLoading(it)
        }

        viewModel.readyToPay.observe(viewLifecycleOwner) {
            binding.paymentView.setIsEnabled(it)
        }

        viewModel.paymentMethod.observe(viewLifecycleOwner) {
            binding.paymentView.setPaymentMethod(it)
        }

        // For edits the total is the rounded difference between the updated total and the price
        // paid, for example 12.50 − 10.00 = 2.50, and the pre-discount total equals it. New
        // bookings take both values from the breakdown.
        viewModel.bookingSuccess.observe(viewLifecycleOwner) { bookingSuccessDetails ->
            val total: Double? = if (isEditing) {
                viewModel.editBookingState()?.let { (it.updatedTotal - it.pricePaid).round() }
            } else {
                bookingSuccessDetails.priceBreakdown?.total
            }

            val preDiscountTotal: Double? = if (isEditing) {
                total
            } else {
                bookingSuccessDetails.priceBreakdown?.preDiscountTotal
            }

            // Navigation happens only when at least one booking came back. Price data is passed
            // only when both totals are non-null.
            if (bookingSuccessDetails.bookings.isNotEmpty()) {
                val transactionType = bookingSuccessDetails.paymentMethod.type()

                val bookings = bookingSuccessDetails.bookings.toTypedArray()
                val bookingConfirmationDirections =
                    ConfirmPayFragmentDirections.toBookingConfirmation(
                        bookings,
                        rentType,
                        bookingSuccessDetails.ltBookingDetails,
                        transactionType,
                        if (total != null && preDiscountTotal != null) {
                            BookingConfirmationFragment.HourlyPriceData(
                                total = total,
                                preDiscountTotal = preDiscountTotal
                            )
                        } else null,
                        paymentCardLastFour =
                            (bookingSuccessDetails.paymentMethod as? PaymentMethod.PayByCard)?.card?.last4
                                ?: (bookingSuccessDetails.paymentMethod as? PaymentMethod.PayByCardExpress)?.card?.last4
                                ?: "",
                        paymentCardType =
                            (bookingSuccessDetails.paymentMethod as? PaymentMethod.PayByCard)?.card?.brand
                                ?: (bookingSuccessDetails.paymentMethod as? PaymentMethod.PayByCardExpress)?.card?.brand
                                ?: "",
                        isEditing,
                        viewModel.isUserLoggedIn,
                        space.siteId > 0
                    )

                // The navOptions block is empty, so no animations or pop behaviour are applied.
                findNavController().navigate(
                    bookingConfirmationDirections,
                    navOptions { }
                )

                // For an edit, the first returned booking is published under
                // BOOKING_UPDATED_REQUEST_KEY to the parent fragment manager.
                if (isEditing) {
                    val updatedBooking = bookingSuccessDetails.bookings.first()
                    setFragmentResult(
                        BOOKING_UPDATED_REQUEST_KEY,
                        bundleOf(UPDATED_BOOKING to updatedBooking)
                    )
                }
            }
        }
    }

    /**
     * A now-only space maps to the now-only states, and so does the now tab. A duration of 1470
     * minutes or more picks the "more than 24" variant. Otherwise the space type chooses earlier,
     * later or both. Example: SITE_ID_NOW_LATER on the earlier/later tab gives LATER.
     */
    private fun getSiteIdViewState(it: ConfirmPayViewModel.SiteIdViewState) =
        if (it.type == SpaceDetail.SpaceType.SITE_ID_NOW_ONLY) {
            if (it.duration >= 1470) SiteIdView.State.ONLY_NOW_MORE_THAN_24 else SiteIdView.State.ONLY_NOW
        } else if (it.isNowTabSelected) {
            if (it.duration >= 1470) SiteIdView.State.NOW_MORE_THAN_24 else SiteIdView.State.NOW
        } else {
            when (it.type) {
                SpaceDetail.SpaceType.SITE_ID_NOW_EARLIER -> SiteIdView.State.EARLIER
                SpaceDetail.SpaceType.SITE_ID_NOW_LATER -> SiteIdView.State.LATER
                SpaceDetail.SpaceType.SITE_ID_NOW_EARLIER_LATER -> SiteIdView.State.EARLIER_LATER
                else -> if (it.duration >= 1470) SiteIdView.State.ONLY_NOW_MORE_THAN_24 else SiteIdView.State.ONLY_NOW
            }
        }

    /**
     * Builds "time", then a separator, then the date. Site-id text puts the date on a new line,
     * and ANPR text puts it in parentheses. A null date leaves both parts empty. Only the time
     * substring gets the picker time style.
     */
    private fun getSiteIdPickerText(date: Date?, isPostPayAnpr: Boolean = false): SpannableString {
        val bookedTimeText = date?.let { timeFormat.format(it) }.orEmpty()
        val dateText = date?.let {
            getDateTextWithDaySuffix(requireContext(), it, "d", locale = locale)
        }.orEmpty()

        return "$bookedTimeText${if (!isPostPayAnpr) "\n" else " ("}$dateText${if (isPostPayAnpr) ")" else ""}".spanSubText(
            bookedTimeText,
            TextAppearanceSpan(
                requireContext(),
                R.style.HourlyPickerTimeText
            )
        )
    }

    /**
     * Missing reviews are shown as a 0.0 rating with a count of 0.
     */
    private fun getReviewsText(): SpannableString {
        val rating = space.reviews?.average ?: 0.0
        val ratingCount = space.reviews?.count ?: 0

        return getString(R.string.ratings_text, rating.toFloat(), ratingCount.toString()).getSpannedText(
            "(",
            TextAppearanceSpan(
                requireContext(),
                R.style.BookingSummaryValues
            ),
            false
        )
    }

    /**
     * Only percentage vouchers add a suffix. For example, a value of 15.0 gives " (15%)", while
     * 12.5 is cut to 12 by toInt.
     */
    private fun getVoucherLabelText(): String =
        viewModel.selectedVoucher()?.let {
            if (it.type == VoucherType.PERCENT) " (${it.value.toInt()}%)" else ""
        } ?: ""

    /**
     * Shown on childFragmentManager, so the result arrives at the child listeners registered in
     * setupUi under the given request key. The interval defaults to 30.
     */
    private fun showTimePicker(
        requestKey: String,
        isHourly: Boolean,
        time: Long,
        minTime: Long,
        maxTime: Long,
        title: String,
        timeInterval: Int = 30
    ) {
        DateTimePicker.createInstance(
            requestKey = requestKey,
            hourly = isHourly,
            currentTime = time,
            minTime = minTime,
            maxTime = maxTime,
            title = title,
            timeInterval = timeInterval
        ).show(childFragmentManager, "DateTimePicker")
    }

    /**
     * Chooses one of four descriptions from the deposit and seasonal flags, with both flags true
     * taking priority.
     */
    private fun showBillingFrequencyInfoSheet(depositRequired: Boolean, seasonalBooking: Boolean) {
        val description = when {
            depositRequired && seasonalBooking ->
                R.string.billing_freq_info_sheet_description_deposit_seasonal
            depositRequired ->
                R.string.billing_freq_info_sheet_description_deposit_monthly
            seasonalBooking ->
                R.string.billing_freq_info_sheet_description_no_deposit_seasonal
            else ->
                R.string.billing_freq_info_sheet_description_no_deposit_monthly
        }

        findNavController().navigate(
            ConfirmPayFragmentDirections.toBasicBottomSheet(
                BasicBottomSheetFragment.BasicBottomSheetParams(
                    title = getString(R.string.billing_freq_info_sheet_title),
                    description = getString(description),
                    icon = R.drawable.ic_info,
                    iconTint = R.color.primary2DC98A,
                    highlightTextColor = R.color.neutral003E52,
                )
            )
        )
    }

    private fun showFirstBillingDateInfoSheet() {
        findNavController().navigate(
            ConfirmPayFragmentDirections.toBasicBottomSheet(
                BasicBottomSheetFragment.BasicBottomSheetParams(
                    title = getString(R.string.first_billing_date_info_sheet_title),
                    description = getString(R.string.first_billing_date_info_sheet_description),
                    icon = R.drawable.ic_info,
                    iconTint = R.color.primary2DC98A,
                    highlightTextColor = R.color.neutral003E52,
                )
            )
        )
    }

    private fun showPriceGuaranteeBottomSheet() {
        with(findNavController()) {
            tryNavigate(
                ConfirmPayFragmentDirections.toBasicBottomSheet(
                    BasicBottomSheetFragment.BasicBottomSheetParams(
                        title = getString(R.string.best_price_guarantee_title),
                        description = getString(R.string.best_price_guarantee_description),
                        icon = R.drawable.ic_price_guarantee_icon,
                        iconTint = R.color.primary2DC98A,
                        highlightTextColor = R.color.neutral003E52,
                    )
                )
            )
        }
    }

    /**
     * The login button styles its sub-text as a link. A tap starts loginExpress in lifecycleScope
     * once the fragment is started. Marketing consent changes go straight to the view model.
     */
    private fun setupExpressLogin() {
        binding.run {
            loginButton.run {
                text = getString(R.string.login_create_account_text).spanSubText(
                    subText = getString(R.string.login_create_account_login_sub_text),
                    spans = listOf(
                        TextAppearanceSpan(
                            requireContext(),
                            R.style.LinkStyle
                        ),
                        UnderlineSpan()
                    )
                )
                setOnClickListener {
                    lifecycleScope.launchWhenStarted {
                        viewModel.loginExpress()
                    }
                }
            }

            marketingConsent.setOnCheckedChangeListener { _, boolean ->
                viewModel.updateExpressMarketingConsent(boolean)
            }

            termsAndPolicy.run {
                // LinkMovementMethod is what lets taps on the URLSpans for the terms and privacy
                // sub-texts open their URLs.
                movementMethod = LinkMovementMethod.getInstance()
                text = getString(R.string.terms_and_privacy_text).spanSubText(
                    subText = getString(R.string.terms_and_privacy_tos_sub_text),
                    spans = listOf(
                        TextAppearanceSpan(
                            requireContext(),
                            R.style.LinkStyle_Neutral
                        ),
                        URLSpan(getString(R.string.login_terms_url)),
                        UnderlineSpan()
                    )
                ).spanSubText(
                    subText = getString(R.string.terms_and_privacy_privacy_sub_text),
                    spans = listOf(
                        TextAppearanceSpan(
                            requireContext(),
                            R.style.LinkStyle_Neutral
                        ),
                        URLSpan(getString(R.string.login_privacy_policy_url)),
                        UnderlineSpan()
                    )
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach and before onCreate, which is the first place this
        // fragment reads injected members.
        coreComponent().inject(this)
    }

    @Suppress("MagicNumber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // New hourly bookings without a site id get a 30-minute timer that re-checks session start
        // times. The first tick comes 30 minutes after the default start; for example, a default
        // start of 10:30 with the time now 10:12 gives a 48-minute delay.
        if (rentalDetails.type == RentalType.HOURLY && !hasSiteId && !isEditing) {
            val nextCheckTime = BookingHelper.getDefaultHourlyStartTime() + 1_800_000L
            val delay = nextCheckTime - Date().time

            registerTimer(interval = 1_800_000L, start = delay) {
                viewModel.validateParkingSessionStartTimes(BookingHelper.getDefaultHourlyStartTime())
            }
        }

        // Building both formats here means they exist before onViewCreated renders any times.
        timeFormat = SimpleDateFormat(bookingHelper.timePattern, locale)
        hourlyDateFormat = SimpleDateFormat(hourlyDatePattern, locale)

        // Seeding runs only on a first start. After recreation the ViewModel instance is retained,
        // so the setup calls here are not repeated.
        if (savedInstanceState == null) {
            viewModel.updateSpaceDetail(space)
            viewModel.setBookNow(shouldUseBookNow(rentalDetails.startTime))
            viewModel.setEditing(isEditing)
            viewModel.setAnprCheckout(anprCheckout)

            // isActive is set together with originalBooking when a booking is being edited.
            args.booking?.let {
                originalBooking = it
                isActive = originalBooking.hasStarted
            }

            // The user's plate is checked only for spaces without a site id whose VRN is not
            // enforced.
            viewModel.setup(
                spaceId = space.id,
                rentalType = rentalDetails.type,
                intervalCount = rentalDetails.intervalCount,
                shouldCheckUserVrn = !hasSiteId && !space.enforceVrn
            )
            viewModel.setVehicleState(
                ConfirmPayViewModel.VehicleState(
                    allowTbc = viewModel.isTbcVrnAllowedForBooking(), isAnpr = anprCheckout
                )
            )

            when (rentalDetails.type) {
                // An edit starts from the original booking. A new booking adds one session from
                // the arguments when it has an end, then seeds either the site-id view or the ANPR
                // session state.
                RentalType.HOURLY -> {
                    if (isEditing) {
                        viewModel.initialiseEditState(originalBooking)
                    } else {
                        viewModel.initHourlyPriceBreakdown(
                            hourlyPrice = rentalDetails.price,
                            serviceFee = rentalDetails.serviceFee,
                            currency = space.currency
                        )

                        rentalDetails.endTime?.let { endTime ->
                            viewModel.addParkingSession(rentalDetails.startTime, endTime, rentalDetails.price)
                        }

                        if (!anprCheckout) {
                            val startTime = BookingHelper.getDefaultHourlyStartTime()

                            // The duration is given in minutes, for example 10:00 to 13:00 gives
                            // 180. The now-tab defaults run from the default hourly start to two
                            // hours (7,200,000 ms) after it.
                            viewModel.updateSiteIdViewState(
                                type = space.type(),
                                duration = rentalDetails.endTime?.let {
                                    ((it.time - rentalDetails.startTime.time) / 60_000).toInt()
                                },
                                bookNowTime = rentalDetails.startTime,
                                editBookNowTime = rentalDetails.endTime,
                                nowStart = Date(startTime),
                                nowEnd = Date(startTime + 7_200_000),
                            )
                        } else {
                            viewModel.updateAnprSessionState(
                                start = rentalDetails.startTime,
                                end = rentalDetails.endTime,
                                isKnockOffActive = false
                            )
                        }
                    }
                }
                // Monthly rentals request a long-term quote and set up checkout from the same
                // start time and interval count.
                RentalType.MONTHLY -> {
                    viewModel.getLongTermQuote(rentalDetails.startTime, rentalDetails.intervalCount)

                    viewModel.setupLongTermCheckout(
                        startTime = rentalDetails.startTime,
                        billingInterval = rentalDetails.intervalCount,
                        currency = space.currency
                    )
                }
            }

            // Logged once per fresh start, after the view model has been seeded.
            viewModel.logBookNowEvent(space, rentalDetails)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so that a result from the external payment flow started by
        // startPaypalFlow is picked up when the user comes back.
        viewModel.checkForAndHandlePaypalResult(
            requireActivity(),
            this@ConfirmPayFragment
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clear any earlier time picker results.
        childFragmentManager.clearFragmentResult(START_TIME_REQUEST_KEY)
        childFragmentManager.clearFragmentResult(END_TIME_REQUEST_KEY)

        setupUi(binding)

        observeViewModel(binding)

        if (savedInstanceState == null) {
            // The token is fetched only on a first start, together with the initial site-id view
            // type.
            viewModel.getBraintreeToken(requireContext())

            if (!isEditing) {
                if (rentalDetails.type == RentalType.HOURLY && hasSiteId && !anprCheckout) {
                    binding.siteIdView.setSiteIdType(space.type())
                }
            }
        }
        // When editing an hourly booking, the edit view gets whether the booking has not yet
        // started. For an active booking the end cannot be set earlier than the original end, or
        // the current time if that end is null; otherwise the end must be at least 30 minutes
        // after the edited start.
        if (isEditing && rentalDetails.type == RentalType.HOURLY) {
                    binding.editSession.run {
                        setViewState(!isActive, true)
                        setListener {
                            viewModel.editBookingState()?.let { ebS ->
                                val bookingRange = space.bookingRange(true)
                                showTimePicker(
                                    requestKey = if (it) START_TIME_REQUEST_KEY else END_TIME_REQUEST_KEY,
                                    isHourly = true,
                                    time = if (it) ebS.editStart.time else ebS.editEnd.time,
                                    minTime = when (it) {
                                        true -> bookingRange.min.time
                                        else -> {
                                            if (isActive) {
                                                originalBooking.end?.time ?: Date().time
                                            } else ebS.editStart.time + 1_800_000
                                        }
                                    },
                                    maxTime = when (it) {
                                        true -> bookingRange.max.time - 1_800_000
                                        else -> bookingRange.max.time
                                    },
                                    title = if (it) getString(R.string.arrival_picker_title) else getString(
                                        R.string.departure_picker_title
                                    )
                                )
                            }
                        }
                    }
                }
    }

    /**
     * ANPR checkout is always book-now. A site-id booking is book-now when its start is not after
     * the current time; for example, a start one minute ago gives true. Every other space gives
     * false.
     */
    private fun shouldUseBookNow(start: Date): Boolean =
        anprCheckout || (hasSiteId && !start.after(Date()))

    /**
     * The dialog receives this destination's id so it can return here after a vehicle is chosen.
     */
    private fun showVehicleSelectionDialog() {
        findNavController().tryNavigate(
            ConfirmPayFragmentDirections.toSelectOption(
                vehicleOptions.toTypedArray(),
                SelectOptionDialog.Type.VEHICLE,
                destinationId = R.id.confirmPayFragment
            )
        )
    }

    /**
     * It is public and has no caller in this class. A successful result with data passes the
     * parsed PaymentData on. Success without data, and cancellations, do nothing, and an error
     * shows a toast.
     */
    fun handleGooglePayResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.let { intent ->
                    viewModel.onGooglePaySuccess(
                        this,
                        PaymentData.getFromIntent(intent)
                    )
                }
            }
            AutoResolveHelper.RESULT_ERROR -> {
                requireContext().showToast("An error occurred, please try again later")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A card payment result is sent to the booking update when editing and to the new-booking
        // handler otherwise.
        if (isEditing) {
            viewModel.updateBookingOnStripePaymentResult(requestCode, data)
        } else {
            viewModel.handleStripePaymentResult(requestCode, data)
        }
    }

    /**
     * The two time keys are private because only child pickers use them. The booking-update key
     * and bundle key are public so the receiving screen can read the edited booking.
     */
    companion object {
        private const val START_TIME_REQUEST_KEY = "start_time_request_key"
        private const val END_TIME_REQUEST_KEY = "end_time_request_key"
        const val BOOKING_UPDATED_REQUEST_KEY = "booking_updated_request_key"
        const val UPDATED_BOOKING = "updated_booking"
    }
}
