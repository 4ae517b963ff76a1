/*
 * Shows one vehicle's details in a toolbar and a Compose view, with the view model seeded from the
 * navigation argument. Events from the view model become an error toast, a "refresh_vehicle_list"
 * result for the parent screen, or a dialog about the default vehicle changing. When that dialog
 * sends its result, the fragment opens bookings. The factory is injected in onAttach, and that
 * must happen before the view model is first read.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myVehicles.details

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.welrivex.yourparkingspace.app.HomeGraphDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.VehicleDetailsFragmentBinding
import com.welrivex.yourparkingspace.app.di.getAppComponent
import com.welrivex.yourparkingspace.app.presentation.account.myVehicles.details.VehicleDetailsViewModel.Event
import com.welrivex.yourparkingspace.app.presentation.common.defaultVehicleChangedDialog.DefaultVehicleChangedDialog
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject

class VehicleDetailsFragment: BaseFragment(R.layout.vehicle_details_fragment) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding: VehicleDetailsFragmentBinding by ViewBinding(VehicleDetailsFragmentBinding::bind)

    private val args: VehicleDetailsFragmentArgs by navArgs()

    private val viewModel by viewModels<VehicleDetailsViewModel> { viewModelFactory }

    init {
        // This is registered in init, but the block only starts once the fragment reaches STARTED,
        // after onAttach has injected the factory that the lazy view model needs. Collection
        // pauses while the fragment is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.events.collect { processEvent(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // viewModelFactory is lateinit and only read the first time viewModel is touched, so
        // nothing may use the view model before this line.
        getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup runs on a fresh start, or on a restore where make is still empty, as when the view
        // model was rebuilt without data. After a plain configuration change, make is filled and
        // the existing state is kept.
        if (savedInstanceState == null || viewModel.vehicleData.value.make.isEmpty()) viewModel.setupViewModel(args.vehicle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI(binding)
        setupResultListeners()
    }

    private fun processEvent(event: Event) {
        when (event) {
            Event.Error -> showErrorToast()
            is Event.VehicleDetailsPatched -> notifyUpdateRequired()
            Event.DefaultVehicleChanged ->
                DefaultVehicleChangedDialog().show(childFragmentManager, "DefaultVehicleChangedDialog")
        }
    }

    /**
     * The listener is on childFragmentManager because the dialog is shown there, and it is tied to
     * viewLifecycleOwner so it goes away with the view. It pops back to parkFragment, keeping that
     * screen, saves no state, and pushes bookings on top.
     */
    private fun setupResultListeners() =
        childFragmentManager.setFragmentResultListener(
            "default_vehicle_changed_booking_navigation_request_key",
            viewLifecycleOwner
        ) { _, _ ->
            findNavController().navigate(
                HomeGraphDirections.actionGlobalBookings(showUpcoming = false),
                NavOptions.Builder()
                    .setLaunchSingleTop(false)
                    .setRestoreState(false)
                    .setPopUpTo(
                        R.id.parkFragment,
                        inclusive = false,
                        saveState = false
                    )
                    .build()
            )
        }

    private fun notifyUpdateRequired() {
        // This is reached both from VehicleDetailsPatched events and from the Compose onUpdate
        // callback.
        setFragmentResult("refresh_vehicle_list", bundleOf("should_refresh" to true))
    }

    private fun setupUI(binding: VehicleDetailsFragmentBinding) = with(binding) {
        vehicleDetailsToolbar.apply {
            applyInsets(top = true)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }

        composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The Compose content shares this fragment's view model and reports back through
                // these callbacks.
                VehicleDetails(
                    vehicle = args.vehicle,
                    vehicleDetailsViewModel = viewModel,
                    onUpdate = ::notifyUpdateRequired,
                    onError = ::showErrorToast,
                    onDeleted = ::onVehicleDeleted
                )
            }
        }
    }

    private fun onVehicleDeleted(success: Boolean) {
        // On success the screen is left. On failure the user stays here and sees the shared error
        // toast.
        if (success)
            findNavController().navigateUp()
        else
            showErrorToast()
    }

    private fun showErrorToast() {
        // If the fragment is detached, context is null and the toast is skipped.
        context?.showToast(resId = com.welrivex.yourparkingspace.R.string.add_new_vehicle_error_toast_text)
    }

}
