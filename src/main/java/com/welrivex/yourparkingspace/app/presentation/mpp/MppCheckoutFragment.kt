package com.welrivex.yourparkingspace.app.presentation.mpp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddCardResult
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.selectOption.SelectOptionDialogV2
import com.welrivex.yourparkingspace.domain.common.SiteIdDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.databinding.SelectParkingFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppInjector
import unnamed.AuthNavIds
import unnamed.DurationFormatter
import unnamed.FragmentResults
import unnamed.FragmentViewBindingDelegate
import unnamed.HelpSupportOptionDialog
import unnamed.MppCheckoutFragmentArgs
import unnamed.R
import unnamed.applyInsets
import unnamed.showTextDialog
import unnamed.showToast
import unnamed.toDecimalAmount

class MppCheckoutFragment : Fragment(R.layout.select_parking_fragment) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by FragmentViewBindingDelegate(SelectParkingFragmentBinding::bind)

    private val viewModel: MppCheckoutViewModel by viewModels { viewModelFactory }

    private val spaceDetailsViewModel: MppCheckoutFragmentArgs by navArgs()

    private var vehicles: List<Vehicle> = emptyList()

    companion object

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must happen before onCreate, because the lazy viewModel reads viewModelFactory on first
        // access.
        AppInjector.component(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also runs on recreation, so the view model receives the space details again each time.
        viewModel.onSpaceDetails(spaceDetailsViewModel.spaceDetails)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        setupRequestListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes here whatever the request code. The view model decides
        // whether it applies.
        viewModel.handleStripePaymentResult(requestCode, data, this)
    }

    private fun setupRequestListeners() {
        // Listens on the child manager because the pickers are shown there. Tying it to
        // viewLifecycleOwner removes the listener with the view, and onViewCreated adds it again.
        childFragmentManager.setFragmentResultListener("select_site_id_duration_request_key", viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<SiteIdDurationOption>("selected_duration")?.run {
                viewModel.updateDuration(mins)
            }
        }

        childFragmentManager.setFragmentResultListener("select_vehicle_request_key", viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<VehicleOption>("selected_vehicle")?.run {
                viewModel.updateSelectedVehicle(vehicle)
            }
        }

        childFragmentManager.setFragmentResultListener("add_button_action_request_key", viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<SelectOptionDialog.Type>("add_button_type")?.let { type ->
                when (type) {
                    SelectOptionDialog.Type.VEHICLE -> {
                        // Sends the vehicles from the last picker shown. This is empty if the
                        // picker has not been opened yet.
                        MppCheckoutFragmentDirections.actionToAddVehicle(
                            R.id.mppCheckoutFragment,
                            vehicles.toTypedArray()
                        ).run(findNavController()::navigate)
                    }

                    else -> {}
                }
            }
        }

        // These results come from destinations reached by navigation, not from child dialogs, so
        // they are registered on the fragment itself.
        FragmentResults.setResultListener(this, "add_payment") { _, bundle ->
            bundle.getParcelable<Card>("payment_card")?.let { card ->
                viewModel.addCard(card)
            }
        }

        FragmentResults.setResultListener(this, "add_card_express_request") { _, bundle ->
            bundle.getParcelable<AddCardResult.ExpressCard2>("express_card")?.let { card ->
                viewModel.addExpressCard(card.cardParams, card.email, card.phone)
            }
        }

        FragmentResults.setResultListener(this, "refresh_vehicle_list") { _, bundle ->
            if (bundle.getBoolean("should_refresh", false)) {
                viewModel.getNewlyAddedVehicle()
            }
        }

        FragmentResults.setResultListener(this, "update_vehicle_request_key") { _, bundle ->
            bundle.getParcelable<Vehicle>("updated_vehicle_info")?.let { vehicle ->
                viewModel.updateVehicle(vehicle)
            }
        }
    }

    private fun setupUI(binding: SelectParkingFragmentBinding) {
        with(binding) {
            toolbar.run {
                applyInsets(true)
                setNavigationOnClickListener {
                    // Uses the toolbar view's nav controller rather than the fragment's.
                    this@run.findNavController().navigateUp()
                }
            }

            with(composeView) {
                // Ties the composition to the view's lifecycle rather than the fragment's, so it
                // is disposed when the view is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    mppCheckout(
                        site = spaceDetailsViewModel.spaceDetails,
                        viewModel = viewModel,
                        onResolveMppEvent = ::handleMppEvent,
                        onGetAssistance = ::showGetAssistanceDialog,
                        onSignUpOrLogin = ::showLoginDialog,
                        onResourceMessage = { message ->
                            showTextDialog(this@MppCheckoutFragment, message)
                        },
                        onMakePayment = { intent ->
                            startActivity(intent)
                        },
                        onMakeGooglePayment = { state, paymentMethod ->
                            (state as? CheckoutState.QuoteState)?.quote?.let { quote ->
                                viewModel.makePayment(
                                    quote,
                                    paymentMethod,
                                    requireActivity(),
                                    this@MppCheckoutFragment
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    private fun showLoginDialog() {
        lifecycleScope.launch {
            // Drops any result left from an earlier login, so the listener set below cannot fire
            // at once on a stale value.
            FragmentResults.clearResult(this@MppCheckoutFragment, "REQUEST_AUTHENTICATE")
            // Taken before navigating away, so a successful login can pop back to this screen.
            // Throws if the controller has no current destination.
            val currentDestinationId = findNavController().currentDestination!!.id
            val textResultDeferred = CompletableDeferred<Boolean>()

            findNavController().navigate(AuthNavIds.authentication)

            // The listener removes itself on first delivery, so each call reacts to one login
            // result only.
            FragmentResults.setResultListener(this@MppCheckoutFragment, "REQUEST_AUTHENTICATE") { _, bundle ->
                FragmentResults.clearResultListener(this@MppCheckoutFragment, "REQUEST_AUTHENTICATE")
                val primaryButtonClicked = bundle.getBoolean("AUTHENTICATED", false)
                if (primaryButtonClicked) {
                    // Non-inclusive pop keeps this screen and removes the auth screens above it.
                    // On a failed or dismissed login nothing is popped.
                    findNavController().popBackStack(currentDestinationId, false)
                }
                textResultDeferred.complete(primaryButtonClicked)
            }

            // Suspends until a result arrives. The value is not used after this point.
            textResultDeferred.await()
        }
    }

    private fun showGetAssistanceDialog() {
        val dialog =
            HelpSupportOptionDialog.newInstance(
                spaceDetailsViewModel.spaceDetails.phoneNumber,
                isFromOffersPage = false
            )
        dialog.show(childFragmentManager, "HelpSupportOptionDialog")
    }

    private fun showVehicleSelection(vehicles: List<VehicleOption>) {
        // Kept so the add-vehicle action can pass along the list that was shown in the picker.
        this@MppCheckoutFragment.vehicles = vehicles.map(VehicleOption::vehicle)
        SelectOptionDialogV2.createInstance(vehicles, SelectOptionDialog.Type.VEHICLE)
            .show(childFragmentManager, "SelectOptionDialog")
    }

    /**
     * Marks only the option equal to the current duration. For example, current 60 and valid [30,
     * 60, 120] give three options with only 60 selected. If the current value is not in the list,
     * none is selected.
     */
    private fun buildDurationOptions(currentDuration: Int, validDurations: List<Int>): List<SiteIdDurationOption> =
        validDurations.map { duration ->
            SiteIdDurationOption(
                mins = duration,
                title = DurationFormatter.format(requireContext(), duration),
                isSelectedItemOrDefault = currentDuration == duration
            )
        }

    private fun showSiteDurationPicker(
        currentDuration: Int,
        validDurations: List<Int>
    ) {
        SelectOptionDialogV2.createInstance(
            buildDurationOptions(currentDuration, validDurations),
            SelectOptionDialog.Type.SITE_ID_DURATION
        ).show(childFragmentManager, "SelectOptionDialog")
    }

    fun handleActivityResultCode(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                // A successful result with no data is ignored. Codes not listed below are ignored
                // too.
                if (data != null) {
                    viewModel.onGooglePaySuccess(
                        fragment = this@MppCheckoutFragment,
                        paymentData = PaymentData.getFromIntent(data)
                    )
                }
            }

            AutoResolveHelper.RESULT_ERROR -> {
                viewModel.onGooglePayError()
            }

            Activity.RESULT_CANCELED -> {
                // Handle the user cancelling, don't do anything
            }
        }
    }

    private fun handleMppEvent(event: MppCheckoutEvent) {
        when (event) {
            is MppCheckoutEvent.DurationChoice -> showSiteDurationPicker(
                event.currentDuration,
                event.validDurations
            )

            is MppCheckoutEvent.VehicleOptions -> showVehicleSelection(event.options)

            is MppCheckoutEvent.VehicleDetails -> navigateToVehicleEditor(event)

            is MppCheckoutEvent.LoginStatus -> navigateToAuth(event.loggedIn)

            is MppCheckoutEvent.TariffDetails -> showTariffInfo(event.spaceTitle, event.tariff)

            is MppCheckoutEvent.ResourceMessage -> showTextDialog(this@MppCheckoutFragment, getString(event.stringResId))
            is MppCheckoutEvent.TextMessage -> showTextDialog(this@MppCheckoutFragment, event.message)
            is MppCheckoutEvent.ResourceError -> requireContext().showToast(event.stringResId)
            is MppCheckoutEvent.PurchaseSuccess -> showBookingConfirmation(event)
        }
    }

    private fun showBookingConfirmation(event: MppCheckoutEvent.PurchaseSuccess) {
        val purchase = event.purchase
        // Runs in the activity's scope, so the tracking call still finishes after the navigation
        // below removes this fragment.
        requireActivity().lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.trackBookingAnalytics(
                    event.paymentType,
                    purchase.location.name,
                    purchase.quoteId,
                    event.spaceLatLng,
                    purchase.quoteId,
                    purchase.amountCharged.toDecimalAmount(),
                    purchase.currency
                )
            }
        }
        // Popping up to the start screen removes checkout from the back stack, so Back from the
        // confirmation cannot reach a finished checkout.
        MppCheckoutFragmentDirections.actionToBookingConfirmation(
            arrayOf(purchase.toBooking().copy(vehicle = event.vehicle)),
            RentalType.HOURLY,
            event.paymentType,
            if (event.paymentType == PaymentType.CARD) event.cardLast4.orEmpty() else "",
            if (event.paymentType == PaymentType.CARD) event.cardBrand.orEmpty() else "",
            HourlyPriceData(
                price = event.amountPaidNow,
                remainingPayment = event.amountPaidNow
            ),
            event.expressUser,
        ).let { directions ->
            findNavController().navigate(directions, navOptions { popUpTo(R.id.mppStartFragment) })
        }
    }

    private fun navigateToVehicleEditor(event: MppCheckoutEvent.VehicleDetails) {
        MppCheckoutFragmentDirections.actionToVehicleDetails(event.data, event.vrn, R.id.mppCheckoutFragment)
            .run(findNavController()::navigate)
    }

    private fun navigateToAuth(loggedIn: Boolean) {
        MppCheckoutFragmentDirections.actionToAuthentication(loggedIn).run(findNavController()::navigate)
    }

    private fun showTariffInfo(spaceTitle: String, tariff: MppTariff) {
        MppCheckoutFragmentDirections.actionToTariffInfo(getString(R.string.mpp_tariff_title), spaceTitle, tariff)
            .run(findNavController()::navigate)
    }
}
