/*
 * Hosts the add-vehicle screen: a toolbar and a Compose view driven by AddNewVehicleViewModel,
 * whose events become navigation or an error toast. Dependencies are injected in onAttach, before
 * the lazily created view model is first read. When the view is created, the vehicles passed in
 * the navigation arguments go to the view model. Events emitted while the fragment is started are
 * routed through processEvent.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.add

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.add.AddNewVehicleViewModel.VehicleEvent
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.databinding.AddNewVehicleFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject

class AddNewVehicleFragment : BaseFragment(R.layout.add_new_vehicle_fragment) {

    /**
     * Set by coreComponent().inject in onAttach, and must be set before the viewModel delegate is
     * first read, because that delegate builds the view model with this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by ViewBinding(AddNewVehicleFragmentBinding::bind)
    private val viewModel: AddNewVehicleViewModel by viewModels { viewModelFactory }
    private val args: AddNewVehicleFragmentArgs by navArgs()

    init {
        // Started from the constructor, but collection only runs while the fragment is at least
        // STARTED, so navigation is not attempted while the fragment is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.events.collect(::processEvent)
        }
    }

    private fun processEvent(event: VehicleEvent) {
        when (event) {
            is VehicleEvent.NewVehicle -> {
                // The new-vehicle route gets the event's data, registration and first-vehicle
                // flag, and passes on the caller's skipDialog and popToDestinationId arguments
                // unchanged.
                val directions = AddNewVehicleFragmentDirections.toNewVehicleDetails(
                    event.data,
                    event.vrn,
                    event.isFirstVehicle,
                    args.skipDialog,
                    args.popToDestinationId,
                )
                findNavController().navigate(directions)
            }
            is VehicleEvent.ExistingVehicle -> {
                val directions = AddNewVehicleFragmentDirections.toExistingVehicleDetails(
                    event.data,
                    args.fromAccount,
                    args.popToDestinationId,
                )
                findNavController().navigate(directions)
            }
            VehicleEvent.Error -> {
                // Context is null once the fragment is detached, and then no toast is shown.
                context?.showToast(R.string.add_new_vehicle_error_toast_text)
            }
        }
    }

    private fun setupUI(binding: AddNewVehicleFragmentBinding) {
        binding.addNewVehicleToolbar.apply {
            applyInsets(true)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        binding.composeView.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even if the fragment itself survives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AddNewVehicle(viewModel)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        coreComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        // Runs on every view creation, so the view model receives the argument list again after
        // each view recreation.
        viewModel.updateExistingVehicles(args.existingVehicles)
    }
}
