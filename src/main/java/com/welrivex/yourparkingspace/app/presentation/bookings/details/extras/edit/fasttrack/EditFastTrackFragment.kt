package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import unnamed.EditFastTrackFragmentArgs
import unnamed.FragmentInjector
import unnamed.FragmentResults
import unnamed.StringResources
import unnamed.showAlertDialog

/**
 * Compose host for editing Fast Track on a booking.
 */
class EditFastTrackFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: EditFastTrackViewModel by viewModels { viewModelFactory }

    /**
     * Despite its name, this holds the navigation arguments passed to this fragment, not a view
     * model.
     */
    private val bookingDetailsViewModel: EditFastTrackFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before the view model is first accessed in onCreate. Otherwise the
        // lateinit factory is read uninitialised and throws.
        FragmentInjector.component(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including after recreation. The view model is retained, so
        // it receives the same arguments again.
        viewModel.initialise(
            bookingId = bookingDetailsViewModel.bookingId,
            bookingReference = bookingDetailsViewModel.bookingReference,
            confirmationBookingId = bookingDetailsViewModel.confirmationBookingId,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            EditFastTrackScreen(
                viewModel = viewModel,
                productOptions = bookingDetailsViewModel.productLinks?.toList().orEmpty(),
                onBack = { this@EditFastTrackFragment.findNavController().navigateUp() },
                onCancel = ::showCancelDialog,
                onUpdated = ::onUpdated,
                onError = ::showErrorDialog,
            )
        }
    }

    private fun onUpdated() {
        // The result Bundle is empty: only the key signals the listener to refresh.
        FragmentResults.setResult(this, "refresh_purchased_products", Bundle())
        findNavController().popBackStack()
    }

    private fun showCancelDialog() {
        val wipeSelectionMessage = getString(StringResources.cancelDialogMessage)
        // The skip result is set only when the user confirms. Dismissing the dialog sets no
        // result.
        showAlertDialog(
            message = wipeSelectionMessage,
            positiveTextId = StringResources.cancelDialogConfirm,
            negativeTextId = StringResources.cancelDialogDismiss,
            onPositiveClick = {
                FragmentResults.setResult(this, "configure_product_skip_request_key", Bundle())
                findNavController().navigateUp()
            },
        )
    }

    private fun showErrorDialog(message: String) {
        showAlertDialog(
            message = message,
            titleId = StringResources.errorDialogTitle,
            positiveTextId = StringResources.errorDialogConfirm,
            onPositiveClick = { viewModel.onAction(EditFastTrackAction.ClearError) },
        )
    }
}
