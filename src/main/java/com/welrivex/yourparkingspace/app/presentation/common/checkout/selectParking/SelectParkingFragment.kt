/*
 * Runs the checkout step where a parker picks a vehicle, duration, times, voucher and plan, with
 * the screen drawn by SelectParkingScreen and the booking state kept in SelectParkingViewModel.
 * The view model emits one-shot events, collected while the view is started, and
 * handleViewModelEvent turns each into a dialog, picker or navigation. Pickers and dialogs report
 * back through fragment results under the request keys in the companion object, and the matching
 * listeners hand the chosen value to a view model setter. Injection in onAttach must come before
 * onCreate, because the view model is built from the injected factory and set up there from the
 * navigation arguments.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showArrangementFeeDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showFirstBillingDateDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showMonthlyPlanInfoDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showParkingOptionInfo
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showPriceGuaranteeDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.showServiceFeeDialog
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.SelectParkingViewModel.ViewModelEvent as Event
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialogV2
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.SelectParkingFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.MonthlyPlanOption
import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.SelectionOption
import com.welrivex.yourparkingspace.domain.common.SiteIdDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.CustomInterval
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import unnamed.DateTimePickerBottomSheet
import unnamed.Layouts
import unnamed.Plurals
import unnamed.Strings
import unnamed.showBookingInfo
import unnamed.showDefaultInfo
import unnamed.showDepositInfo
import unnamed.showTextDialog

/**
 * Pickers shown on childFragmentManager answer through listeners on that manager, while screens
 * reached through the nav controller answer through listeners on this fragment's own manager.
 */
class SelectParkingFragment : Fragment(Layouts.selectParkingFragment) {

    /**
     * Created lazily on first access, so viewModelFactory must already be injected by then;
     * onAttach does this before onCreate touches the view model.
     */
    private val viewModel: SelectParkingViewModel by viewModels { viewModelFactory }
    /**
     * Navigation arguments for this destination; spaceDetails and popDestination are read from it
     * again later, when navigating onward.
     */
    private val sharedViewModel: SelectParkingFragmentArgs by navArgs()

