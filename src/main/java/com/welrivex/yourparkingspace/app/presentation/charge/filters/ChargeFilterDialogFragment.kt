package com.welrivex.yourparkingspace.app.presentation.charge.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeViewModel
import javax.inject.Inject
import unnamed.NavActionIds
import unnamed.appComponent
import unnamed.chargeFiltersDialog
import unnamed.setUpBottomSheet

class ChargeFilterDialogFragment : BottomSheetDialogFragment() {

    // Shared with the other screens of the charge navigation graph
    private val viewModel: ChargeViewModel by navGraphViewModels(NavActionIds.chargeNavGraph) { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first read, because its factory lambda reads the lateinit
        // viewModelFactory.
        appComponent(this).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).also {
        it.setUpBottomSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).also {
        // Lets the bottom sheet respond to nested scrolls from the Compose content instead of
        // competing with them.
        it.isNestedScrollingEnabled = true
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        it.setContent {
            // Closing only dismisses the dialog. The view model is scoped to the nav graph, so it
            // outlives this fragment.
            chargeFiltersDialog(viewModel = viewModel, close = ::dismiss)
        }
    }
}
