/*
 * Shows a Compose screen for confirming a new vehicle's details, seeded from navigation arguments
 * into the view model. Tapping add asks the view model to add the vehicle. Each vehicleAdded event
 * then publishes two fragment results to the parent. After that it either shows a dialog, whose
 * dismissal result triggers navigation, or navigates away at once. Leaving through the toolbar or
 * edit action instead publishes a result with should_refresh set to false.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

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
import com.welrivex.yourparkingspace.databinding.AddNewVehicleFragmentBinding
import com.welrivex.yourparkingspace.di.coreComponent
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject

class NewVehicleDetailsFragment : BaseFragment(R.layout.add_new_vehicle_fragment) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before the viewModels delegate first reads viewModelFactory, which
        // is lateinit; onAttach runs before onViewCreated, where the view model is first used.
        coreComponent().inject(this)
    }

    internal val viewModel: NewVehicleDetailsViewModel by viewModels {
        viewModelFactory
    }

    private val binding by ViewBinding { AddNewVehicleFragmentBinding.bind(it) }

    internal val args: NewVehicleDetailsFragmentArgs by navArgs()

    init {
        // Started in init, so collection is tied to the fragment's own lifecycle rather than the
        // view's, and is paused while the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.vehicleAdded.collect { event ->
                handleVehicleAdded(event)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        setupViewModel()
        setupListeners()
    }

    private fun setupListeners() {
        // The dialog is shown on childFragmentManager, so its dismissal result must be listened
        // for there; the listener is removed when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "vehicle_added_dialog_dismissal",
            viewLifecycleOwner,
        ) { _, _ ->
            handleVehicleAddedNavigation()
        }
    }

    private fun setupViewModel() {
        viewModel.setVehicleData(args.vehicleData)
    }

    private fun handleVehicleAdded(event: NewVehicleDetailsViewModel.VehicleAddedEvent) {
        // Both results are set before any navigation, so listeners get the refresh flag and the
        // added vehicle even when this fragment is popped straight away.
        setFragmentResult("refresh_vehicle_list", bundleOf("should_refresh" to true))
        setFragmentResult(
            "add_vehicle_request_key",
            bundleOf("add_vehicle_result" to event.vehicle),
        )

        if (event.showDialog) {
            VehicleAddedDialog().show(childFragmentManager, "VehicleAddedDialog")
        } else {
            handleVehicleAddedNavigation()
        }
    }

    private fun handleVehicleAddedNavigation() {
        // Zero means no target was given; otherwise the back stack pops to that destination,
        // keeping it (inclusive is false).
        if (args.popToDestination != 0) {
            findNavController().popBackStack(args.popToDestination, false)
        } else {
            findNavController().navigateUp()
        }
    }

    private fun setupUI(binding: AddNewVehicleFragmentBinding) {
        binding.addNewVehicleToolbar.apply {
            applyInsets(isTop = true)
            setNavigationOnClickListener {
                findNavController().navigateUp()
                // Sends should_refresh false so the list listener knows no vehicle was added on
                // this exit.
                setFragmentResult(
                    "refresh_vehicle_list",
                    bundleOf("should_refresh" to false),
                )
            }
        }

        binding.composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )

            setContent {
                NewVehicleDetails(
                    viewModel = viewModel,
                    vrn = args.vrn,
                    onAddVehicleClicked = {
                        viewModel.addVehicleToAccount(
                            args.vrn,
                            args.isFirstVehicle,
                            args.skipDialog,
                        )
                    },
                    onEditDetailsClicked = {
                        findNavController().popBackStack()
                        setFragmentResult(
                            "refresh_vehicle_list",
                            bundleOf("should_refresh" to false),
                        )
                    },
                )
            }
        }
    }
}
