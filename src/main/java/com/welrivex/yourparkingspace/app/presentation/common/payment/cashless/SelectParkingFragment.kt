/*
 * Hosts a parking-booking selection screen. A Compose view draws the screen from
 * SelectParkingViewModel, and this fragment turns the view model's one-off events into dialogs,
 * pickers, toasts and navigation. Each dialog or picker is shown on childFragmentManager with a
 * request key, and the matching result listener passes the chosen value back into a view-model
 * setter, which closes the loop. Results from destinations reached by navigation, such as a new or
 * updated vehicle, arrive through listeners on the parent fragment manager instead. Injection has
 * to run in onAttach, before the view model is first read in onCreate.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetDialog
import com.welrivex.yourparkingspace.app.presentation.common.dialogs.BasicBottomSheetFragment
import com.welrivex.yourparkingspace.app.presentation.common.payment.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.pickers.DateTimePicker
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialogV2
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.showAlertDialog
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.databinding.SelectParkingFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.SiteIdDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class SelectParkingFragment : Fragment(R.layout.select_parking_fragment) {
    private val binding by ViewBinding(SelectParkingFragmentBinding::bind)

    private val args by navArgs<SelectParkingFragmentArgs>()

    private val viewModel by viewModels<SelectParkingViewModel> { viewModelFactory }

    /**
     * Vehicles from the most recent vehicle selection dialog. It stays empty until that dialog has
     * been shown, so the add-vehicle navigation sends an empty array before then.
     */
    private var existingVehicles: List<Vehicle> = emptyList()

    /**
     * showTimePicker picks one of these request keys for each picker, and the listeners below map
     * it back to the matching setter, so each string must be the same on both sides.
     */
    companion object {
        const val PRE_BOOK_START_TIME_REQUEST_KEY = "pre_book_start_time_request_key"
        const val PRE_BOOK_END_TIME_REQUEST_KEY = "pre_book_end_time_request_key"
        const val ON_EXIT_START_TIME_REQUEST_KEY = "on_exit_start_time_request_key"
        const val ON_EXIT_END_TIME_REQUEST_KEY = "one_exit_end_time_request_key"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var reviewRequester: AppReviewRequester

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fields are injected here, before onCreate, because the viewModels delegate reads
        // viewModelFactory the first time it is accessed, and that happens in onCreate.
        coreComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of the fragment, including after a configuration change when
        // viewModels returns the same retained view model, so setup receives the navigation
        // arguments again each time.
        viewModel.setup(
            args.spaceDetails,
            args.rentalDetails,
            args.entryPoint
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        observeViewModel()
        setupResultListeners()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view lifecycle drops below STARTED and
            // relaunches it when the view returns, so events are not handled while the screen is
            // stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect(::handleViewModelEvent)
            }
        }
    }

    /**
     * Listeners tied to viewLifecycleOwner are registered again for each new view and removed when
     * the view is destroyed. A result set while no started listener exists is kept by the fragment
     * manager and delivered once a listener for that key is active.
     */
    private fun setupResultListeners() {
        // Child-manager listeners receive results from the dialogs and pickers this fragment shows
        // on childFragmentManager, so their bundle keys must match what those dialogs put in.
        childFragmentManager.setFragmentResultListener(
            "select_site_id_duration_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getParcelable<SiteIdDurationOption>("selected_duration")?.let { durationOption ->
                viewModel.updateParkNowDuration(durationOption.mins)
            }
        }

        childFragmentManager.setFragmentResultListener(
            "select_vehicle_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getParcelable<VehicleOption>("selected_vehicle")
                ?.let { option ->
                    viewModel.updateSelectedVehicle(option.vehicle)
                    // Runs only when a vehicle option was actually present in the result. It then
                    // asks the review requester whether to prompt for an app review, passing this
                    // action name.
                    reviewRequester.requestReviewIfApplicable(
                        requireActivity(),
                        "review_action_vrn_changed"
                    )
                }
        }

        childFragmentManager.setFragmentResultListener(
            "select_referral_code_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getParcelable<ReferralOption>("selected_code")?.let { option ->
                viewModel.updateSelectedVoucher(option.voucher)
            }
        }

        childFragmentManager.setFragmentResultListener(
            "add_button_action_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getParcelable<SelectOptionDialog.Type>("add_button_type")
                ?.let { type ->
                    when (type) {
                        // Only the vehicle add button leads anywhere; other types are ignored. The
                        // navigation passes this screen's id as the origin together with the
                        // cached existingVehicles.
                        SelectOptionDialog.Type.VEHICLE -> {
                            findNavController().navigate(
                                SelectParkingFragmentDirections.toAddNewVehicleCashless(
                                    R.id.selectParkingFragment,
                                    existingVehicles.toTypedArray()
                                )
                            )
                        }
                        else -> {}
                    }
                }
        }

        // These two listeners use the fragment-ktx extension on the fragment itself, which
        // registers on the parent fragment manager with the fragment as lifecycle owner. Results
        // set by destinations reached through navigation arrive here, not through the child
        // listeners.
        setFragmentResultListener("refresh_vehicle_list") { _, bundle ->
            if (bundle.getBoolean("should_refresh", false)) {
                // A missing flag reads as false, so only an explicit true triggers fetching the
                // newly added vehicle.
                viewModel.getNewlyAddedVehicle()
            }
        }

        setFragmentResultListener("update_vehicle_request_key") { _, bundle ->
            bundle.getParcelable<Vehicle>("updated_vehicle_info")?.let { vehicle ->
                viewModel.updateVehicle(vehicle)
            }
        }

        childFragmentManager.setFragmentResultListener(
            PRE_BOOK_START_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val preBookStartTime = bundle.getLong("selected_time")
            // Bundle.getLong returns 0 when the key is absent, so a result without selected_time
            // passes 0 on to the setter. The same holds for every time listener below.
            viewModel.setPreBookShortTermStartTime(preBookStartTime)
        }

        childFragmentManager.setFragmentResultListener(
            PRE_BOOK_END_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val preBookEndTime = bundle.getLong("selected_time")
            viewModel.setPreBookShortTermEndTime(preBookEndTime)
        }

        childFragmentManager.setFragmentResultListener(
            ON_EXIT_START_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val onExitStartTime = bundle.getLong("selected_time")
            viewModel.setOnExitStartTime(onExitStartTime)
        }

        childFragmentManager.setFragmentResultListener(
            ON_EXIT_END_TIME_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val onExitEndTime = bundle.getLong("selected_time")
            viewModel.setOnExitEndTime(onExitEndTime)
        }

        childFragmentManager.setFragmentResultListener(
            "monthly_start_date_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val startTime = bundle.getLong("selected_time")
            // Uses the same selected_time result key as the time pickers, but this value sets the
            // long-term start date.
            viewModel.setPreBookLongTermStartDate(startTime)
        }

        childFragmentManager.setFragmentResultListener(
            "select_duration_request_key",
            viewLifecycleOwner,
        ) { _, bundle ->
            bundle.getParcelable<SeasonDurationOption>(
                "selected_duration"
            )?.let { option ->
                viewModel.setPreBookLongTermIntervalCount(option.id)
            }
        }

        childFragmentManager.setFragmentResultListener(
            "park_now_end_date_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val parkNowEndTime = bundle.getLong("selected_time")
            viewModel.setParkNowEndTime(parkNowEndTime)
        }
    }

    private fun setupUI(binding: SelectParkingFragmentBinding) {
        binding.toolbar.apply {
            applyInsets(true)
            setNavigationOnClickListener {
                // The toolbar's back arrow moves up the navigation graph rather than finishing the
                // activity.
                findNavController().navigateUp()
            }
        }

        binding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it does
            // not outlive the fragment's view even while the fragment itself stays on the back
            // stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The screen reads state from, and sends user actions to, the same view model
                // instance whose events are handled below.
                SelectParkingScreen(viewModel, args.spaceDetails)
            }
        }
    }

    private fun handleViewModelEvent(event: SelectParkingViewModel.Event) {
        // Events without a branch here fall into the final else and are ignored, so a new Event
        // subtype has no effect on this screen until it gets a branch of its own.
        when (event) {
            is SelectParkingViewModel.Event.ParkNowDurationDialog -> showParkNowDurationDialog(
                event.currentDuration
            )
            is SelectParkingViewModel.Event.VehicleSelectionDialog -> showVehicleSelectionDialog(
                event.options
            )
            is SelectParkingViewModel.Event.PromoCodeSelectionDialog -> showPromoCodeSelectionDialog(
                event.options
            )
            is SelectParkingViewModel.Event.ErrorToastString -> requireContext().showToast(event.text)
            is SelectParkingViewModel.Event.ErrorToast -> requireContext().showToast(event.stringResId)
            is SelectParkingViewModel.Event.ErrorDialog -> showAlertDialog(getString(event.stringResId))
            is SelectParkingViewModel.Event.ErrorDialogString -> showAlertDialog(event.text)
            is SelectParkingViewModel.Event.ServiceFeeDialog -> showServiceFeeDialog(event.monthly)
            is SelectParkingViewModel.Event.NewVehicleDetails -> showNewVehicleDetails(event)
            SelectParkingViewModel.Event.Login -> showLoginDialog()
            SelectParkingViewModel.Event.PriceGuarantee -> showPriceGuaranteeDialog()
            is SelectParkingViewModel.Event.ShowTimePicker -> showTimePicker(
                event.time,
                event.minTime,
                event.maxTime,
                event.isStart,
                event.isOnExit
            )
            is SelectParkingViewModel.Event.ShowParkNowEndDatePicker -> {
                showParkNowEndDatePicker(event.time)
            }
            is SelectParkingViewModel.Event.ShowMonthlyStartDatePicker -> {
                showMonthlyStartDatePicker(event.time)
            }
            is SelectParkingViewModel.Event.SeasonDurationSelectionDialog -> {
                onShowSeasonDurationSelectionDialog(event.options)
            }
            SelectParkingViewModel.Event.FirstBillingDateDialog -> {
                showFirstBillingDateDialog()
            }
            is SelectParkingViewModel.Event.BillingFrequencyDialog -> {
                showBillingFrequencyDialog(event.depositRequired, event.seasonalBooking)
            }
            is SelectParkingViewModel.Event.ParkingInfo -> showParkingOptionInfo(event.stringResIds)
            is SelectParkingViewModel.Event.ShowConfirmAndPay -> {
                navigateToConfirmAndPay(event)
            }
            is SelectParkingViewModel.Event.ToSelectSpaceExtras -> navigateToSelectSpaceExtras(event)
            else -> {}
        }
    }

    /**
     * Builds the Confirm and Pay arguments from the event, the navigation arguments and view-model
     * state. reservationRequest must already be set, because its second element is force-unwrapped
     * and a null throws NullPointerException. No product variants are passed on this path.
     */
    private fun navigateToConfirmAndPay(event: SelectParkingViewModel.Event.ShowConfirmAndPay) {
        findNavController().navigate(
            SelectParkingFragmentDirections.toConfirmAndPay(
                spaceDetails = args.spaceDetails,
                vehicleSelectionDetails = event.vehicleSelectionDetails,
                shortTermParkingSessions = event.shortTermParkingSessions?.toTypedArray(),
                longTermParkingDetails = event.longTermParkingDetails,
                bookingQuote = event.bookingQuote,
                promoCode = event.promoCode,
                loggedIn = viewModel.loggedIn,
                reservationRequest = viewModel.reservationRequest?.second!!,
                origin = args.popDestination,
                emptyArray<ProductVariant>(),
            )
        )
    }

    /**
     * Takes the same arguments as navigateToConfirmAndPay plus the available products, and leads
     * to extras selection instead. It has the same requirement that reservationRequest is
     * non-null.
     */
    private fun navigateToSelectSpaceExtras(event: SelectParkingViewModel.Event.ToSelectSpaceExtras) {
        val navDirections = SelectParkingFragmentDirections.toSelectSpaceExtras(
            availableProducts = event.availableProducts.toTypedArray(),
            spaceDetails = args.spaceDetails,
            vehicleSelectionDetails = event.vehicleSelectionDetails,
            shortTermParkingSessions = event.shortTermParkingSessions?.toTypedArray(),
            longTermParkingDetails = event.longTermParkingDetails,
            bookingQuote = event.bookingQuote,
            promoCode = event.promoCode,
            loggedIn = viewModel.loggedIn,
            reservationRequest = viewModel.reservationRequest?.second!!,
            origin = args.popDestination
        )
        findNavController().navigate(navDirections)
    }

    private fun onShowSeasonDurationSelectionDialog(options: List<SeasonDurationOption>) {
        // Every selection dialog is shown on childFragmentManager under the same tag, so its
        // result comes back through the child listeners registered in setupResultListeners.
        SelectOptionDialogV2
            .createInstance(
                options,
                SelectOptionDialog.Type.SEASON_DURATION,
            )
            .show(childFragmentManager, "SelectOptionDialog")
    }

    private fun showPromoCodeSelectionDialog(options: List<ReferralOption>) {
        SelectOptionDialogV2
            .createInstance(
                options,
                SelectOptionDialog.Type.REFERRAL_CODE,
            )
            .show(childFragmentManager, "SelectOptionDialog")
    }

    private fun showVehicleSelectionDialog(options: List<VehicleOption>) {
        // The cache is refreshed before the dialog opens, so the add-vehicle button inside the
        // dialog navigates with exactly the vehicles offered here.
        existingVehicles = options.map { it.vehicle }
        SelectOptionDialogV2
            .createInstance(
                options,
                SelectOptionDialog.Type.VEHICLE,
            )
            .show(childFragmentManager, "SelectOptionDialog")
    }

    private fun showParkNowDurationDialog(currentDuration: Int) {
        // The option equal to currentDuration is marked as selected. A duration off the 30-minute
        // grid marks no option.
        SelectOptionDialogV2
            .createInstance(
                getSiteIdDurationOptions(currentDuration),
                SelectOptionDialog.Type.SITE_ID_DURATION,
            )
            .show(childFragmentManager, "SelectOptionDialog")
    }

    private fun showNewVehicleDetails(event: SelectParkingViewModel.Event.NewVehicleDetails) {
        // Opens the add-vehicle screen with this screen as origin. Its outcome returns through the
        // parent-level refresh and update listeners.
        findNavController().navigate(
            SelectParkingFragmentDirections.toAddVehicle(
                data = event.data,
                vrn = event.vrn,
                from = true,
                origin = R.id.selectParkingFragment,
            )
        )
    }

    private fun showTimePicker(
        time: Long,
        minTime: Long,
        maxTime: Long,
        isStart: Boolean,
        isOnExit: Boolean
    ) {
        // The four combinations of isOnExit and isStart each choose one companion key. For
        // example, isOnExit=false and isStart=true picks the pre-book start key, whose listener
        // calls setPreBookShortTermStartTime.
        val requestKey = when {
            isOnExit && isStart -> ON_EXIT_START_TIME_REQUEST_KEY
            isOnExit && !isStart -> ON_EXIT_END_TIME_REQUEST_KEY
            isStart -> PRE_BOOK_START_TIME_REQUEST_KEY
            else -> PRE_BOOK_END_TIME_REQUEST_KEY
        }

        // A time picker bounded by the event's minTime and maxTime. The title is the arrival text
        // for start pickers and the departure text for end pickers.
        DateTimePicker
            .createInstance(
                requestKey = requestKey,
                isTime = true,
                selectedTime = time,
                startTime = minTime,
                endTime = maxTime,
                title = getString(
                    if (isStart) R.string.arrival_picker_title
                    else R.string.departure_picker_title
                )
            )
            .show(childFragmentManager, "DateTimePicker")
    }

    private fun showParkNowEndDatePicker(time: Long) {
        // Earliest selectable end is 30 minutes from now
        val minTime = System.currentTimeMillis() + 1_800_000
        // The positional arguments follow the order of the named call in showTimePicker: request
        // key, isTime, selected time, earliest time, latest time and title. The latest time comes
        // from BookingHelper's park-now limit.
        DateTimePicker.createInstance(
            "park_now_end_date_request_key",
            true,
            time,
            minTime,
            BookingHelper.getMaxParkNowBookableTime(),
            getString(R.string.departure_picker_title)
        ).show(childFragmentManager, "DateTimePicker")
    }

    private fun showMonthlyStartDatePicker(time: Long) {
        // Passing false for isTime makes this a date picker. The earliest selectable value is the
        // current moment, and the latest comes from getMaxBookableTime(false).
        DateTimePicker.createInstance(
            "monthly_start_date_request_key",
            false,
            time,
            System.currentTimeMillis(),
            BookingHelper.getMaxBookableTime(false),
            getString(R.string.monthly_picker_title)
        ).show(childFragmentManager, "DateTimePicker")
    }

    private fun showFirstBillingDateDialog() {
        val dialogTitle = getString(R.string.first_billing_date_info_sheet_title)
        val dialogBody = getString(R.string.first_billing_date_info_sheet_description)
        // All the info bottom sheets share the info icon, tint and title colour; only the title
        // and body text differ between them.
        BasicBottomSheetDialog
            .createInstance(
                BasicBottomSheetFragment.BasicBottomSheetParams(
                    title = dialogTitle,
                    body = dialogBody,
                    imageDrawable = R.drawable.ic_info,
                    tintColor = R.color.primary2DC98A,
                    titleColor = R.color.neutral003E52,
                )
            )
            .show(childFragmentManager, "BasicBottomSheetDialog")
    }

    private fun showBillingFrequencyDialog(depositRequired: Boolean, seasonalBooking: Boolean) {
        val dialogTitle = getString(R.string.billing_freq_info_sheet_title)
        // Two flags select one of four descriptions. For example, depositRequired=true and
        // seasonalBooking=false gives the deposit-monthly text.
        val dialogBody = getString(
            if (depositRequired) {
                if (seasonalBooking) {
                    R.string.billing_freq_info_sheet_description_deposit_seasonal
                } else {
                    R.string.billing_freq_info_sheet_description_deposit_monthly
                }
            } else {
                if (seasonalBooking) {
                    R.string.billing_freq_info_sheet_description_no_deposit_seasonal
                } else {
                    R.string.billing_freq_info_sheet_description_no_deposit_monthly
                }
            }
        )
        BasicBottomSheetDialog
            .createInstance(
                BasicBottomSheetFragment.BasicBottomSheetParams(
                    title = dialogTitle,
                    body = dialogBody,
                    imageDrawable = R.drawable.ic_info,
                    tintColor = R.color.primary2DC98A,
                    titleColor = R.color.neutral003E52,
                )
            )
            .show(childFragmentManager, "BasicBottomSheetDialog")
    }

    private fun showServiceFeeDialog(monthly: Boolean) {
        // Monthly bookings get the deposit title and description; all others get the service fee
        // text.
        val (titleResId, bodyResId) = if (monthly) {
            Pair(R.string.deposit_label, R.string.monthly_deposit_info_sheet_description)
        } else {
            Pair(R.string.service_fee_label, R.string.service_fee_description)
        }
        val dialogTitle = getString(titleResId)
        val dialogBody = getString(bodyResId)
        BasicBottomSheetDialog
            .createInstance(
                BasicBottomSheetFragment.BasicBottomSheetParams(
                    title = dialogTitle,
                    body = dialogBody,
                    imageDrawable = R.drawable.ic_info,
                    tintColor = R.color.primary2DC98A,
                    titleColor = R.color.neutral003E52,
                )
            )
            .show(childFragmentManager, "BasicBottomSheetDialog")
    }

    private fun showPriceGuaranteeDialog() {
        val dialogTitle = getString(R.string.best_price_guarantee_title)
        val dialogBody = getString(R.string.best_price_guarantee_description)
        BasicBottomSheetDialog
            .createInstance(
                BasicBottomSheetFragment.BasicBottomSheetParams(
                    title = dialogTitle,
                    body = dialogBody,
                    imageDrawable = R.drawable.ic_price_guarantee_icon,
                    tintColor = R.color.primary2DC98A,
                    titleColor = R.color.neutral003E52,
                )
            )
            .show(childFragmentManager, "BasicBottomSheetDialog")
    }

    private fun showParkingOptionInfo(stringResIds: List<Int>) {
        // Each resource is resolved and the results are joined with a blank line. An empty list
        // gives an empty body, so no sheet is shown. A single entry uses the singular title.
        val dialogBody = stringResIds.joinToString("\n\n") { getString(it) }
        if (dialogBody.isNotEmpty()) {
            BasicBottomSheetDialog
                .createInstance(
                    BasicBottomSheetFragment.BasicBottomSheetParams(
                        title = getString(
                            if (stringResIds.size == 1) {
                                R.string.cashless_single_tab_info_title
                            } else {
                                R.string.cashless_tab_info_title
                            }
                        ),
                        body = dialogBody,
                        imageDrawable = R.drawable.ic_info,
                        tintColor = R.color.primary2DC98A,
                        titleColor = R.color.neutral003E52,
                    )
                )
                .show(childFragmentManager, "BasicBottomSheetDialog")
        }
    }

    private fun showLoginDialog() {
        // Runs in the fragment's lifecycleScope and stays suspended at completable.await until the
        // auth flow posts its result.
        lifecycleScope.launch {
            // Clears any stored REQUEST_AUTHENTICATE result first, so a result left over from an
            // earlier login cannot fire the listener registered below straight away.
            clearFragmentResult("REQUEST_AUTHENTICATE")
            // Records the destination to return to after login. This is force-unwrapped, so a
            // current destination must exist.
            val currentDestination = findNavController().currentDestination!!.id
            val completable = CompletableDeferred<Boolean>()
            findNavController().navigate(
                com.welrivex.yourparkingspace.auth.R.id.authGraph,
                null,
                null,
                null
            )
            // Return to this screen once the auth flow reports a successful login
            setFragmentResultListener("REQUEST_AUTHENTICATE") { _, bundle ->
                clearFragmentResultListener("REQUEST_AUTHENTICATE")
                // The listener removes itself on first delivery, so each login prompt handles
                // exactly one result.
                val authenticated = bundle.getBoolean("AUTHENTICATED", false)
                if (authenticated) {
                    // popBackStack with inclusive false removes the auth screens and leaves the
                    // recorded destination on top. When AUTHENTICATED is false or missing, nothing
                    // is popped.
                    findNavController().popBackStack(currentDestination, false)
                }
                completable.complete(authenticated)
            }
            completable.await()
        }
    }

    private fun getSiteIdDurationOptions(currentDuration: Int): List<SiteIdDurationOption> {
        val options = mutableListOf<SiteIdDurationOption>()
        // Going from 30 to 1470 in steps of 30 gives 49 options: 30, 60, and so on up to 1440 and
        // 1470.
        for (duration in 30..1470 step 30) {
            options.add(
                SiteIdDurationOption(
                    mins = duration,
                    text = getSiteIdDurationText(duration),
                    isCurrentSelected = currentDuration == duration
                )
            )
        }

        return options.toList()
    }

    private fun getSiteIdDurationText(mins: Int): String {
        // For example, 90 becomes 1.5, which uses "%.1f" and gives "1.5" with the plural text. 60
        // becomes 1.0, which uses "%.0f" and gives "1" with the singular text. String.format uses
        // the default locale, so the decimal separator may be a comma.
        val hoursToPrint: Float = mins / 60f
        val format = if (hoursToPrint % 1f == 0f) "%.0f" else "%.1f"

        // Only the last option, 1470, is shown with the maximum-duration text instead of a number
        // of hours.
        return if (mins < 1470) {
            String.format(format, hoursToPrint) + " " +
                getString(
                    if (hoursToPrint == 1f) {
                        R.string.site_id_duration_hour_text
                    } else {
                        R.string.site_id_duration_hours_text
                    }
                )
        } else {
            getString(R.string.site_id_max_duration_text)
        }
    }
}
