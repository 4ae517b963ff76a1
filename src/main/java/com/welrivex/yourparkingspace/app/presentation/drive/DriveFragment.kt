/*
 * Hosts the Drive screen, built with Compose inside a view-based layout, and turns one-off view
 * model events into error dialogs, toasts, navigation and a default-vehicle dialog. Dependencies
 * are injected in onAttach, so the view model, built lazily from the injected factory, is first
 * read once the fragment is attached. Results from other screens arrive through fragment result
 * listeners registered once the view exists, and are passed to the view model as vehicle updates,
 * list refreshes or scroll requests. Login is a suspended round trip: navigate to the
 * authentication graph, wait for its result, then tell the view model. Two nested sealed classes
 * pair reminder kinds and expiry states with drawable, string and color resources.
 */
package com.welrivex.yourparkingspace.app.presentation.drive

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.DriveFragmentBinding
import com.welrivex.yourparkingspace.app.presentation.drive.DriveViewModel.UiEvent as DriveEvent
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import com.welrivex.yourparkingspace.app.HomeGraphDirections
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.defaultVehicleChangedDialog.DefaultVehicleChangedDialog
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.AppReviewRequester
import unnamed.BottomNavVisible
import unnamed.NavActionIds
import unnamed.Strings
import unnamed.showTextDialog

@BottomNavVisible
class DriveFragment : BaseFragment(R.layout.drive_fragment) {

    /**
     * Collection is launched at construction but the block runs only while the fragment is at
     * least STARTED. By then onAttach has injected the factory, so reading viewModel here is
     * valid.
     */
    init {
        lifecycleScope.launchWhenStarted {
            viewModel.eventsFlow.collect { event ->
                processEvent(event)
            }
        }
    }

    private val bindingDelegate: ViewBinding<DriveFragmentBinding> =
        ViewBinding(DriveFragmentBinding::bind)
    private val binding: DriveFragmentBinding by bindingDelegate

    /**
     * Reading this before onAttach fails, because the lazy delegate needs the lateinit factory.
     */
    private val viewModel: DriveViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var reviewRequester: AppReviewRequester

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Called from onViewCreated, because the child-manager listener below is bound to
     * viewLifecycleOwner, which exists only once the view does.
     */
    private fun setupFragmentResultListeners() {
        setFragmentResultListener("refresh_vehicle_list") { _, bundle ->
            val shouldRefresh = bundle.getBoolean("should_refresh", false)

            // -1 marks that the sender named no vehicle.
            val vehicleId = bundle.getInt("selected_vehicle_id", -1)

            // The updated vehicle is applied first, so the refresh or scroll below sees it.
            bundle.getParcelable<Vehicle>("updated_vehicle_info")?.let { vehicle ->
                viewModel.updateVehicle(vehicle)
            }

            if (shouldRefresh) {
                // A result with no id, for example after adding a vehicle, scrolls to the end of
                // the list; an id of 42 gives ScrollToVehicle(42).
                val scrollBehaviour = if (vehicleId == -1) {
                    DriveViewModel.ScrollBehaviour.ScrollToLast
                } else {
                    DriveViewModel.ScrollBehaviour.ScrollToVehicle(vehicleId)
                }

                viewModel.fetchUserVehicles(
                    scrollBehaviour = scrollBehaviour,
                    clearVrn = true,
                )

                reviewRequester.requestReviewIfApplicable(
                    activity = requireActivity(),
                    actionKey = "review_action_vehicle_added",
                )
            } else {
                // Without a refresh the view model only scrolls, and the id may still be -1.
                viewModel.scrollToVehicle(
                    vehicleId = vehicleId,
                    clearVrn = true,
                )
            }
        }

        setFragmentResultListener("add_vehicle_request_key") { _, _ ->
            // no-op
        }

        // This key is registered on childFragmentManager, not the parent, because
        // DefaultVehicleChangedDialog is shown on childFragmentManager in processEvent. Tying it
        // to viewLifecycleOwner drops the listener when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "default_vehicle_changed_booking_navigation_request_key",
            viewLifecycleOwner,
        ) { _, _ ->
            val navOptions = NavOptions.Builder()
                .setPopUpTo(NavActionIds.bookingsPopUpDestination, false)
                .build()

            // Same bookings route as the next listener, but with navigateToAmendBooking false.
            val direction = HomeGraphDirections.actionGlobalBookings(
                navigateToAmendBooking = false,
            )

            findNavController().navigate(direction, navOptions)
        }

