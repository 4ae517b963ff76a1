/*
 * Shows the charge filters as a bottom sheet whose body is drawn with Compose. The view-model
 * factory is injected on attach, and the ChargeViewModel is then resolved through it lazily when
 * onCreateView first reads it, so the filters work on the same state as the rest of the charge
 * graph.
 */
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
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.charge.ChargeViewModel
import com.welrivex.yourparkingspace.ui.extension.setupDialogExpanded
import javax.inject.Inject

class ChargeFilterDialogFragment : BottomSheetDialogFragment() {

    // Shared with the other screens of the charge navigation graph
    private val viewModel: ChargeViewModel by navGraphViewModels(R.id.chargeNavGraph) { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to finish before viewModel is first read, because the lazy delegate asks
        // for viewModelFactory at that moment.
        appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).also {
        it.setupDialogExpanded()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).also {
        it.isNestedScrollingEnabled = true
        // This ties disposal of the composition to the fragment's view lifecycle rather than to
        // the fragment, so recreated views get fresh content.
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        it.setContent {
            // dismiss is handed in as a callback, so the composable can close the sheet itself.
            ChargeFiltersDialog(viewModel = viewModel, dismiss = ::dismiss)
        }
    }
}
