/*
 * Lets the user confirm or edit a vehicle passed in through navigation args, then reports the
 * outcome to an earlier screen as a fragment result. Dependencies are injected in onAttach.
 * onViewCreated then hands the args vehicle to the view model and hosts a Compose screen. Its
 * callbacks either return the unedited vehicle at once or ask the view model to patch it. The view
 * model's events come back through processEvent: a successful patch is sent under the update key
 * and an error shows a toast. Both result paths leave through closeFragment.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.existing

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
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.databinding.ExistingVehicleFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject

class ExistingVehicleDetailsFragment : BaseFragment(R.layout.existing_vehicle_fragment) {

    /**
     * Must be injected before viewModel is first read. onAttach does this, and it runs before
     * onViewCreated and before the started state.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by ViewBinding { ExistingVehicleFragmentBinding.bind(it) }
    private val args: ExistingVehicleDetailsFragmentArgs by navArgs()
    private val viewModel by viewModels<ExistingVehicleDetailsViewModel> { viewModelFactory }

    init {
        // Launched at construction, but the block only runs once the fragment is started, which is
        // after injection. It suspends while the fragment is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.events.collect(::processEvent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        coreComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        setupViewModel()
    }

    /**
     * Only a successful patch closes the screen; on Error the fragment stays open so the user can
     * retry.
     */
    private fun processEvent(event: ExistingVehicleDetailsViewModel.Event) = when (event) {
        is ExistingVehicleDetailsViewModel.Event.VehicleDetailsPatched -> {
            // The listening screen must use this same request key and bundle key to read the
            // patched details.
            setFragmentResult(
                requestKey = "update_vehicle_request_key",
                result = bundleOf("updated_vehicle_info" to event.newDetails)
            )
            closeFragment()
        }
        ExistingVehicleDetailsViewModel.Event.Error -> {
            context?.showToast(R.string.add_new_vehicle_error_toast_text)
        }
    }

    // A pop-to destination of 0 means none was given, so just navigate up
    private fun closeFragment() {
        when (args.popToDestination) {
            0 -> findNavController().navigateUp()
            else -> findNavController().popBackStack(args.popToDestination, false)
        }
    }

    private fun setupUI(binding: ExistingVehicleFragmentBinding) = binding.apply {
        existingVehicleToolbar.apply {
            applyInsets(true)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        composeView.apply {
            // Ties the composition to the fragment's view lifecycle rather than the fragment's, so
            // it is disposed when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                ExistingVehicleDetails(
                    viewModel = viewModel,
                    fromAccount = args.fromAccount,
                    onSelectContinueNoEditing = ::selectUneditedVehicle,
                    onSelectContinueEditing = ::selectEditedVehicle,
                    onClearSelection = findNavController()::popBackStack
                )
            }
        }
    }

    private fun selectUneditedVehicle() {
        // Sends the args vehicle back as-is, without going through the view model.
        val vehicle = VehicleOption(args.vehicleData.id, true, args.vehicleData)
        setFragmentResult(
            requestKey = "select_vehicle_request_key",
            result = bundleOf("selected_vehicle" to vehicle)
        )
        closeFragment()
    }

    private fun selectEditedVehicle() {
        // The outcome arrives asynchronously as a VehicleDetailsPatched or Error event in
        // processEvent.
        viewModel.patchVehicleDetails(args.vehicleData.id)
    }

    private fun setupViewModel() {
        // Runs on every view creation, so the view model is given the args vehicle again each time
        // the view is rebuilt.
        viewModel.setVehicle(args.vehicleData)
    }
}