    private val binding by ViewBinding(SelectParkingFragmentBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var reviewRequester: AppReviewRequester

    /**
     * The vehicles offered in the last vehicle dialog, kept so that the add-vehicle screen can
     * receive the current list; it stays empty if that dialog has not been shown.
     */
    private var vehicles: List<Vehicle> = emptyList()

    /**
     * Shared by the system back button and the toolbar arrow, so that both leave through the same
     * tracking call before the back stack is popped.
     */
    private fun exitCheckout() {
        viewModel.trackSelectParkingScreen()
        findNavController().popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before super-class code or onCreate reads viewModel, since the lazy view model
        // needs viewModelFactory.
        coreComponent().inject(this)

        // The callback is bound to the fragment's own lifecycle, so it is removed when the
        // fragment is destroyed and back presses then fall through to other handlers.
        activity?.onBackPressedDispatcher?.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitCheckout()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the navigation arguments to the view model once per fragment creation, before the
        // view and its event collection exist.
        viewModel.setup(sharedViewModel.spaceDetails, sharedViewModel.rentalDetails, sharedViewModel.entryPoint)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The UI is set up before observing, so that any event collected already has a view and
        // child fragment manager to show dialogs on.
        setupUI(binding)
        observeViewModel()
        registerResultListeners()
    }

    /**
     * Listeners on childFragmentManager are tied to viewLifecycleOwner and are registered again
     * each time the view is recreated; registering under the same key replaces the earlier
     * listener.
     */
    private fun registerResultListeners() {
        childFragmentManager.setFragmentResultListener(
            SELECT_SITE_ID_DURATION_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onSiteIdDurationResult(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener(
            SELECT_VEHICLE_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onVehicleResult(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener(
            SELECT_REFERRAL_CODE_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onReferralCodeResult(requestKey, bundle)
        }
        childFragmentManager.setFragmentResultListener(
            ADD_BUTTON_ACTION_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onAddButtonResult(requestKey, bundle)
        }

        // Uses this fragment's own manager, because the add-vehicle flow is reached through
        // navigation rather than as a child dialog; a missing flag reads as false and triggers no
        // refresh.
        setFragmentResultListener(REFRESH_VEHICLE_LIST) { _, bundle ->
            val shouldRefresh = bundle.getBoolean(REFRESH_VEHICLE_BUNDLE_KEY, false)
            if (shouldRefresh) {
                viewModel.getNewlyAddedVehicle()
            }
        }

        // A bundle without a Vehicle under the update key is ignored.
        setFragmentResultListener(UPDATE_VEHICLE_REQUEST_KEY) { _, bundle ->
            bundle.getParcelable<Vehicle>(UPDATE_VEHICLE_BUNDLE_KEY)?.let { vehicle ->
                viewModel.updateVehicle(vehicle)
            }
        }

        childFragmentManager.setFragmentResultListener(
            PRE_BOOK_START_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onPreBookStartTimeResult(requestKey, bundle)
        }

        childFragmentManager.setFragmentResultListener(
            PRE_BOOK_END_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onPreBookEndTimeResult(requestKey, bundle)
        }

        childFragmentManager.setFragmentResultListener(
            ON_EXIT_START_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onExitStartTimeResult(requestKey, bundle)
        }

        childFragmentManager.setFragmentResultListener(
            ON_EXIT_END_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onExitEndTimeResult(requestKey, bundle)
        }

        childFragmentManager.setFragmentResultListener(
            MONTHLY_START_DATE_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onMonthlyStartDateResult(requestKey, bundle)
        }

        childFragmentManager.setFragmentResultListener(
            SELECT_DURATION_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onDurationResult(requestKey, bundle)
        }

        childFragmentManager.setFragmentResultListener(
            PARK_NOW_END_DATE_REQUEST_KEY,
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onParkNowEndDateResult(requestKey, bundle)
        }

        // The monthly plan picker is opened through navigation, so its answer arrives here and not
        // on childFragmentManager.
        setFragmentResultListener(SELECT_MONTHLY_PLAN_REQUEST_KEY) { _, bundle ->
            bundle.getParcelable<MonthlyPlanOption>(SELECTED_MONTHLY_PLAN)?.let {
                viewModel.updateMonthlyPlan(it.id)
            }
        }
    }

    private fun onAddButtonResult(requestKey: String, bundle: Bundle) {
        // Only the vehicle type leads anywhere; the add button of other dialog types is ignored
        // here.
        bundle.getParcelable<SelectOptionDialog.Type>(ADD_BUTTON_TYPE)?.let { type ->
            when (type) {
                SelectOptionDialog.Type.VEHICLE -> {
                    // The add-vehicle screen gets the cached vehicle list and this destination's
                    // id to pop back to when it finishes.
                    findNavController().navigate(
                        SelectParkingFragmentDirections.toAddNewVehicleCashless(
                            popToDestinationId = R.id.selectParkingFragment,
                            vehicles.toTypedArray()
                        )
                    )
                }

                else -> Unit
            }
        }
    }

    private fun onPreBookStartTimeResult(requestKey: String, bundle: Bundle) {
        // A missing SELECTED_TIME makes getLong return 0, which is passed on unchanged; the same
        // holds for the other time handlers below.
        viewModel.setPreBookShortTermStartTime(bundle.getLong(SELECTED_TIME))
    }

    private fun onPreBookEndTimeResult(requestKey: String, bundle: Bundle) {
        viewModel.setPreBookShortTermEndTime(bundle.getLong(SELECTED_TIME))
    }

    private fun onExitStartTimeResult(requestKey: String, bundle: Bundle) {
        // The chosen on-exit start time is sent to a fee recalculation rather than to a plain
        // setter.
        viewModel.recalculateOnExitFee(bundle.getLong(SELECTED_TIME))
    }

    private fun onExitEndTimeResult(requestKey: String, bundle: Bundle) {
        viewModel.setOnExitEndTime(bundle.getLong(SELECTED_TIME))
    }

    private fun onMonthlyStartDateResult(requestKey: String, bundle: Bundle) {
        viewModel.setPreBookLongTermStartTime(bundle.getLong(SELECTED_TIME))
    }

    private fun onDurationResult(requestKey: String, bundle: Bundle) {
        // The season duration option's id is used as the interval count.
        bundle.getParcelable<SeasonDurationOption>(SELECTED_DURATION)?.let {
            viewModel.setPreBookLongTermIntervalCount(it.id)
        }
    }

    private fun onParkNowEndDateResult(requestKey: String, bundle: Bundle) {
        viewModel.setParkNowEndTime(bundle.getLong(SELECTED_TIME))
    }

    private fun observeViewModel() {
        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts a fresh
        // collection when it is started again, so dialogs are never shown on a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    handleViewModelEvent(event)
                }
            }
        }
    }

    private fun onSiteIdDurationResult(requestKey: String, bundle: Bundle) {
        // The park-now duration is passed on in minutes, taken from the option's mins value.
        bundle.getParcelable<SiteIdDurationOption>(SELECTED_DURATION)?.let {
            viewModel.updateParkNowDuration(it.mins)
        }
    }

    private fun onVehicleResult(requestKey: String, bundle: Bundle) {
        bundle.getParcelable<VehicleOption>(SELECTED_VEHICLE)?.let {
            viewModel.updateSelectedVehicle(it.vehicle)
            // Asks the review requester, with this action name, whether to prompt for an app
            // review after each vehicle change.
            reviewRequester.requestReviewIfApplicable(
                requireActivity(),
                "review_action_vrn_changed"
            )
        }
    }

    private fun onReferralCodeResult(requestKey: String, bundle: Bundle) {
        bundle.getParcelable<ReferralOption>(SELECTED_CODE)?.let {
            viewModel.updateSelectedVoucher(it.voucher)
        }
    }

    private fun setupUI(binding: SelectParkingFragmentBinding) {
        binding.toolbar.applyInsets(true)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        // Disposes the composition with the fragment's view lifecycle, so it follows view
        // recreation instead of window detach.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            SelectParkingScreen(viewModel, sharedViewModel.spaceDetails)
        }
    }


    private fun onNavigationClick(view: View) {
        exitCheckout()
    }

    private fun showVehicleDialog(options: List<VehicleOption>) {
        // Cached for onAddButtonResult, which forwards this list to the add-vehicle screen.
        this.vehicles = options.map { it.vehicle }

        SelectOptionDialogV2.createInstance(
            options,
            SelectOptionDialog.Type.VEHICLE
        ).show(childFragmentManager, "SelectOptionDialog")
    }

    private fun showReferralDialog(options: List<ReferralOption>) {
        SelectOptionDialogV2.createInstance(
            options,
            SelectOptionDialog.Type.REFERRAL_CODE
        ).show(childFragmentManager, "SelectOptionDialog")
    }

    private fun showDurationDialog(currentDuration: Int, customIntervals: List<CustomInterval>) {
        // An empty list is mapped to null so the elvis below falls back to the built-in range of
        // durations.
        val siteIdOptions = if (customIntervals.isEmpty()) null else customIntervals
        // For custom intervals of 60 and 120 minutes with currentDuration 120, two options are
        // built and only the 120-minute one is marked selected.
        val options =
            siteIdOptions?.map {
                SiteIdDurationOption(
                    it.duration,
                    it.label,
                    currentDuration == it.duration
                )
            } ?: buildDurationOptions(currentDuration)

        SelectOptionDialogV2.createInstance(
            options,
            SelectOptionDialog.Type.SITE_ID_DURATION
        ).show(childFragmentManager, "SelectOptionDialog")
    }

    /**
     * Produces one option per step from the minimum to the maximum picker duration; if the range
     * is not a whole number of steps, the last value stays below the maximum.
     */
    private fun buildDurationOptions(currentDuration: Int) =
        (BookingHelper.MIN_SITE_ID_DURATION_MINS..BookingHelper.MAX_SITE_ID_PICKER_DURATION_MINS step BookingHelper.DEFAULT_SITE_ID_DURATION_STEP_MINS).map {
            SiteIdDurationOption(
                it,
                formatDuration(it),
                currentDuration == it
            )
        }

    private fun formatDuration(minutes: Int): String {
        val hours = minutes / 60f
        // A whole number of hours leaves no remainder: 120 minutes gives 2.0, so the format is
        // "%.0f" and shows "2", while 90 minutes gives 1.5 and "%.1f" shows "1.5".
        val roundedHours = hours % 1 == 0f
        val formatSpecifier = if (roundedHours) "%.0f" else "%.1f"

        // Only durations below the picker maximum get an hours label; the maximum itself, and
        // anything above it, shows the longest-duration text.
        return if (minutes < BookingHelper.MAX_SITE_ID_PICKER_DURATION_MINS) {
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            val formattedHours = String.format(formatSpecifier, hours)
            // The plural form is chosen from the whole-hour count, so 90 minutes uses the form for
            // 1.
            val plural = resources.getQuantityString(Plurals.hours, hours.toInt())
            "$formattedHours $plural"

        } else {
            getString(Strings.longestDurationLabel)
        }
    }

    private fun showTimePicker(
        time: Long,
        minTime: Long,
        maxTime: Long,
        isStartTime: Boolean,
        isOnExit: Boolean
    ) {
        // The start and on-exit flags pick one of four request keys; for example isOnExit true
        // with isStartTime false gives the on-exit end key, which is routed to setOnExitEndTime.
        val resultRequestKey = when {
            (isOnExit && isStartTime) -> ON_EXIT_START_TIME_REQUEST_KEY
            (isOnExit && !isStartTime) -> ON_EXIT_END_TIME_REQUEST_KEY
            isStartTime -> PRE_BOOK_START_TIME_REQUEST_KEY
            else -> PRE_BOOK_END_TIME_REQUEST_KEY
        }

        val title = if (isStartTime) Strings.startTimeTitle else Strings.endTimeTitle

        DateTimePickerBottomSheet.create(
            resultKey = resultRequestKey,
            isHourly = true,
            time = time,
            minTime = minTime,
            maxTime = maxTime,
            title = getString(title)
        ).show(childFragmentManager, "DateTimePicker")
    }

    private fun showMonthlyStartPicker(time: Long) {
        // A monthly start can be picked from now up to the limit from getMaxBookableTime(false),
        // with a date-only picker since isHourly is false.
        val minTime = System.currentTimeMillis()
        val maxTime = BookingHelper.getMaxBookableTime(false)

        DateTimePickerBottomSheet.create(
            resultKey = MONTHLY_START_DATE_REQUEST_KEY,
            isHourly = false,
            time = time,
            minTime = minTime,
            maxTime = maxTime,
            title = getString(Strings.monthlyStartDateTitle)
        ).show(childFragmentManager, "DateTimePicker")
    }


    private fun showParkNowEndPicker(time: Long) {
        // The end must be at least 30 minutes ahead: 30 * 60 * 1000 is 1,800,000 milliseconds
        // added to the current time.
        val minTime = System.currentTimeMillis() + 30 * 60 * 1000
        val maxTime = BookingHelper.getMaxParkNowBookableTime()

        DateTimePickerBottomSheet.create(
            resultKey = PARK_NOW_END_DATE_REQUEST_KEY,
            isHourly = true,
            time = time,
            minTime = minTime,
            maxTime = maxTime,
            title = getString(Strings.endTimeTitle)
        ).show(childFragmentManager, "DateTimePicker")
    }

    private fun showSeasonDurationDialog(options: List<SeasonDurationOption>) {
        SelectOptionDialogV2.createInstance(
            options,
            SelectOptionDialog.Type.SEASON_DURATION
        ).show(childFragmentManager, "SelectOptionDialog")
    }

    /**
     * Builds the plan options with resolved text and marks the one whose id equals selectedTypeId,
     * then opens the option screen through navigation, so the answer comes back under
     * SELECT_MONTHLY_PLAN_REQUEST_KEY.
     */
    private fun showMonthlyPlanDialog(event: Event.ShowMonthlyPlanOptionsDialog) {
        val options: Array<SelectionOption> = event.monthlyPlanOptions.map {
            MonthlyPlanOption(
                it.id,
                resources.getString(it.textRes),
                it.id == event.selectedTypeId
            )
        }.toTypedArray<SelectionOption>()

        findNavController().navigate(
            SelectParkingFragmentDirections.toOptionSelection(
                options = options,
                type = SelectOptionDialog.Type.MONTHLY_PLAN
            )
        )
    }

    /**
     * Each event maps to one screen action; the duration picker event reuses the park-now dialog
     * with an empty interval list, so it always shows the default range.
     */
    private fun handleViewModelEvent(event: Event) {
        when (event) {
            is Event.ShowVehicleOptions -> showVehicleDialog(event.options)
            is Event.ShowParkNowDurationDialog -> showDurationDialog(
                currentDuration = event.currentDuration,
                customIntervals = event.customIntervals
            )

            is Event.ShowReferralDialog -> showReferralDialog(event.options)
            is Event.ShowTimePickerEvent -> showTimePicker(
                event.time,
                event.minTime,
                event.maxTime,
                event.isStart,
                event.isOnExit
            )

            is Event.ShowProductsDialog -> navigateToReview(event)
            is Event.ShowMonthlyPlanOptionsDialog -> showMonthlyPlanDialog(event)
            is Event.ShowSeasonDurationDialog -> showSeasonDurationDialog(event.options)

            is Event.ShowTitleDialog -> showTextDialog(message = event.title.orEmpty())
            is Event.ShowDurationPicker -> showDurationDialog(event.selectedDuration, emptyList())
            is Event.ShowStartTimePicker -> showMonthlyStartPicker(
                event.time,
            )

            is Event.ShowEndTimePicker -> showParkNowEndPicker(
                event.time,
            )
            is Event.ShowStringDialog -> showTextDialog(
                message = getString(event.stringResId),
            )

            is Event.ShowMessageDialog -> showTextDialog(
                message = event.message.orEmpty(),
            )

            is Event.ShowMonthlyToggle -> showServiceFeeDialog(event.monthly)

            is Event.ShowVehicleDialog -> navigateToLongTermDetails(event)
            // The info dialog event starts the authentication flow.
            Event.ShowInfoDialog -> showLoginDialog()
            Event.ShowHelpDialog -> showBookingInfo()
            Event.ShowPriceGuaranteeDialog -> showPriceGuaranteeDialog()
            Event.ShowFirstBillingDateDialog -> showFirstBillingDateDialog()
            Event.ShowArrangementFeeDialog -> showArrangementFeeDialog()
            is Event.ShowParkingInfo -> showParkingOptionInfo(event.stringResIds)
            is Event.ShowDepositDialog -> showDepositInfo(event.depositRequired, event.seasonalBooking)
            is Event.ShowBookingSummary -> navigateToQuoteReview(event)
            is Event.ShowMonthlyPlanInfoDialog -> showMonthlyPlanInfoDialog(event.planType)
            is Event.DismissDialog -> showDefaultInfo()
        }
    }

    /**
     * Opens the add-vehicle screen with the event's data and VRN, always flagged as the first
     * vehicle and set to return to this destination.
     */
    private fun navigateToLongTermDetails(event: Event.ShowVehicleDialog) {
        findNavController().navigate(
            SelectParkingFragmentDirections.toAddVehicle(
                vehicleData = event.data,
                vrn = event.vrn,
                isFirstVehicle = true,
                popToDestination = R.id.selectParkingFragment
            )
        )
    }

    /**
     * Requires buildReservationRequest to return a pair with a non-null second value, since the !!
     * throws otherwise; the remaining arguments come from the event and the navigation arguments.
     */
    private fun navigateToReview(event: Event.ShowProductsDialog) {
        findNavController().navigate(
            SelectParkingFragmentDirections
                .toAddExtras(
                    availableProducts = event.availableProducts.toTypedArray(),
                    spaceDetails = sharedViewModel.spaceDetails,
                    vehicleSelectionDetails = event.vehicleSelectionDetails,
                    shortTermParkingSessions = event.shortTermParkingSessions?.toTypedArray(),
                    longTermParkingDetails = event.longTermParkingDetails,
                    bookingQuote = event.bookingQuote,
                    promoCode = event.promoCode,
                    isLoggedIn = viewModel.isUserMissing(),
                    reservationRequest = viewModel.buildReservationRequest()?.second!!,
                    popToDestination = sharedViewModel.popDestination
                )
        )
    }

    /**
     * Goes straight to payment with the same booking data as navigateToReview, but with no product
     * variants selected.
     */
    private fun navigateToQuoteReview(event: Event.ShowBookingSummary) {
        findNavController().navigate(
            SelectParkingFragmentDirections
                .toConfirmAndPay(
                    vehicleSelectionDetails = event.vehicleSelectionDetails,
                    spaceDetails = sharedViewModel.spaceDetails,
                    shortTermParkingSessions = event.shortTermParkingSessions?.toTypedArray(),
                    longTermParkingDetails = event.longTermParkingDetails,
                    bookingQuote = event.bookingQuote,
                    promoCode = event.promoCode,
                    isLoggedIn = viewModel.isUserMissing(),
                    reservationRequest = viewModel.buildReservationRequest()?.second!!,
                    popToDestination = sharedViewModel.popDestination,
                    selectedProductVariants = arrayOf()
                )
        )
    }

    private fun showLoginDialog() {
        lifecycleScope.launch {
            // A stored result under this key would otherwise be delivered as soon as the listener
            // below registers, ending the flow before the user signs in.
            clearFragmentResult(REQUEST_AUTHENTICATE)
            // Destination to return to once authentication succeeds
            val currentDestinationId = findNavController().currentDestination!!.id
            // Suspends this coroutine until the listener reports an outcome; since it runs in the
            // fragment's lifecycleScope, it is cancelled if the fragment is destroyed first.
            val result = CompletableDeferred<Boolean>()
            // The destination id has to be read before this call, because afterwards the current
            // destination is inside the auth graph.
            findNavController().navigate(R.id.authGraph)
            // The listener removes itself on first delivery, so each login attempt is handled
            // once.
            setFragmentResultListener(REQUEST_AUTHENTICATE) { _, bundle ->
                clearFragmentResultListener(REQUEST_AUTHENTICATE)
                val authenticated = bundle.getBoolean(AUTHENTICATED, false)
                if (authenticated) {
                    // Popping to the saved destination without removing it clears the
                    // authentication screens off the back stack; on failure the stack is left as
                    // it is.
                    findNavController().popBackStack(currentDestinationId, false)
                }
                result.complete(authenticated)
            }
            result.await()
        }
    }

    companion object {
        /**
         * Each request key must match the key a dialog or picker returns its result under; the
         * bundle keys below name the values read from those results.
         */
        private const val SELECT_SITE_ID_DURATION_REQUEST_KEY = "select_site_id_duration_request_key"
        private const val SELECT_VEHICLE_REQUEST_KEY = "select_vehicle_request_key"
        private const val SELECT_REFERRAL_CODE_REQUEST_KEY = "select_referral_code_request_key"
        private const val ADD_BUTTON_ACTION_REQUEST_KEY = "add_button_action_request_key"
        private const val REFRESH_VEHICLE_LIST = "refresh_vehicle_list"
        private const val REFRESH_VEHICLE_BUNDLE_KEY = "should_refresh"
        private const val UPDATE_VEHICLE_REQUEST_KEY = "update_vehicle_request_key"
        private const val UPDATE_VEHICLE_BUNDLE_KEY = "updated_vehicle_info"
        private const val PRE_BOOK_START_TIME_REQUEST_KEY = "pre_book_start_time_request_key"
        private const val PRE_BOOK_END_TIME_REQUEST_KEY = "pre_book_end_time_request_key"
        private const val ON_EXIT_START_TIME_REQUEST_KEY = "on_exit_start_time_request_key"
        private const val ON_EXIT_END_TIME_REQUEST_KEY = "one_exit_end_time_request_key"
        private const val MONTHLY_START_DATE_REQUEST_KEY = "monthly_start_date_request_key"
        private const val SELECT_DURATION_REQUEST_KEY = "select_duration_request_key"
        private const val PARK_NOW_END_DATE_REQUEST_KEY = "park_now_end_date_request_key"
        private const val SELECT_MONTHLY_PLAN_REQUEST_KEY = "select_monthly_plan_request_key"
        private const val SELECTED_MONTHLY_PLAN = "selected_monthly_plan"
        private const val ADD_BUTTON_TYPE = "add_button_type"
        private const val SELECTED_TIME = "selected_time"
        private const val SELECTED_DURATION = "selected_duration"
        private const val SELECTED_VEHICLE = "selected_vehicle"
        private const val SELECTED_CODE = "selected_code"
        private const val REQUEST_AUTHENTICATE = "REQUEST_AUTHENTICATE"
        private const val AUTHENTICATED = "AUTHENTICATED"
    }
}
