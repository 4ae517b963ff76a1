/*
 * Hosts the add-vehicle screen. A Compose view renders AddNewVehicle against the injected view
 * model. One-shot events from that view model become either an error dialog or navigation to one
 * of two vehicle-details destinations. Navigation arguments pass through in both directions:
 * existingVehicles is handed to the view model once the view exists, and fromAccount, skipDialog
 * and popToDestinationId are forwarded unchanged to the next screen. Injection in onAttach must
 * run before the view model is first read.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle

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
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleViewModel.AddVehicleEvent.LookupFailed
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleViewModel.AddVehicleEvent.VehicleFound
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleViewModel.AddVehicleEvent.VehicleInfoLoaded
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.databinding.AddNewVehicleFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject
import unnamed.showTextDialog

class AddNewVehicleFragment : BaseFragment(R.layout.add_new_vehicle_fragment) {

    private val binding: AddNewVehicleFragmentBinding by ViewBinding { AddNewVehicleFragmentBinding.bind(it) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy: the factory is read on first access, so any access before onAttach has injected
     * viewModelFactory would fail.
     */
    private val viewModel: AddNewVehicleViewModel by viewModels { viewModelFactory }

    private val navArgs by navArgs<AddNewVehicleFragmentArgs>()

    init {
        // Collection starts only once the lifecycle reaches CREATED, which comes after onAttach,
        // so viewModel is resolved after injection. It is tied to the fragment's lifecycle rather
        // than its view's.
        lifecycleScope.launchWhenCreated {
            viewModel.events.collect(::processEvent)
        }
    }

    private fun processEvent(event: AddNewVehicleViewModel.AddVehicleEvent) {

        // Each of the three event types leads to exactly one outcome, and both navigation branches
        // forward the caller's popToDestinationId unchanged.
        when (event) {
            LookupFailed -> {
                val msg = getString(R.string.tryAgainLater)
                showTextDialog(msg)
            }
            is VehicleFound -> {
                val action = AddVehicleDirections.toExistingVehicleDetails(
                    event.data,
                    navArgs.fromAccount,
                    navArgs.popToDestinationId
                )
                findNavController().navigate(action)
            }
            is VehicleInfoLoaded -> {
                val action = AddVehicleDirections.toNewVehicleDetails(
                    event.data,
                    event.vrn,
                    event.isFirstVehicle,
                    navArgs.skipDialog,
                    navArgs.popToDestinationId
                )
                findNavController().navigate(action)
            }
        }
    }

    private fun setupUI(binding: AddNewVehicleFragmentBinding) = binding.run {
        addNewVehicleToolbar.applyInsets(true)
        addNewVehicleToolbar.setNavigationOnClickListener(::onNavigationClick)

        // Ties disposal of the composition to the view tree's lifecycle, so AddNewVehicle does not
        // outlive the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AddNewVehicle(viewModel)
        }
    }

    private fun onNavigationClick(view: View) {
        findNavController().popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must happen here, before viewModel is first touched by the event collector or by
        // onViewCreated.
        coreComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        // Seeds the view model with the vehicles the caller already has. This runs on every view
        // creation, including when the view is recreated after a back-stack return.
        viewModel.setVehicles(navArgs.existingVehicles)
    }
}
