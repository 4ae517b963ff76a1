/*
 * Hosts the lounge-editing screen as Compose content inside a fragment and connects it to
 * navigation and dialogs. Injection in onAttach must come before onCreate, which hands the
 * navigation arguments to the view model. The screen reports user events through callbacks. An
 * arrival-time request opens a date-time bottom sheet in the child fragment manager, and the
 * chosen time comes back through a listener keyed by the same request string, which passes it to
 * the view model. Finished updates and skips are sent to the parent as fragment results before
 * navigating away.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.edit.lounges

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
import java.util.Date
import javax.inject.Inject
import unnamed.DateTimePickerBottomSheet
import unnamed.EditAirportLoungeFragmentArgs
import unnamed.Injector
import unnamed.StringResources
import unnamed.addMillis
import unnamed.showTextDialog

class EditAirportLoungeFragment : Fragment() {
    /**
     * Filled by Injector in onAttach; the viewModels delegate reads it lazily, so viewModel must
     * not be accessed before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: EditAirportLoungeViewModel by viewModels { viewModelFactory }
    private val configState by navArgs<EditAirportLoungeFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.of(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated fragment passes the same arguments to the view
        // model again.
        viewModel.initViewModel(
            loungeProduct = configState.loungeProduct,
            productId = configState.productId,
            purchasedProductId = configState.purchasedProductId,
            bookingId = configState.bookingId,
            parkingStartTime = configState.parkingStartDate,
            variantId = configState.variantId
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition with the fragment's view lifecycle, not the fragment's, so a
        // rebuilt view gets fresh content.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // A null links array becomes an empty list, so the screen always receives a list.
            val externalLinks = configState.links?.toList().orEmpty()
            editAirportLoungeScreen(
                viewModel = viewModel,
                externalLinks = externalLinks,
                onShowArrivalTimePicker = { showArrivalTimePicker(it) },
                onNavigateBack = { findNavController().navigateUp() },
                onSkipProduct = ::showCancelDialog,
                onProductUpdated = { finishWithRefresh() },
                onShowError = ::showErrorDialog
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered against viewLifecycleOwner, so the listener is removed with the view and
        // added again for each new view.
        registerArrivalDatePickerListener()
    }

    private fun finishWithRefresh() {
        // The empty bundle carries no data and only signals that purchased products should be
        // reloaded; it is set before the pop so the parent can receive it.
        setFragmentResult("refresh_purchased_products", Bundle())
        findNavController().popBackStack()
    }

    private fun registerArrivalDatePickerListener() {
        childFragmentManager.setFragmentResultListener(
            "airport_lounge_arrival_date_picker_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val date = Date(bundle.getLong("selected_time"))
            viewModel.onAction(ScreenAction.UpdateLoungeArrivalTime(date))
        }
    }

    private fun showCancelDialog() {
        // Only the positive button has an action: it sends the skip result and navigates up.
        showTextDialog(
            message = getString(StringResources.cancelDialogMessage),
            positiveButtonText = StringResources.cancelDialogPositiveButton,
            negativeButtonText = StringResources.cancelDialogNegativeButton,
            positiveListener = {
                setFragmentResult("configure_product_skip_request_key", Bundle())
                findNavController().navigateUp()
            }
        )
    }

    private fun showErrorDialog(message: String) {
        // Acknowledging the dialog sends ClearError to the view model.
        showTextDialog(
            title = StringResources.errorDialogTitle,
            message = message,
            positiveListener = { viewModel.onAction(ScreenAction.ClearError) },
            positiveButtonText = StringResources.errorDialogButton
        )
    }

    private fun showArrivalTimePicker(currentLoungeArrivalTime: Date) {
        val currentTime = Date()
        // 180 days in milliseconds
        val maxArrivalDate = currentTime.addMillis(15552000000L)
        // The resultKey must match the key in registerArrivalDatePickerListener, and the sheet
        // must be shown on childFragmentManager, where that listener is registered.
        DateTimePickerBottomSheet.create(
            resultKey = "airport_lounge_arrival_date_picker_request_key",
            isHourly = true,
            time = currentLoungeArrivalTime.time,
            minTime = currentTime.time,
            maxTime = maxArrivalDate.time,
            title = getString(StringResources.arrivalTimePickerTitle),
            step = 15
        ).show(childFragmentManager, "DateTimePicker")
    }
}
