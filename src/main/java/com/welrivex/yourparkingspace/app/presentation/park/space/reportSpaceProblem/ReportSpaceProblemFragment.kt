package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.R
import javax.inject.Inject
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.NavigationHelper
import unnamed.PhotoPickerObserver
import unnamed.ReportSpaceProblem
import unnamed.ReportSpaceProblemFragmentArgs
import unnamed.ReportSpaceProblemViewModel
import unnamed.showDialog

class ReportSpaceProblemFragment : BaseFragment() {

    private lateinit var photoPickerObserver: PhotoPickerObserver

    val spaceViewModel: ReportSpaceProblemFragmentArgs by navArgs()

    override val viewModel: ReportSpaceProblemViewModel by viewModels {

        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun loadData() {
        viewModel.fetchUser()
    }

    private fun showDiscardDialog() {

        // Because the dialog isn't cancelable, the user has to use the button to close it.
        showDialog(
            message = getString(R.string.yps_report_a_problem_discard_dialog_desciprtion),
            title = R.string.yps_report_a_problem_discard_dialog_title,
            positiveTextResource = R.string.ok,
            positiveCallback = {
                NavigationHelper.navigator(this).navigateBack()
            },
            cancelable = false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run here, before the first access to viewModel, because the lazy
        // viewModels delegate reads viewModelFactory when it is first used.
        Injector.component(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = ComposeView(requireContext()).apply {
            // Disposes the composition with the fragment's view rather than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        viewModel.setSpace(spaceViewModel.space)

        // The photo picker is only set up when the fragment is hosted by a ComponentActivity
        findComponentActivity()?.activityResultRegistry?.let {
            photoPickerObserver = PhotoPickerObserver(it) { uri ->
                viewModel.addImage(uri)
            }

            // Each new view adds a new observer to the fragment's lifecycle, and onDestroyView
            // removes it, so observers don't pile up when the view is recreated.
            lifecycle.addObserver(photoPickerObserver)
        }

        root.setContent {
            ReportSpaceProblem(
                viewModel = viewModel,
                onCloseTapped = {
                    showDiscardDialog()
                },
                onShowPopUp = {
                    showErrorMessage(it)
                },
                onImagePickerRequested = {
                    photoPickerObserver.launch()
                },
                onReportSent = {
                    NavigationHelper.navigator(this).navigateBack()
                }
            )
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is only created when a ComponentActivity is found, so this guard keeps
        // onDestroyView from throwing on an uninitialized lateinit.
        if (::photoPickerObserver.isInitialized) {
            lifecycle.removeObserver(photoPickerObserver)
        }
    }

    private fun showErrorMessage(errorMessage: String) {

        showDialog(
            message = errorMessage,
            positiveTextResource = R.string.ok,
            title = R.string.client_error_title_short,
        )
    }
}
