/*
 * Shows one charge point on a screen with a toolbar and a Compose view. The view gets the charge
 * point and current location from the navigation arguments, and a view model built by an injected
 * factory. onAttach must inject the factory before onViewCreated first reads the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.charge.point

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.ChargePointFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import javax.inject.Inject

class ChargePointFragment : BaseFragment(R.layout.charge_point_fragment) {

    private val pointViewModel by navArgs<ChargePointFragmentArgs>()

    /**
     * Lazy, so the factory is read only on first access, which is inside setContent after
     * injection.
     */
    private val searchViewModel by viewModels<ChargePointViewModel> {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by ViewBinding(ChargePointFragmentBinding::bind)

    private fun setupUI(binding: ChargePointFragmentBinding) {
        // Setup toolbar.
        binding.chargePointToolbar.apply {
            // Back arrow pops this destination off the navigation stack.
            applyInsets(true)
            setNavigationOnClickListener {
                this@ChargePointFragment.findNavController().navigateUp()
            }
        }

        binding.composeView.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even if the fragment is kept.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ChargePoint(
                    pointViewModel.chargePoint,
                    searchViewModel,
                    pointViewModel.currentLocation,
                ) {
                    // The composable hands back what to launch, and the fragment starts it.
                    startActivity(it)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelFactory before any view model access.
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI(binding)
    }
}
