/*
 * Shows the extras-selection screen as Compose content inside a fragment, handing it the products
 * from the navigation arguments. When the user continues, the chosen product variants are sent to
 * the confirm-and-pay screen along with the booking details this fragment received, passed on
 * unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

class SelectSpaceExtrasFragment : Fragment() {

    private val viewModel: SelectSpaceExtrasViewModel by viewModels()
    private val args: SelectSpaceExtrasFragmentArgs by navArgs()

    /**
     * Every incoming argument is copied into the new directions, so the confirm-and-pay screen
     * gets the same booking context; the selected list is turned into an array because that is the
     * form the generated directions take.
     */
    private fun navigateToConfirmAndPay(selectedProductVariants: List<ProductVariant>) {
        val directions = SelectSpaceExtrasFragmentDirections.toConfirmAndPayFromExtras(
            spaceDetails = args.spaceDetails,
            vehicleSelectionDetails = args.vehicleSelectionDetails,
            shortTermParkingSessions = args.shortTermParkingSessions,
            longTermParkingDetails = args.longTermParkingDetails,
            bookingQuote = args.bookingQuote,
            promoCode = args.promoCode,
            isLoggedIn = args.isLoggedIn,
            reservationRequest = args.reservationRequest,
            popToDestination = args.popToDestination,
            selectedProductVariants = selectedProductVariants.toTypedArray()
        )

        findNavController().navigate(directions)
    }

    /**
     * The composition is disposed when the fragment's view lifecycle is destroyed, not when the
     * view is detached, so it survives detach and reattach while the fragment view lives.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).also { view ->
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // navigateUp is a reference bound to the nav controller found from this ComposeView.
            SelectSpaceExtras(
                viewModel = viewModel,
                products = args.availableProducts.toList(),
                navigateToPayment = ::navigateToConfirmAndPay,
                navigateUp = view.findNavController()::navigateUp
            )
        }
    }
}
