/*
 * Hosts the Fast Track editing screen inside a ComposeView and links it to navigation. The flow
 * is: onAttach injects the view model factory, onCreate passes the navigation arguments into the
 * view model, and onCreateView builds the screen and wires its callbacks. Those callbacks navigate
 * back, set fragment results for whoever listens on those keys, or show dialogs. An error dialog
 * reports its dismissal back to the view model as an action.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack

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
import com.welrivex.yourparkingspace.app.di.appComponent
import javax.inject.Inject
import unnamed.EditFastTrackFragmentArgs
import unnamed.StringResources
import unnamed.showTextDialog

/**
 * Compose host for editing Fast Track on a booking.
 */
class EditFastTrackFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily through viewModelFactory on first access, so it must not be read before
     * onAttach has injected the factory.
     */
    private val viewModel: EditFastTrackViewModel by viewModels { viewModelFactory }

    private val bookingDetailsViewModel: EditFastTrackFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, which is the first place viewModel is read.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the view model from the navigation arguments before onCreateView builds the
        // Compose content that reads it.
        viewModel.initialize(
            fastTrackProduct = bookingDetailsViewModel.fastTrackProduct,
            bookingId = bookingDetailsViewModel.bookingId,
            variantId = bookingDetailsViewModel.variantId,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Releases the composition when the fragment's view lifecycle is destroyed, rather than
        // when the view leaves the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            EditFastTrackScreen(
                viewModel = viewModel,
                links = bookingDetailsViewModel.links?.toList().orEmpty(),
                onBackClick = { this@EditFastTrackFragment.findNavController().navigateUp() },
                onCancel = ::showCancelDialog,
                onUpdated = ::onUpdated,
                onShowError = ::showErrorDialog,
            )
        }
    }

    private fun onUpdated() {
        // The Bundle is empty, so only the result key carries meaning for a listener.
        setFragmentResult("refresh_purchased_products", Bundle())
        findNavController().popBackStack()
    }

    private fun showCancelDialog() {
        val wipeSelectionMessage = getString(StringResources.cancelDialogMessage)
        // The skip result and the navigation back happen only in the positive listener.
        showTextDialog(
            message = wipeSelectionMessage,
            positiveButtonText = StringResources.cancelDialogConfirm,
            negativeButtonText = StringResources.cancelDialogDismiss,
            positiveListener = {
                setFragmentResult("configure_product_skip_request_key", Bundle())
                findNavController().navigateUp()
            },
        )
    }

    private fun showErrorDialog(message: String) {
        // Confirming the dialog sends ClearError so the view model can drop the error it reported.
        showTextDialog(
            message = message,
            title = StringResources.errorDialogTitle,
            positiveButtonText = StringResources.errorDialogConfirm,
            positiveListener = { viewModel.onAction(EditFastTrackAction.ClearError) },
        )
    }
}
