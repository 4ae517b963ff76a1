/*
 * Renders a pricing screen from navigation arguments. A toolbar back button pops the navigation
 * back stack, and a Compose view inside the XML layout draws the PriceAndChargeTimes composable
 * from the argument fields.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.priceAndChargeTimes

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.app.databinding.PriceAndChargeTimesFragmentBinding
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import java.text.NumberFormat
import java.util.Locale
import unnamed.R

class PriceAndChargeTimesFragment : Fragment(R.layout.price_and_charge_times_fragment) {
    private val binding by ViewBinding(PriceAndChargeTimesFragmentBinding::bind)

    /**
     * Holds the navigation arguments rather than a view model. They are parsed lazily, on first
     * access inside setContent.
     */
    private val viewModel: PriceAndChargeTimesFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
    }

    private fun setupUI(binding: PriceAndChargeTimesFragmentBinding) {
        binding.toolbar.apply {
            applyInsets(true)

            setNavigationOnClickListener(::navigateBack)
        }

        binding.composeView.apply {
            // Disposing on view-tree destruction frees the composition with the fragment's view,
            // even while the fragment itself stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Prices are always formatted as UK currency, whatever the device locale.
                PriceAndChargeTimes(
                    priceFormat = NumberFormat.getCurrencyInstance(Locale.UK),
                    spaceTitle = viewModel.spaceTitle,
                    operator = viewModel.operator,
                    tariff = viewModel.tariff
                )
            }
        }
    }

    private fun navigateBack(view: View) =
        findNavController().popBackStack()
}
