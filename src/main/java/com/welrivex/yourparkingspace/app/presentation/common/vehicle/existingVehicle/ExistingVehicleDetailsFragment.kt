/*
 * Shows a Compose screen for an existing vehicle passed in through navigation arguments, and
 * reports the user's choice back to the previous screen as a fragment result. When the view is
 * created, the vehicle is handed to the view model. The Compose content then offers three actions:
 * choose the vehicle unchanged, choose it after edits, or cancel. An unchanged choice returns a
 * "select_vehicle_request_key" result at once. An edited choice goes through the view model and
 * returns an "update_vehicle_request_key" result only when a Success event arrives, and both
 * result paths leave through navigateBack.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.ExistingVehicleFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject
import unnamed.showTextDialog

class ExistingVehicleDetailsFragment : BaseFragment(R.layout.existing_vehicle_fragment) {

    /* -----------------------------------------------------------------------------------------
     * ViewBinding
     * ----------------------------------------------------------------------------------------- */
    private val binding by ViewBinding(ExistingVehicleFragmentBinding::bind)

    /* -----------------------------------------------------------------------------------------
     * Navigation Arguments
     * ----------------------------------------------------------------------------------------- */

    private val args: ExistingVehicleDetailsFragmentArgs by navArgs()

    /* -----------------------------------------------------------------------------------------
     * ViewModel
     * ----------------------------------------------------------------------------------------- */

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy delegate reads viewModelFactory on first access, so the view model must not be
     * touched before onAttach has run the injection.
     */
    private val viewModel by viewModels<ExistingVehicleDetailsViewModel> { viewModelFactory }

    /* -----------------------------------------------------------------------------------------
     * Lifecycle Methods
     * ----------------------------------------------------------------------------------------- */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before the fragment reaches CREATED, so the event collector
        // started in init and the view setup both find viewModelFactory already set.
        coreComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup the fragment.
        binding.setupUI()
        // Runs after setupUI every time the view is created, so the view model is given the
        // argument vehicle again whenever the view is recreated.
        loadVehicle()
    }

    /**
     * Starting collection from init ties it to the fragment's lifecycle rather than the view's, so
     * events are collected once per fragment instance and collection is not restarted when the
     * view is recreated.
     */
    init {
        // Collect view model events once the fragment's lifecycle is at least CREATED.
        lifecycleScope.launchWhenCreated {
            viewModel.events
                .collect{processEvent(it)}
        }
    }

    /* -----------------------------------------------------------------------------------------
     * private support methods
     * ----------------------------------------------------------------------------------------- */
    private fun processEvent(event: ExistingVehicleDetailsViewModel.UiEvent) = when (event) {
        is ExistingVehicleDetailsViewModel.UiEvent.Success -> {
            // The result is posted before navigating, so the listener on the earlier screen
            // receives it when that screen comes back.
            setFragmentResult(
                "update_vehicle_request_key",
                bundleOf("updated_vehicle_info" to event.newDetails)
            )
            navigateBack()
        }

        ExistingVehicleDetailsViewModel.UiEvent.Failure -> {
            // On failure the screen stays open, leaving the user free to try again or cancel.
            showTextDialog(getString(R.string.generic_error_message))
        }
    }

    private fun ExistingVehicleFragmentBinding.setupUI() {
        existingVehicleToolbar.applyInsets(true)
        existingVehicleToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        composeView.apply {
            // Keeps the composition alive until the fragment's view lifecycle is destroyed, rather
            // than tying it to window attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Cancelling pops one entry and sends no result, unlike the two selection
                // callbacks.
                ExistingVehicleDetails(
                    viewModel = viewModel,
                    fromAccount = args.fromAccount,
                    onSelectUneditedVehicle = this@ExistingVehicleDetailsFragment::selectUneditedVehicle,
                    onSelectEditedVehicle = this@ExistingVehicleDetailsFragment::selectEditedVehicle,
                    onCancel = { findNavController().popBackStack() }
                )
            }
        }
    }

    private fun selectUneditedVehicle() {
        // Send a vehicleOption back as a fragment result
        setFragmentResult(
            "select_vehicle_request_key",
            bundleOf("selected_vehicle" to VehicleOption(args.vehicleData.id, true, args.vehicleData))
        )
        navigateBack()
    }

    private fun selectEditedVehicle() {
        // There is no navigation here; leaving the screen waits for the Success event handled in
        // processEvent.
        viewModel.patchVehicleDetails(args.vehicleData.id)
    }

    private fun loadVehicle() {
        viewModel.setVehicle(args.vehicleData)
    }

    private fun navigateBack() {
        // A value of 0 means no destination was given. Otherwise, because inclusive is false,
        // every screen above that destination is removed and the destination itself stays shown.
        if (args.popToDestination != 0) {
            // pop back stack to the given destination
            findNavController().popBackStack(args.popToDestination, false)
        } else {
            findNavController().navigateUp()
        }
    }
}