        setFragmentResultListener("add_new_vehicle_alert_request_key") { _, _ ->
            val navOptions = NavOptions.Builder()
                .setPopUpTo(NavActionIds.bookingsPopUpDestination, false)
                .build()

            // Here navigateToAmendBooking is true; the popUpTo options are identical.
            val direction = HomeGraphDirections.actionGlobalBookings(
                navigateToAmendBooking = true,
            )

            findNavController().navigate(direction, navOptions)
        }
    }

    /**
     * Triggered from the Compose screen's login button. It suspends in lifecycleScope until the
     * authentication graph reports back.
     */
    private fun displayLogInDialog() {
        lifecycleScope.launch {
            // A result left over from an earlier login would otherwise be delivered at once and
            // complete the deferred without a new login.
            clearFragmentResult("REQUEST_AUTHENTICATE")

            // This id is captured before navigating, so a successful login can pop the back stack
            // back to this screen.
            val callingDestination = findNavController().currentDestination!!.id
            val deferred = CompletableDeferred<Boolean>()

            findNavController().navigate(R.id.authentication_graph)

            // The listener is registered after navigating, and the result is delivered once this
            // fragment is started again. It removes itself, so each login attempt completes the
            // deferred at most once.
            setFragmentResultListener("REQUEST_AUTHENTICATE") { _, bundle ->
                clearFragmentResultListener("REQUEST_AUTHENTICATE")

                val isAuthenticated = bundle.getBoolean(
                    "AUTHENTICATED",
                    false,
                )

                // A failed or cancelled login leaves the back stack as it is and does not notify
                // the view model.
                if (isAuthenticated) {
                    findNavController().popBackStack(callingDestination, false)
                }

                // This completion resumes the await below.
                deferred.complete(isAuthenticated)
            }

            // Suspends until the login screen reports its result
            if (deferred.await()) {
                // Only a true result reaches the view model; false ends the coroutine silently.
                viewModel.isUserAuthenticated(true)
            }
        }
    }

    private fun processEvent(event: DriveEvent) {
        // For ShowError the text comes from the error itself when it carries a message, from a
        // dedicated string for a failed vehicle refresh, and from a generic error string
        // otherwise.
        when (event) {
            is DriveEvent.ShowError -> showTextDialog(
                message = when (event.errorType) {
                    is ErrorWithMessage -> event.errorType.message
                    is RefreshVehicleData.Failed -> getString(R.string.refresh_vehicle_data_failed)
                    else -> getString(Strings.generic_error)
                },
            )

            is DriveEvent.VehicleFound -> {
                val action = DriveDirections.toExistingVehicleDetails(
                    vehicleData = event.vehicle,
                )

                findNavController().navigate(action)
            }

            is DriveEvent.VehicleDataLoaded -> {
                // popToDestination is passed so the alert screen can return to a fixed
                // destination.
                val action = DriveDirections.toNewVehicleAlert(
                    vehicleData = event.data,
                    vrn = event.vrn,
                    isFirstVehicle = event.isFirstVehicle,
                    popToDestination = NavActionIds.vehicleAlertDestination,
                )

                findNavController().navigate(action)
            }

            DriveEvent.Refreshed -> {
                requireActivity().showToast(R.string.vehicles_refreshed)
            }

            DriveEvent.DefaultUpdated -> {
                // Shown on childFragmentManager so its result reaches the child listener in
                // setupFragmentResultListeners.
                DefaultVehicleChangedDialog()
                    .show(childFragmentManager, "DefaultVehicleChangedDialog")
            }
        }
    }

    private fun setupUI(binding: DriveFragmentBinding) {
        binding.driveToolbar.applyInsets(true)

        binding.composeView.apply {
            // The composition is disposed with the view tree's lifecycle, so it does not outlive
            // the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )

            setContent {
                Drive(
                    viewModel = viewModel,
                    onLogInClicked = ::displayLogInDialog,
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs here, before onCreate, which already uses analyticsManager.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsManager.logScreenView("Drive Fragment", "drive_screen")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupUI(
            binding = binding,
        )

        // Listeners are registered after the UI is set up, on every view creation.
        setupFragmentResultListeners()
    }

    /**
     * Each reminder kind carries an icon, a label and a message shown when there is no data.
     */
    sealed class VehicleReminderType(val iconResId: Int, @StringRes val labelResId: Int, @StringRes val noDataResId: Int) {
        object Tax : VehicleReminderType(
            R.drawable.ic_empty_no_vehicles,
            R.string.empty_no_vehicles_label,
            R.string.empty_no_vehicles_message,
        )
        object MOT : VehicleReminderType(
            R.drawable.ic_empty_no_results,
            R.string.empty_no_results_label,
            R.string.empty_no_results_message,
        )
    }

    /**
     * Each expiry state maps to a text and a background color resource; OneMonth and ThreeMonths
     * share the text but differ in color.
     */
    sealed class VehicleReminderExpiry(@StringRes val textResId: Int, @ColorRes val backgroundColorResId: Int) {
        object Expired : VehicleReminderExpiry(R.string.button_style_primary, R.color.button_style_primary)
        object OneMonth : VehicleReminderExpiry(R.string.button_style_secondary, R.color.button_style_secondary)
        object ThreeMonths : VehicleReminderExpiry(R.string.button_style_secondary, R.color.button_style_tertiary)
    }
}
