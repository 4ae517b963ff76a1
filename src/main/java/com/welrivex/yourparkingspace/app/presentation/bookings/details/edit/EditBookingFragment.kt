package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.models.BasicBottomSheetParams
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import kotlinx.coroutines.launch
import unnamed.AnalyticsManager
import unnamed.Backgrounds
import unnamed.BaseFragment
import unnamed.BookingHelper
import unnamed.Colors
import unnamed.DateTimePickerDialog
import unnamed.Dimens
import unnamed.Dimensions
import unnamed.Drawables
import unnamed.EditBookingFragmentArgs
import unnamed.EditBookingFragmentBinding
import unnamed.FragmentResults
import unnamed.ImageLoadRequest
import unnamed.ImageLoaderProvider
import unnamed.Injector
import unnamed.Layouts
import unnamed.NavArgumentsLazy
import unnamed.NavIds
import unnamed.NavigationExtensions
import unnamed.NavigationOptions
import unnamed.NetworkErrors
import unnamed.PaymentMethodSection
import unnamed.PriceRounding
import unnamed.ReviewRequester
import unnamed.RoundedCornersTransform
import unnamed.Strings
import unnamed.TextStyles
import unnamed.ToolbarExtensions
import unnamed.VehicleNavigation
import unnamed.ViewBindingDelegate
import unnamed.formatDate
import unnamed.navigateSafely
import unnamed.showMessageDialog
import unnamed.showSpannedDialog
import unnamed.showToast
import unnamed.spanFrom
import unnamed.spanOccurrence
import unnamed.toItemList
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class EditBookingFragment :
    BaseFragment(Layouts.editBookingFragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var bookingHelper: BookingHelper

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private lateinit var timeFormat: SimpleDateFormat

    private lateinit var dateFormat: SimpleDateFormat

    @Inject
    lateinit var reviewRequester: ReviewRequester

    private val binding by ViewBindingDelegate(EditBookingFragmentBinding::bind)

    private val args: EditBookingFragmentArgs by NavArgumentsLazy(EditBookingFragmentArgs::class) {
        requireArguments()
    }

    private val editViewModel: EditBookingViewModel by viewModels {
        viewModelFactory
    }

    private val currencyLocale by lazy {
        args.spaceDetails.currency.locale
    }

    private val dateFormatPattern = "dd/MM/yy"

    private val spaceDetails by lazy {
        args.spaceDetails
    }

    /**
     * A site id of zero marks a space outside any site. Any other value gives the site layout: a
     * larger title, the site image and the review count.
     */
    private val siteBooking by lazy {
        spaceDetails.siteId != 0L
    }

    private val booking by lazy {
        args.booking
    }

    init {
        // Reading editViewModel needs viewModelFactory, which is injected only in onAttach. This
        // collection must therefore not start running before then.
        lifecycleScope.launchWhenStarted {
            editViewModel.events.collect { event ->
                handleEvent(event)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate reads bookingHelper and before the first read of editViewModel,
        // whose factory is injected here.
        Injector.component(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Time and date are formatted in the locale of the space's currency, not the device's.
        timeFormat = SimpleDateFormat(
            bookingHelper.timeFormatPattern(),
            currencyLocale
        )

        dateFormat = SimpleDateFormat(
            dateFormatPattern,
            currencyLocale
        )

        // After a configuration change the view model is retained with the edits made so far.
        // Initialising again would reset it to the navigation arguments.
        if (savedInstanceState == null) {
            editViewModel.initialise(
                spaceDetails,
                args.relatedBookings.toItemList(),
                booking,
                args.source
            )
        }
    }

    override fun onResume() {
        super.onResume()
        editViewModel.onResume(requireActivity(), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        editViewModel.onActivityResult(requestCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Drops any listener left on the picker keys before registerResultListeners sets them up
        // for this view.
        FragmentResults.clearFragmentResultListener(this, START_TIME_REQUEST_KEY)
        FragmentResults.clearFragmentResultListener(this, END_TIME_REQUEST_KEY)

        setupUi(binding)
        observeViewModel(binding)

        // Runs on every view creation, because the time-picker listeners are bound to
        // viewLifecycleOwner and end with the previous view.
        registerResultListeners()

        // Loading runs only on first creation, and the retained view model keeps the loaded data
        // after that.
        if (savedInstanceState == null) {
            with(editViewModel) {
                load(requireContext())

                with(binding) {
                    // Start and end can each be locked independently, following the booking's own
                    // rules.
                    val startEnabled = booking.isEditingStartAllowed()
                    val endEnabled = booking.isEditingEndAllowed()
                    editSession.setEditable(startEnabled, endEnabled)
                    editSession.setListener { startSelected ->
                        val state = bookingState ?: return@setListener

                        // The end range depends on the start currently chosen, so a new start
                        // changes which end times are offered next time.
                        val dateRange = spaceDetails.bookingDateRange(true)

                        val timeStartRange = booking.getEditHourlyStartRange(dateRange)
                        val timeEndRange = booking.getEditHourlyEndRange(dateRange, state.startDate)

                        val requestKey =
                            if (startSelected) START_TIME_REQUEST_KEY else END_TIME_REQUEST_KEY
                        // The picker opens at the current time of the tapped end, in epoch
                        // milliseconds.
                        val time =
                            (if (startSelected) state.startDate else state.endDate).time

                        val minTime =
                            if (startSelected) timeStartRange.min else timeEndRange.min
                        val maxTime =
                            if (startSelected) timeStartRange.max else timeEndRange.max

                        val title = getString(
                            if (startSelected) Strings.startTimeTitle else Strings.endTimeTitle
                        )

                        showDateTimePicker(
                            requestKey = requestKey,
                            isHourly = true,
                            time = time,
                            minTime = minTime,
                            maxTime = maxTime,
                            title = title,
                            step = 30
                        )
                    }
                }

                // A booking saved with a TBC plate opens with the box ticked. The box is then
                // disabled, so from here on it changes only from code: it is unticked when a plate
                // is typed or a vehicle is picked.
                if (selectedVehicle == Vehicle.TBC_VRN) {
                    binding.vrnTbcCheckbox.isChecked = true
                }
                binding.vrnTbcCheckbox.isEnabled = false
            }
        }
    }

    private fun showDateTimePicker(
        requestKey: String,
        isHourly: Boolean,
        time: Long,
        minTime: Long,
        maxTime: Long,
        title: String,
        step: Int = 30
    ) {
        DateTimePickerDialog.newInstance(
            requestKey,
            isHourly,
            time,
            minTime,
            maxTime,
            title,
            step
        ).show(
            childFragmentManager,
            "DateTimePicker"
        )
    }

    private fun handleEvent(event: EditBookingViewModel.Event) {
        when (event) {
            is EditBookingViewModel.Event.RequiresPayment -> {
                val action = EditBookingFragmentDirections.actionToPayment(
                    event.booking,
                    event.paymentMethod,
                    event.amount,
                    NavIds.editBookingFragment
                )
                NavigationExtensions.findNavigator(this).navigate(action)
            }

            is EditBookingViewModel.Event.BookingUpdated -> {
                // Launched in the activity's scope because the navigation that follows pops this
                // fragment, and the fragment's own scope would then be cancelled.
                requireActivity().lifecycleScope.launch {
                    analyticsManager.trackBookingEdited()
                }

                editViewModel.bookingState?.let { bookingState ->
                    val price = PriceRounding.roundPrice(bookingState.newPrice - bookingState.originalPrice)

                    val action = EditBookingFragmentDirections.actionToBookingConfirmation(
                        /* bookings = */
                        event.bookings.toTypedArray(),
                        /* rentalType = */
                        RentalType.HOURLY,
                        /* endDate = */
                        null,
                        /* paymentFlow = */
                        event.paymentMethod.type(),
                        /* hourlyPriceData = */
                        HourlyPriceData(price, price),
                        /* additionalWeeksData = */
                        null,
                        /* paymentLast4Digits = */
                        event.paymentMethod.let { paymentMethod ->
                            when (paymentMethod) {
                                is PaymentMethod.PayByCard ->
                                    paymentMethod.card?.last4

                                is PaymentMethod.PayByCardExpress ->
                                    paymentMethod.card?.cardParams?.last4

                                else -> null
                            }.orEmpty()
                        },
                        /* cardBrand = */
                        event.paymentMethod.let { paymentMethod ->
                            when (paymentMethod) {
                                is PaymentMethod.PayByCard ->
                                    paymentMethod.card?.brand

                                is PaymentMethod.PayByCardExpress ->
                                    paymentMethod.card?.cardParams?.brand?.displayName

                                else -> null
                            }.orEmpty()
                        },
                        /* paymentDue = */
                        true,
                        /* isCarPark = */
                        spaceDetails.siteId > 0L
                    )

                    // Clears the stack back to the destination given in the arguments, so this
                    // edit screen is not left beneath the confirmation.
                    NavigationExtensions.findNavigator(this).navigate(
                        action,
                        NavigationOptions.build {
                            popUpTo(args.popUpToDestination)
                        }
                    )

                    // Carries only the first of the updated bookings to whoever listens on this
                    // key.
                    FragmentResults.setFragmentResult(
                        this,
                        UPDATED_BOOKING_REQUEST_KEY,
                        bundleOf(UPDATED_BOOKING to event.bookings.first())
                    )
                }
            }
        }
    }

    /**
     * Only RESULT_OK with non-null data reaches the view model. RESULT_PAYMENT_ERROR shows a
     * toast, and any other code, including a cancel, is ignored.
     */
    fun handlePaymentResult(
        resultCode: Int,
        data: Intent?
    ) {
        when (resultCode) {
            Activity.RESULT_OK ->
                data?.let { intent ->
                    val paymentData = PaymentData.getFromIntent(intent)
                    editViewModel.onGooglePayResult(
                        this,
                        paymentData
                    )
                }

            RESULT_PAYMENT_ERROR -> {
                requireContext().showToast(getString(Strings.genericError))
            }
        }
    }

    private fun observeViewModel(binding: EditBookingFragmentBinding) {
        with(editViewModel) {
            viewState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    EditBookingViewModel.ViewState.Loading -> {
                        showLoading(true)
                    }

                    EditBookingViewModel.ViewState.ProcessComplete -> {
                        showLoading(false)
                    }

                    is EditBookingViewModel.ViewState.ProcessError -> {
                        showLoading(false)

                        // Errors that carry their own message show it verbatim. Known error
                        // objects map to their own strings, and anything else gets the generic
                        // text.
                        val errorMessage = when (val error = state.error) {
                            is ErrorWithMessage ->
                                error.message

                            else ->
                                getString(
                                    when (error) {
                                        EditBookingViewModel.NotLoggedIn ->
                                            Strings.notLoggedInError
                                        EditBookingViewModel.RequestFailed ->
                                            Strings.requestFailedError
                                        NetworkErrors.NoConnection ->
                                            Strings.noConnectionError
                                        EditBookingViewModel.SpaceUnavailable ->
                                            Strings.spaceUnavailableError
                                        else ->
                                            Strings.genericError
                                    }
                                )
                        }

                        showMessageDialog(errorMessage)
                    }
                }
            }

            isSiteBooking.observe(viewLifecycleOwner) { binding.setIsSiteBooking(it) }
            editState.observe(viewLifecycleOwner) { binding.setEditState(it) }
            clearVrnEvent.observe(viewLifecycleOwner) {
                binding.enterVrnView.clearInput()
            }

            // Bound to the view's STARTED state, so collection stops while the view is stopped and
            // binding is touched only while the view exists.
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    isVehicleChangeLocked.collect { locked ->
                        binding.changeVehicleButton.isEnabled = !locked
                    }
                }
            }
        }
    }

    private fun showPayWarningDialog(
        titleText: Int,
        warningText: String,
        payAction: () -> Unit
    ) {
        showMessageDialog(
            message = warningText,
            titleRes = titleText,
            positiveRes = Strings.payNow,
            onPositiveClick = {
                payAction()
            }
        )
    }

    private fun showCancelRideDialog(
        extraWarningText: Spanned,
        payAction: () -> Unit,
        cancelRideAction: () -> Unit
    ) {
        // The cast holds because TextUtils.concat returns a Spanned result whenever any piece is
        // Spanned, and the first piece here is a SpannableString.
        val cancelWarning = TextUtils.concat(
            SpannableString(getString(Strings.cancelRideWarning)),
            extraWarningText
        ) as Spanned

        showSpannedDialog(
            message = cancelWarning,
            titleRes = Strings.cancelRideTitle,
            positiveRes = Strings.cancelRide,
            neutralRes = Strings.payAnyway,
            onPositiveClick = {
                cancelRideAction()
            },
            onNeutralClick = {
                payAction()
            }
        )
    }

    private fun setupUi(binding: EditBookingFragmentBinding) {
        with(binding) {
            setIsSiteBooking(siteBooking)

            toolbar.apply {
                setTitle(
                    getString(Strings.editBookingTitle)
                )
                ToolbarExtensions.style(this, true)
                setNavigationOnClickListener {
                    NavigationExtensions.findNavigator(this@EditBookingFragment).popBackStack()
                }
            }

            // The top of the visible frame sits below the status bar. Adding the toolbar offset
            // places the header or site image clear of both.
            val windowRect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(windowRect)
            val topScreenOffset = windowRect.top

            if (siteBooking.not()) {
                with(headerView) {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.goneTopMargin = topScreenOffset +
                            this@EditBookingFragment.resources.getDimensionPixelSize(Dimens.toolbarOffset)
                    }

                    setBackgroundResource(Backgrounds.headerBackground)
                }
            } else if (siteBooking && spaceDetails.imageUrl == null) {
                with(siteIdImage) {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = topScreenOffset +
                            this@EditBookingFragment.resources.getDimensionPixelSize(Dimens.toolbarOffset)
                        // In ConstraintLayout a height of 0 means match constraints. The image
                        // therefore takes whatever height its constraints give it; it does not
                        // collapse to nothing.
                        height = 0
                    }
                }
            }

            summaryView.setExpanded(false)
            summaryView.setListener { }

            enterVrnView.setOnVrnChangedListener {
                vrnTbcCheckbox.isChecked = false
            }

            enterVrnView.observeLookup(editViewModel.vrnLookupState, editViewModel::onVrnLookupResult)

            enterVrnView.setCompact(true)

            priceBreakdownView.setup(RentalType.HOURLY, showServiceFee = true, locale = currencyLocale)
            priceBreakdownView.setPriceAndServiceFeeLoading(false)
            priceBreakdownView.setServiceFeeInfoClickLister {
                NavigationExtensions.findNavigator(this@EditBookingFragment).navigateSafely(
                    EditBookingFragmentDirections.actionToBasicBottomSheet(
                        BasicBottomSheetParams(
                            /* title = */
                            getString(Strings.serviceFeeInfoTitle),
                            /* body = */
                            getString(Strings.serviceFeeInfoBody),
                            Drawables.serviceFeeIcon,
                            Colors.iconTint,
                            Colors.iconBackground
                        )
                    )
                )
            }

            siteIdText.text = spaceDetails.siteId.toString()

            reviewCount.apply {
                val reviews = spaceDetails.reviews
                visibility =
                    if (siteBooking && reviews != null && siteBooking && reviews.count != 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The text is built even when the view is hidden. Missing reviews default to an
                // average of 0.0 and a count of 0.
                text = buildReviewsText()
            }

            val siteIdImageUrl = spaceDetails.imageUrl
            ImageLoaderProvider.imageLoader(siteIdImage.context).enqueue(
                ImageLoadRequest.Builder(siteIdImage.context)
                    .data(siteIdImageUrl)
                    .target(siteIdImage)
                    .build()
            )

            spaceTitle.apply {
                text = spaceDetails.title
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    if (siteBooking) 20f else 16f
                )
            }

            spaceImage.apply {
                visibility = if (siteBooking.not()) View.VISIBLE else View.GONE
            }

            val spaceImageUrl = spaceDetails.imageUrl
            val spaceImageLoader = ImageLoaderProvider.imageLoader(spaceImage.context)
            val spaceImageRequest = ImageLoadRequest.Builder(spaceImage.context)
                .data(spaceImageUrl)
                .target(spaceImage)
            // A corner radius of 4 dp, converted to pixels.
            spaceImageRequest.transformations(RoundedCornersTransform(Dimensions.dpToPx(4)))
            // The same drawable is shown while loading and on failure.
            spaceImageRequest.error(Drawables.spacePlaceholder)
            spaceImageRequest.placeholder(Drawables.spacePlaceholder)
            spaceImageLoader.enqueue(spaceImageRequest.build())

            // With no saved vehicles, the user is sent to add one instead of seeing an empty list.
            vehicleView.setClickAction {
                if (editViewModel.hasVehicles()) {
                    openVehicleSelection()
                } else {
                    VehicleNavigation.openAddVehicle(this@EditBookingFragment)
                }
            }

            changeVehicleButton.setOnClickListener {
                openVehicleSelection()
            }

            // Ticking clears any typed plate and selects TBC. Unticking goes back to
            // previousVehicle rather than leaving no vehicle selected.
            vrnTbcCheckbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    enterVrnView.clearInput()
                }

                editViewModel.selectVehicle(
                    if (isChecked) {
                        Vehicle.TBC_VRN
                    } else {
                        editViewModel.previousVehicle
                    }
                )
            }

            paymentComposeView.run {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    PaymentMethodSection(
                        paymentState = editViewModel.paymentState,
                        isLoading = false,
                        showClose = true,
                        onRefresh = {
                            editViewModel.refreshPaymentMethods()
                        },
                        onPaymentMethodSelected = { paymentMethod ->
                            onPaymentMethodSelected(paymentMethod)
                        },
                        onAddPaymentMethod = {
                            openPaymentOptions()
                        }
                    )
                }
            }
        }
    }

    private fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        // A vehicle is required only when the original booking had one. Bookings without a vehicle
        // can proceed with none selected.
        if (editViewModel.selectedVehicle == null && booking.vehicle != null) {
            showMessageDialog(getString(Strings.vehicleRequiredError))
            return
        }
        when (paymentMethod) {
            PaymentMethod.GooglePay -> {
                editViewModel.payWithGooglePay(requireActivity())
            }

            PaymentMethod.NoPayment -> {
                editViewModel.confirmWithoutPayment()
            }

            is PaymentMethod.PayByCard -> {
                editViewModel.payWithCard(this)
            }

            PaymentMethod.PayPal -> {
                editViewModel.payWithPayPal(requireActivity()) { }
            }

            else -> { /* no-op */
            }
        }
    }

    private fun openVehicleSelection() {
        // While the view model reports the change as locked, the picker does not open. The button
        // is also disabled by observeViewModel.
        val fiveMinsFromStart = editViewModel.isVehicleChangeLocked.value

        if (fiveMinsFromStart) {
            return
        }

        val options = buildVehicleOptions().toTypedArray<SelectionOption>()
        val action = EditBookingFragmentDirections.actionToSelectOption(
            options,
            SelectOptionDialog.Type.VEHICLE,
            requestDestinationId = NavIds.editBookingFragment
        )
        NavigationExtensions.findNavigator(this).navigateSafely(action)
    }

    /**
     * At most one option is marked: the one whose id matches the selected vehicle. With no
     * selection, none is marked.
     */
    private fun buildVehicleOptions(): List<VehicleOption> {
        val selectOptions = mutableListOf<VehicleOption>()

        for (vehicle in editViewModel.vehicles) {
            val selected = editViewModel.selectedVehicle
            selectOptions.add(
                VehicleOption(
                    vehicle.id,
                    selected != null && vehicle.id == selected.id,
                    vehicle
                )
            )
        }

        return selectOptions
    }

    private fun openPaymentOptions() {
        val navAction = EditBookingFragmentDirections.actionToPaymentOptions()
        NavigationExtensions.findNavigator(this).navigate(navAction)
    }

    private fun registerResultListeners() {
        FragmentResults.setFragmentResultListener(
            this,
            SELECT_VEHICLE_REQUEST_KEY
        ) { _, bundle ->
            (bundle.getParcelable<Parcelable>(SELECTED_VEHICLE) as? VehicleOption)?.let { realVehicle ->
                binding.vrnTbcCheckbox.isChecked = false

                // Selected after the TBC box is unticked, because unticking fires the checkbox
                // listener, which selects previousVehicle. Reversing the two calls would leave
                // previousVehicle selected instead of the vehicle just picked.
                with(editViewModel) {
                    selectVehicle(realVehicle.vehicle)

                    reviewRequester.requestReview(
                        requireActivity(),
                        "review_action_vrn_changed"
                    )
                }
            }
        }

        FragmentResults.setFragmentResultListener(
            this,
            UPDATE_VEHICLE_REQUEST_KEY
        ) { _, bundle ->
            bundle.getParcelable<Vehicle>(UPDATED_VEHICLE_INFO)?.let { vehicle ->
                editViewModel.updateVehicle(vehicle)
            }
        }

        FragmentResults.setFragmentResultListener(
            this,
            REFRESH_VEHICLE_LIST_KEY
        ) { _, bundle ->
            if (bundle.getBoolean(SHOULD_REFRESH, false)) {
                editViewModel.refreshVehicles()
            }
        }

        FragmentResults.setFragmentResultListener(
            this,
            ADD_PAYMENT_REQUEST_KEY
        ) { _, bundle ->
            val paymentMethod = bundle.getParcelable<Card>(PAYMENT_CARD)

            paymentMethod?.let { newCard ->
                editViewModel.addCard(newCard)
            }
        }

        childFragmentManager.setFragmentResultListener(
            START_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val startTime = bundle.getLong(SELECTED_TIME)
            // With no booking state, the current end falls back to now.
            val currentEnd = editViewModel.bookingState?.endDate ?: Date()

            val startCalendar = Calendar.getInstance().apply {
                timeInMillis = startTime
            }
            val endCalendar = Calendar.getInstance().apply {
                timeInMillis =
                    BookingHelper.calculateEndTime(
                        startTime,
                        currentEnd.time
                    )
            }

            with(editViewModel) {
                updateTimes(
                    startCalendar.time,
                    endCalendar.time
                )
            }
        }

        childFragmentManager.setFragmentResultListener(
            END_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val endTime = bundle.getLong(SELECTED_TIME)

            // An end pick is ignored when there is no booking state or start date. Otherwise the
            // start is kept as it is and only the end takes the picked time.
            editViewModel.bookingState?.let { bookingState ->
                val startCalendar = bookingState.startDate?.let { bookingStart ->
                    Calendar.getInstance().apply {
                        timeInMillis = bookingStart.time
                    }
                }
                startCalendar?.let { _ ->

                    val endCalendar = Calendar.getInstance().apply {
                        timeInMillis = endTime
                    }

                    with(editViewModel) {
                        updateTimes(
                            startCalendar.time,
                            endCalendar.time
                        )
                    }
                }
            }
        }
    }

    private fun buildReviewsText(): SpannableString {
        val openingBracket = "("
        val reviewTextTemplate = getString(
            Strings.reviewsSummary,
            spaceDetails.reviews?.average ?: 0.0,
            spaceDetails.reviews?.count ?: 0
        )
        return reviewTextTemplate.spanFrom(
            openingBracket,
            TextAppearanceSpan(
                requireContext(),
                TextStyles.reviewCountText
            ),
            false
        )
    }

    /**
     * For example, a time of "10:30" on the 5th gives "10:30\n5", or "10:30 (5)" when
     * isPostPayAnpr is set. Only the time part gets the time style. A null date leaves just the
     * separator.
     */
    private fun buildDateText(
        date: Date?,
        isPostPayAnpr: Boolean = false
    ): SpannableString {
        val time = date?.let { timeFormat.format(it) }.orEmpty()

        val dateNumber = date?.let {
            formatDate(
                requireContext(),
                it,
                "d",
                locale = currencyLocale
            )
        }.orEmpty()

        val layout =
            time + (if (isPostPayAnpr.not()) "\n" else " (") + dateNumber + (if (isPostPayAnpr) ")" else "")

        return layout.spanOccurrence(
            time,
            TextAppearanceSpan(
                requireContext(),
                TextStyles.timeText
            )
        )
    }

    companion object {
        /**
         * These keys must match the ones used by the screens and dialogs that send the results.
         */
        private const val START_TIME_REQUEST_KEY = "start_time_request_key"
        private const val END_TIME_REQUEST_KEY = "end_time_request_key"
        private const val SELECT_VEHICLE_REQUEST_KEY = "select_vehicle_request_key"
        private const val SELECTED_VEHICLE = "selected_vehicle"
        private const val UPDATE_VEHICLE_REQUEST_KEY = "update_vehicle_request_key"
        private const val UPDATED_VEHICLE_INFO = "updated_vehicle_info"
        private const val REFRESH_VEHICLE_LIST_KEY = "refresh_vehicle_list"
        private const val SHOULD_REFRESH = "should_refresh"
        private const val ADD_PAYMENT_REQUEST_KEY = "add_payment"
        private const val PAYMENT_CARD = "payment_card"
        private const val SELECTED_TIME = "selected_time"
        private const val UPDATED_BOOKING_REQUEST_KEY = "booking_updated_request_key"
        private const val UPDATED_BOOKING = "updated_booking"

        // Result code reported when the payment sheet fails
        private const val RESULT_PAYMENT_ERROR = 1
    }
}
