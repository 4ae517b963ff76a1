/*
 * Hosts a Compose screen for managing a booking's extras. In onCreate it seeds the view model from
 * the navigation arguments. It then turns the view model's events into dialogs, navigation, phone
 * dialing and fragment results. The view model is the shared state: the screen reads from it, and
 * the positive buttons of the dialogs call back into it to cancel an extra, request a driver
 * callback or reload products. The string keys in the companion object tie this fragment to the
 * fragment results exchanged through the parent fragment manager.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.manage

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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.bookings.details.models.HeInformation
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.welrivex.yourparkingspace.app.di.appComponent
import unnamed.ManageExtrasFragmentArgs
import unnamed.dialNumber
import unnamed.showInfoByIds
import unnamed.showTextDialog

class ManageExtrasFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The lazy delegate reads viewModelFactory on first access, so injection in onAttach must run
     * before anything touches viewModel; onCreate is the first such access.
     */
    private val viewModel: ManageExtrasViewModel by viewModels { viewModelFactory }
    private val args: ManageExtrasFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The array arguments are copied into lists, and the view model is seeded before any view
        // exists, so the Compose screen starts from the booking passed in.
        viewModel.setUpViewModel(
            args.spaceDetails,
            args.booking,
            args.purchasedProductVariants.toList(),
            args.availableProducts.toList(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A ComposeView is returned as the fragment's root view instead of an inflated layout.
        return ComposeView(requireContext()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )

            setContent {
                // The currency's locale is passed for formatting, and the add-extras click hands
                // back the product list that the screen currently holds.
                ManageExtrasScreen(
                    viewModel = viewModel,
                    spaceTitle = args.spaceTitle,
                    locale = args.booking.currency.toJavaLocale(),
                    onBackClick = findNavController()::navigateUp,
                    onAddExtrasButtonClick = ::openAddExtras,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Any fragment that posts the refresh key on the same parent manager makes the
        // view model reload the booking's products.
        listenForRefresh()

        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and resumes
            // when it returns, so dialogs and navigation are not triggered while the fragment is
            // stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    handleEvents(event)
                }
            }
        }
    }

    private fun listenForRefresh() {
        parentFragmentManager.setFragmentResultListener(
            REFRESH_PURCHASED_PRODUCTS_RESULT,
            viewLifecycleOwner,
        ) { _, _ ->
            viewModel.refreshBookingProducts()
        }
    }

    private fun navigateToEdit(productVariant: PurchasedProductVariantFull) {
        // A variant without product data has nothing to edit, so the click is ignored.
        val data = productVariant.productData ?: return

        // Only airport-lounge and fast-track data have edit screens. Any other type yields a null
        // direction, and the later navigate call is skipped.
        val direction = when (data) {
            is PurchasedProductData.PurchasedAirportLoungeProductData -> {
                // The lounge editor also needs the booking start time and both product
                // identifiers, which the fast-track editor does not take.
                ManageExtrasDirections.toEditAirportLounge(
                    data,
                    args.booking.start.time,
                    productVariant.productId,
                    productVariant.purchasedProductId,
                    args.booking.id,
                    productVariant.id,
                    productVariant.links.toTypedArray(),
                )
            }

            is PurchasedProductData.PurchasedFastTrackProductData -> {
                ManageExtrasDirections.toEditFastTrack(
                    data,
                    args.booking.id,
                    productVariant.id,
                    productVariant.links.toTypedArray(),
                )
            }

            else -> null
        }

        direction?.let { findNavController().navigate(it) }
    }

    private fun handleEvents(event: ManageExtrasViewModel.ManageExtrasEvent) {
        when (event) {
            is ManageExtrasViewModel.ManageExtrasEvent.CancelConfirm -> {
                showCancelConfirm(event)
            }

            is ManageExtrasViewModel.ManageExtrasEvent.CancelSuccess -> {
                showCancellationSuccess(event.cancellationSuccessMessage)
            }

            is ManageExtrasViewModel.ManageExtrasEvent.DriverCallRequested -> {
                showDriverCallRequested(event.purchasedProductId, event.userPhoneNumber)
            }

            is ManageExtrasViewModel.ManageExtrasEvent.DriverNumberReady -> {
                dialNumber(event.driverContactNumber)
            }

            is ManageExtrasViewModel.ManageExtrasEvent.DriverCallResult -> {
                // The same phone number fills either message, so the dialog shows the number that
                // was or was not called back.
                val message = if (event.success) {
                    R.string.driver_callback_requested
                } else {
                    R.string.driver_callback_request_failed
                }

                showTextDialog(
                    getString(message, event.userPhoneNumber),
                )
            }

            is ManageExtrasViewModel.ManageExtrasEvent.ProductVariantSelected -> {
                navigateToEdit(event.productVariant)
            }

            is ManageExtrasViewModel.ManageExtrasEvent.ProductsAvailable -> {
                // setFragmentResult posts to the parent fragment manager, so a listener registered
                // there for this result key receives the available products as a parcelable array.
                val bundle = Bundle()
                bundle.putParcelableArray(
                    AVAILABLE_BOOKING_PRODUCTS,
                    event.products.toTypedArray(),
                )
                setFragmentResult(AVAILABLE_BOOKING_PRODUCTS_RESULT, bundle)
            }

            is ManageExtrasViewModel.ManageExtrasEvent.VariantsLoaded -> {
                // Purchased variants are published the same way, under their own bundle key and
                // result key.
                val bundle = Bundle()
                bundle.putParcelableArray(
                    PURCHASED_BOOKING_PRODUCTS,
                    event.variants.toTypedArray(),
                )
                setFragmentResult(PURCHASED_BOOKING_PRODUCTS_RESULT, bundle)
            }
        }
    }

    private fun openAddExtras(availableProducts: List<Product>) {
        // The add-extras screen gets the same booking, space details and payment flag that this
        // screen received, plus the products the screen supplied.
        val direction = ManageExtrasDirections.toAddBookingExtras(
            args.spaceTitle,
            args.allowPaypal,
            args.booking,
            availableProducts.toTypedArray(),
            args.spaceDetails,
        )

        findNavController().navigate(direction)
    }

    private fun showCancellationSuccess(cancellationSuccessMessage: String) {
        // The product list is reloaded only when the user accepts the success dialog, so the
        // cancelled extra disappears after the dialog is confirmed.
        showTextDialog(
            message = cancellationSuccessMessage,
            positiveListener = { viewModel.refreshBookingProducts() },
        )
    }

    private fun showDriverCallRequested(purchasedProductId: String, userPhoneNumber: String) {
        // Nothing is requested until the user confirms. The outcome of the request comes back
        // later as a DriverCallResult event.
        showTextDialog(
            message = getString(R.string.driver_callback_confirmation),
            positiveButtonText = R.string.dialog_positive,
            negativeButtonText = R.string.dialog_negative,
            positiveListener = { viewModel.requestDriverCallback(purchasedProductId, userPhoneNumber) },
        )
    }

    private fun showCancelConfirm(event: ManageExtrasViewModel.ManageExtrasEvent.CancelConfirm) {
        // Cancellation runs only on the positive button, and the success message from the event is
        // handed to cancelExtra along with the variant id.
        showTextDialog(
            message = event.message,
            positiveButtonText = R.string.dialog_positive,
            negativeButtonText = R.string.dialog_negative,
            positiveListener = { viewModel.cancelExtra(event.variantId, event.cancellationSuccessMessage) },
        )
    }

    private fun showInformation(information: HeInformation) {
        // Both arguments are resource ids taken directly from the information object.
        showInfoByIds(
            titleId = information.titleId,
            descriptionId = information.textId,
        )
    }

    companion object {
        /**
         * The refresh key must match the key used by the fragment that asks this screen to reload.
         * The other keys must match the listeners that read the published products.
         */
        private const val REFRESH_PURCHASED_PRODUCTS_RESULT = "refresh_purchased_products"
        private const val AVAILABLE_BOOKING_PRODUCTS = "available_booking_products"
        private const val AVAILABLE_BOOKING_PRODUCTS_RESULT = "available_booking_products_result"
        private const val PURCHASED_BOOKING_PRODUCTS = "purchased_booking_products"
        private const val PURCHASED_BOOKING_PRODUCTS_RESULT = "purchased_booking_products_result"
    }
}
