/*
 * Shows a screen for adding a vehicle through a Compose view backed by a view model, and reports
 * the outcome to other screens as fragment results. Navigation arguments seed the view model when
 * the view is created and supply args.vrn and the flags used when adding. Each view model event
 * publishes refresh and vehicle results, then either shows a dialog or navigates back. Dismissing
 * the dialog also leads to navigating back. Injection in onAttach must precede the first read of
 * viewModel, because its factory is a lateinit field.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle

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
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.components.VehicleAddedDialog
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.AddNewVehicleFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject

class NewVehicleDetailsFragment : BaseFragment(R.layout.add_new_vehicle_fragment) {

    private val bindingDelegate = ViewBinding(AddNewVehicleFragmentBinding::bind)
    private val binding by bindingDelegate

    private val args: NewVehicleDetailsFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: NewVehicleDetailsViewModel by viewModels { viewModelFactory }

    init {
        // Collection starts from init but suspends until the fragment is started, so viewModel is
        // first read only after onAttach has injected the factory.
        lifecycleScope.launchWhenStarted {
            viewModel.eventsFlow.collect(::handleVehicleAdded)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        coreComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        initViewModel()
        registerDialogListener()
    }

    private fun initViewModel() {
        viewModel.setVehicleData(args.vehicleData)
    }

    private fun navigateBack() {
        // A popToDestination of 0 means no target; otherwise the stack pops back to that
        // destination and keeps it.
        if (args.popToDestination != 0) {
            // Pop back to the requested destination
            findNavController().popBackStack(args.popToDestination, false)
        } else {
            findNavController().navigateUp()
        }
    }

    private fun handleVehicleAdded(event: NewVehicleDetailsViewModel.VehicleAddedEvent) {
        // should_refresh true tells listeners to reload their vehicle list.
        setFragmentResult("refresh_vehicle_list", bundleOf("should_refresh" to true))
        setFragmentResult("add_vehicle_request_key", bundleOf("add_vehicle_result" to event.vehicle))

        // With a dialog, navigation waits for the dismissal result handled in
        // registerDialogListener.
        if (event.showDialog) {
            VehicleAddedDialog().show(childFragmentManager, "VehicleAddedDialog")
        } else {
            navigateBack()
        }
    }

    private fun registerDialogListener() {
        // Bound to viewLifecycleOwner, so the listener is removed with the view and registered
        // again each time the view is created.
        childFragmentManager.setFragmentResultListener("vehicle_added_dialog_dismissal", viewLifecycleOwner) { _, _ -> navigateBack() }
    }

    private fun setupUI(binding: AddNewVehicleFragmentBinding) {
        binding.addNewVehicleToolbar.applyInsets(true)
        binding.addNewVehicleToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
            // Leaving from the toolbar sends should_refresh false, so listeners keep their current
            // list.
            setFragmentResult("refresh_vehicle_list", bundleOf("should_refresh" to false))
        }
        binding.composeView.apply {
            // Disposes the composition with the fragment's view tree rather than with the fragment
            // itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NewVehicleDetails(
                    viewModel = viewModel,
                    vrn = args.vrn,
                    onAddVehicle = { viewModel.addVehicleToAccount(args.vrn, args.isFirstVehicle, args.skipDialog) },
                    onCancel = { findNavController().popBackStack(); this@NewVehicleDetailsFragment.setFragmentResult("refresh_vehicle_list", bundleOf("should_refresh" to false)) }
                )
            }
        }
    }
}
