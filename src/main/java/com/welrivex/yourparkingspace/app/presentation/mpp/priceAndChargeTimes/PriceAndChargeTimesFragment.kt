package com.welrivex.yourparkingspace.app.presentation.mpp.priceAndChargeTimes

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.app.databinding.PriceAndChargeTimesFragmentBinding
import java.text.NumberFormat
import java.util.Locale
import unnamed.PriceAndChargeTimesFragmentArgs
import unnamed.R
import unnamed.ViewBindingDelegate
import unnamed.applyInsets
import unnamed.priceAndChargeTimes

class PriceAndChargeTimesFragment : Fragment(R.layout.price_and_charge_times_fragment) {
    private val binding by ViewBindingDelegate { PriceAndChargeTimesFragmentBinding.bind(it) }

    /**
     * Holds the navigation arguments from navArgs(), read lazily on first access.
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
            // The composition is disposed with the fragment's view lifecycle, not on window
            // detach, so it lives and dies with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                priceAndChargeTimes(
                    numberFormat = NumberFormat.getCurrencyInstance(Locale.UK),
                    title = viewModel.spaceTitle,
                    operator = viewModel.operator,
                    tariff = viewModel.tariff
                )
            }
        }
    }

    /**
     * The View parameter is unused. It is there so the function reference fits
     * setNavigationOnClickListener.
     */
    private fun navigateBack(view: View) =
        findNavController().popBackStack()
}
