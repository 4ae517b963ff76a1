/*
 * Hosts a Compose alert screen inside a fragment and routes its three actions. Back pops the back
 * stack. Add-new-vehicle copies the received navigation arguments unchanged into the directions
 * for the vehicle details destination. Bookings posts an empty fragment result and then navigates
 * up. The arguments are parsed lazily by navArgs, so they are only read when add-new-vehicle runs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.alert

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.app.di.appComponent
import unnamed.AddNewVehicleAlertScreen

class AddNewVehicleAlertFragment : Fragment() {

    /**
     * vm holds the parsed navigation arguments, not a view model; only addNewVehicle reads it.
     */
    private val vm: AddNewVehicleAlertFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, so it is finished before onCreateView builds the screen.
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = requireContext().let { ctx ->
        ComposeView(ctx).apply {
            // Disposes the composition when the fragment's view is destroyed rather than when the
            // fragment is, so it does not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AddNewVehicleAlertScreen(
                    backAction = { findNavController().popBackStack() },
                    onAddNewVehicleClick = ::addNewVehicle,
                    onBookingsClick = ::showBookings,
                )
            }
        }
    }

    private fun addNewVehicle() {
        findNavController().navigate(
            AddNewVehicleAlertDirections.toNewVehicleDetails(
                vrn = vm.vrn,
                vehicleData = vm.vehicleData,
                isFirstVehicle = vm.isFirstVehicle,
                popToDestination = vm.popToDestination,
            )
        )
    }

    private fun showBookings() {
        // The result Bundle is empty, so a listener on this key only learns that bookings was
        // chosen. Because the constant is private, a listener elsewhere must use the same string
        // literal.
        setFragmentResult(ADD_NEW_VEHICLE_ALERT_REQUEST_KEY, bundleOf())
        findNavController().navigateUp()
    }

    companion object {
        private const val ADD_NEW_VEHICLE_ALERT_REQUEST_KEY = "add_new_vehicle_alert_request_key"
    }
}
