/*
 * Hosts a Compose screen for reporting a problem with a parking space and connects it to
 * ReportSpaceProblemViewModel, an activity-result photo picker and navigation. onCreateView seeds
 * the view model with the space details from the navigation arguments, requests the user and
 * registers the picker. It then sets the composable content. Picked image URIs come back through
 * the picker callback into viewModel.addImage. Back clicks, errors and confirmation are routed to
 * dialogs or navigateUp.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.pickers.PhotoPicker
import javax.inject.Inject
import unnamed.showDialog

class ReportSpaceProblemFragment : Fragment() {

    private lateinit var photoPickerObserver: PhotoPicker

    val spaceViewModel: ReportSpaceProblemFragmentArgs by navArgs()

    val viewModel: ReportSpaceProblemViewModel by viewModels {

        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    fun loadData() {
        viewModel.fetchUser()
    }

    private fun showDiscardDialog() {

        // The dialog is not cancellable, and navigateUp runs only from its positive button, so
        // leaving through onBackClick needs an explicit confirmation.
        requireActivity().showDialog(
            message = getString(R.string.yps_report_a_problem_discard_dialog_desciprtion),
            title = R.string.yps_report_a_problem_discard_dialog_title,
            positiveButtonText = R.string.ok,
            positiveListener = {
                findNavController().navigateUp()
            },
            cancellable = false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run before viewModel is first read, because the viewModels delegate takes
        // viewModelFactory lazily on first access in onCreateView.
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, tying
            // the UI to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        // Runs on each view creation, so a recreated view reseeds the view model from the
        // navigation arguments.
        viewModel.setup(spaceViewModel.spaceDetails)
        loadData()

        // The photo picker is only set up when the fragment is hosted by a ComponentActivity
        (activity as? ComponentActivity)?.activityResultRegistry?.let {
            photoPickerObserver = PhotoPicker(it) { uri ->
                viewModel.addImage(uri)
            }

            lifecycle.addObserver(photoPickerObserver)
        }

        root.setContent {
            ReportSpaceProblem(
                viewModel = viewModel,
                onBackClick = {
                    showDiscardDialog()
                },
                showError = {
                    showErrorMessage(it)
                },
                onAddImage = {
                    photoPickerObserver.launchPicker()
                },
                showConfirmation = {
                    findNavController().navigateUp()
                }
            )
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The picker exists only when the host is a ComponentActivity, so it must be checked
        // before it is removed.
        if (::photoPickerObserver.isInitialized) {
            lifecycle.removeObserver(photoPickerObserver)
        }
    }

    /**
     * Shows the message text as given, under a fixed title, with only an OK button.
     */
    private fun showErrorMessage(errorMessage: String) {

        requireActivity().showDialog(
            message = errorMessage,
            positiveButtonText = R.string.ok,
            title = R.string.client_error_title_short,
        )
    }
}
