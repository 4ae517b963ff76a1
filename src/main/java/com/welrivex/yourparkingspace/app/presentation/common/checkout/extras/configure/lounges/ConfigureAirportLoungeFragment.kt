/*
 * Hosts the Compose screen for configuring an airport lounge extra during checkout, backed by a
 * ViewModel built from an injected factory. onAttach injects the factory, onCreate seeds the
 * ViewModel with the configuration from the navigation arguments, and the screen's callbacks lead
 * to the date picker, the dialogs or navigation. The picker's choice comes back as a child
 * fragment result and is passed to the ViewModel as a LoungeAction. Leaving the screen posts a
 * fragment result to the previous destination and then pops the back stack: the finished
 * configuration on add, or an empty bundle under a skip key on cancel.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.lounges

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import java.util.Date
import javax.inject.Inject
import unnamed.ConfigureAirportLoungeFragmentArgs
import unnamed.DateTimePickerBottomSheet
import unnamed.Strings
import unnamed.addMillis
import unnamed.appComponent
import unnamed.showTextDialog

class ConfigureAirportLoungeFragment :
    Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy factory lambda runs on first access, which is in onCreate after onAttach has filled
     * viewModelFactory; any earlier access would hit an uninitialized lateinit.
     */
    private val viewModel by viewModels<ConfigureAirportLoungeViewModel> { viewModelFactory }

    private val navArgs by navArgs<ConfigureAirportLoungeFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before super-class or later code touches viewModel, because the lazy delegate
        // reads viewModelFactory.
        appComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also runs when the fragment is recreated, so the ViewModel receives the navigation
        // argument configuration again each time.
        viewModel.setConfiguration(navArgs.configuration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so it ends when the
        // view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ConfigureAirportLoungeScreen(
                showLoungeArrivalTimePicker = { showArrivalDatePicker(it) },
                viewModel = viewModel,
                links = navArgs.links?.toList() ?: emptyList(),
                locale = navArgs.configuration.locale,
                onBackClick = {
                    findNavController().popBackStack()
                },
                onCancelClick = ::showCancelDialog,
                onAddToBooking = ::returnToAddExtras,
                showErrorMessage = ::showErrorDialog
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so the listener is removed with the view and
        // added again when the view is recreated.
        registerArrivalDateResultListener()
    }

    private fun registerArrivalDateResultListener() {
        // The picker is shown on childFragmentManager, so the listener must sit on that same
        // manager under the same key to receive its result.
        childFragmentManager.setFragmentResultListener(
            AIRPORT_LOUNGE_ARRIVAL_DATE_PICKER_REQUEST_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            val arrivalTime = bundle.getLong(SELECTED_TIME)
            viewModel.onAction(LoungeAction.AirportChanged(Date(arrivalTime)))
        }
    }

    private fun returnToAddExtras(airportLoungeConfiguration: ProductConfiguration.AirportLoungeConfiguration) {
        val bundle = Bundle()
        bundle.putParcelable(PRODUCT_CONFIGURATION_RESULT, airportLoungeConfiguration)
        // Set before popping so the previous destination receives the configuration under the
        // shared request key.
        setFragmentResult(PRODUCT_CONFIGURE_REQUEST_KEY, bundle)
        findNavController().popBackStack()
    }

    private fun showArrivalDatePicker(currentLoungeArrivalTime: Date) {
        // The current moment is the lower bound, so times earlier than now cannot be chosen.
        val nowDate = Date()
        // Arrival can be picked up to 180 days ahead
        val maxDate = nowDate.addMillis(15552000000L)

        val selectedMs = currentLoungeArrivalTime.time
        val minAllowedMs = nowDate.time
        val maxAllowedMs = maxDate.time

        val title = getString(Strings.arrivalDatePickerTitle)
        // The picker works in epoch milliseconds; its result key matches the listener registered
        // in onViewCreated.
        DateTimePickerBottomSheet.create(
            resultKey = AIRPORT_LOUNGE_ARRIVAL_DATE_PICKER_REQUEST_KEY,
            isHourly = true,
            time = selectedMs,
            minTime = minAllowedMs,
            maxTime = maxAllowedMs,
            title = title,
            step = 15,
        ).show(childFragmentManager, "DateTimePicker")
    }

    private fun showCancelDialog() {
        showTextDialog(
            message = getString(Strings.cancelConfigurationMessage),
            positiveButtonText = Strings.cancelConfigurationConfirm,
            negativeButtonText = Strings.cancelConfigurationDismiss,
            positiveListener = {
                setFragmentResult(
                    PRODUCT_CONFIGURE_SKIP_REQUEST_KEY,
                    Bundle()
                )
                findNavController().popBackStack()
            },
        )
    }

    private fun showErrorDialog(message: String) {
        showTextDialog(
            message = message,
            title = Strings.errorDialogTitle,
            positiveButtonText = Strings.errorDialogConfirm,
            positiveListener = {
                viewModel.clearError()
            },
        )
    }

    companion object {
        /**
         * Shared by create() and the listener; a mismatch would drop the picked arrival time
         * silently.
         */
        private const val AIRPORT_LOUNGE_ARRIVAL_DATE_PICKER_REQUEST_KEY = "airport_lounge_arrival_date_picker_request_key"
        private const val SELECTED_TIME = "selected_time"
        private const val PRODUCT_CONFIGURE_REQUEST_KEY = "configure_product_request_key"
        private const val PRODUCT_CONFIGURE_SKIP_REQUEST_KEY = "configure_product_skip_request_key"
        private const val PRODUCT_CONFIGURATION_RESULT = "product_configuration_result"
    }
}
