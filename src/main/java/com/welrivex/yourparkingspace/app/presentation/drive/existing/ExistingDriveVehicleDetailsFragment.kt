/*
 * Shows one vehicle's details in a Compose screen hosted by a fragment, lets the user update them,
 * and reports the outcome to the previous screen. The vehicle from the navigation arguments is
 * handed to the view model when the view is created. The Compose callbacks either close the screen
 * or ask the view model to patch the vehicle, and the view model's events decide whether to show
 * an error or close with the new details. Injection in onAttach must come before the view model is
 * first read, because its factory lambda reads the injected field.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.existing

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.databinding.ExistingDriveVehicleFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject
import unnamed.showTextDialog

class ExistingDriveVehicleDetailsFragment :
    BaseFragment(R.layout.existing_drive_vehicle_fragment) {

    private val binding by ViewBinding(ExistingDriveVehicleFragmentBinding::bind)

    private val args: ExistingDriveVehicleDetailsFragmentArgs by navArgs()

    private val viewModel: ExistingDriveVehicleDetailsViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The collection is launched on the fragment's lifecycle scope but only runs once started, so
     * the view model is not touched until after onAttach has injected the factory.
     */
    init {
        bindObservables()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, the lazy viewModels factory would read an uninitialised lateinit field and
        // throw.
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        loadVehicle()
    }

    private fun bindObservables() {
        lifecycleScope.launchWhenStarted {
            viewModel.events.collect {
                processEvent(it)
            }
        }
    }

    private fun loadVehicle() {
        // Runs on every view creation, so returning to this screen hands the same argument vehicle
        // to the view model again.
        viewModel.setVehicle(args.vehicleData)
    }

    private fun setupUI(binding: ExistingDriveVehicleFragmentBinding) = with(binding) {
        existingVehicleToolbar.applyInsets(fixedHeight = true)
        existingVehicleToolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }

        composeView.apply {
            // Ties the composition to the view's lifecycle rather than the fragment's, so it is
            // disposed with the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ExistingDriveVehicleDetails(
                    viewModel = viewModel,
                    onOK = {
                        closeFragment()
                    },
                    onUpdate = {
                        viewModel.patchVehicleDetails(args.vehicleData.id)
                    },
                    onCancel = {
                        findNavController().popBackStack()
                    }
                )
            }
        }
    }

    private fun processEvent(event: ExistingDriveVehicleDetailsViewModel.UpdateEvent) {
        when (event) {
            // A failed update keeps the screen open so the user can retry or cancel.
            ExistingDriveVehicleDetailsViewModel.UpdateEvent.UpdateFailed -> showTextDialog(
                getString(R.string.vehicle_update_error)
            )

            is ExistingDriveVehicleDetailsViewModel.UpdateEvent.UpdateSucceeded -> closeFragment(
                event.newDetails
            )
        }
    }

    private fun onNavigationClick(view: View?) {
        findNavController().navigateUp()
    }

    /**
     * The OK path passes nothing, so the result carries null updated info. Every result sets
     * should_refresh to false and includes the argument vehicle's id.
     */
    private fun closeFragment(newVehicleDetails: Vehicle? = null) {
        setFragmentResult(
            "refresh_vehicle_list",
            bundleOf(
                "should_refresh" to false,
                "selected_vehicle_id" to args.vehicleData.id,
                "updated_vehicle_info" to newVehicleDetails
            )
        )

        findNavController().popBackStack()
    }
}
