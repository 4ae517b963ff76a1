/*
 * Runs the checkout screen for a parking purchase. On creation it hands the space details from its
 * navigation arguments to the view model, renders the Compose checkout UI, and turns each MppState
 * event from that UI into a dialog, toast or navigation. Pickers, the login sheet and screens for
 * adding vehicles or cards send back fragment results, which the listeners here pass on to the
 * view model. Payment results come back through onActivityResult for Stripe and
 * handleActivityResultCode for Google Pay. The vehicles field carries the last list shown in the
 * vehicle picker to the add-vehicle screen.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.checkout.addcard.AddPaymentMethodViewModel
import com.welrivex.yourparkingspace.app.presentation.common.helpSupportDialog.HelpSupportOptionDialog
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
import com.welrivex.yourparkingspace.utils.toPounds
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.databinding.SelectParkingFragmentBinding
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.utils.getMppDurationText
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.showTextDialog

class MppCheckoutFragment : Fragment(R.layout.select_parking_fragment) {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by ViewBinding(SelectParkingFragmentBinding::bind)

    /**
     * The factory is only read on first access, so injection in onAttach must run before anything
     * touches viewModel; onCreate is the first such access.
     */
    private val viewModel: MppCheckoutViewModel by viewModels { viewModelFactory }

    /**
     * Supplies mppSpaceDetails, which is read in onCreate, in the Compose content and by the
     * assistance dialog.
     */
    private val spaceDetailsViewModel: MppCheckoutFragmentArgs by navArgs()

    /**
     * Written only by showVehicleSelection and read when the picker's add button opens the
     * add-vehicle screen, so that screen gets the same list the picker showed.
     */
    private var vehicles: List<Vehicle> = emptyList()

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must happen before super.onCreate's callers reach viewModel; onAttach always precedes
        // onCreate.
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again whenever the fragment is recreated, while the view model may be
        // retained, so onSpaceDetails can see the same details more than once.
        viewModel.onSpaceDetails(spaceDetailsViewModel.mppSpaceDetails)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        // Listeners are set up here, not in onCreate, because the child listeners are tied to
        // viewLifecycleOwner and so must be registered again for each new view.
        setupRequestListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded whatever its request code; the view model receives
        // the code and decides what to do with it.
        viewModel.handleStripePaymentResult(requestCode, data, this)
    }

    private fun setupRequestListeners() {
        // These three listeners sit on childFragmentManager because the pickers are shown with
        // childFragmentManager, and they are removed when the view is destroyed.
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

        // Only the VEHICLE add button leads anywhere; any other dialog type is dropped by the
        // empty branch.
        childFragmentManager.setFragmentResultListener("add_button_action_request_key", viewLifecycleOwner) { _, bundle ->
            bundle.getParcelable<SelectOptionDialog.Type>("add_button_type")?.let { type ->
                when (type) {
                    SelectOptionDialog.Type.VEHICLE -> {
                        MppCheckoutFragmentDirections.toAddNewVehicleMpp(
                            R.id.mppCheckoutFragment,
                            vehicles.toTypedArray()
                        ).run(findNavController()::navigate)
                    }

                    else -> {}
                }
            }
        }

        // These listeners sit on the parent fragment manager to receive results from navigation
        // destinations; registering again with the same key after view recreation replaces the
        // previous listener.
        setFragmentResultListener("add_payment") { _, bundle ->
            bundle.getParcelable<Card>("payment_card")?.let { card ->
                viewModel.addCard(card)
            }
        }

        setFragmentResultListener("add_card_express_request") { _, bundle ->
            bundle.getParcelable<AddPaymentMethodViewModel.ExpressCard>("express_card")?.let { card ->
                viewModel.addExpressCard(card.cardParams, card.email, card.phone)
            }
        }

        setFragmentResultListener("refresh_vehicle_list") { _, bundle ->
            if (bundle.getBoolean("should_refresh", false)) {
                viewModel.getNewlyAddedVehicle()
            }
        }

        setFragmentResultListener("update_vehicle_request_key") { _, bundle ->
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
                    // this@run is the toolbar, so the NavController is looked up from the view
                    // hierarchy.
                    this@run.findNavController().navigateUp()
                }
            }

            with(composeView) {
                // Disposes the composition together with the fragment's view, not the fragment, so
                // a recreated view gets fresh content.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // The payment callback only acts when the state is a QuoteState with a
                    // non-null quote; any other state makes the click a no-op.
                    MppCheckout(
                        spaceDetails = spaceDetailsViewModel.mppSpaceDetails,
                        viewModel = viewModel,
                        onMppCheckoutEvent = ::handleMppEvent,
                        onGetAssistanceClick = ::showGetAssistanceDialog,
                        onLoginClick = ::showLoginDialog,
                        showErrorDialog = { message ->
                            showTextDialog(message)
                        },
                        startActivity = { intent ->
                            startActivity(intent)
                        },
                        onPaymentButtonClick = { state, paymentMethod ->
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

    /**
     * Opens the authentication sheet and waits for its single result inside lifecycleScope, so the
     * wait is cancelled if the fragment is destroyed first.
     */
    private fun showLoginDialog() {
        lifecycleScope.launch {
            // Clears any stored result first, so an old result cannot reach the new listener as
            // soon as it is registered.
            clearFragmentResult("REQUEST_AUTHENTICATE")
            // Captured before navigating, while the current destination is still this checkout, so
            // a successful login can return exactly here.
            val currentDestinationId = findNavController().currentDestination!!.id
            val textResultDeferred = CompletableDeferred<Boolean>()

            findNavController().navigate(R.id.authenticationSheet)

            // The listener removes itself on first delivery, so each call to this method handles
            // one authentication result only.
            setFragmentResultListener("REQUEST_AUTHENTICATE") { _, bundle ->
                clearFragmentResultListener("REQUEST_AUTHENTICATE")
                val primaryButtonClicked = bundle.getBoolean("AUTHENTICATED", false)
                if (primaryButtonClicked) {
                    // Pops everything above checkout, including the sheet, and keeps checkout
                    // itself because inclusive is false.
                    findNavController().popBackStack(currentDestinationId, false)
                }
                // A false result still completes the deferred, so the coroutine finishes without
                // navigating.
                textResultDeferred.complete(primaryButtonClicked)
            }

            textResultDeferred.await()
        }
    }

    private fun showGetAssistanceDialog() {
        val dialog =
            HelpSupportOptionDialog.createInstance(
                spaceDetailsViewModel.mppSpaceDetails.phoneNumber
            )
        dialog.show(childFragmentManager, "HelpSupportOptionDialog")
    }

    private fun showVehicleSelection(vehicles: List<VehicleOption>) {
        // Stores only the Vehicle from each option, for the add-vehicle route in
        // setupRequestListeners.
        this@MppCheckoutFragment.vehicles = vehicles.map(VehicleOption::vehicle)
        SelectOptionDialogV2.createInstance(vehicles, SelectOptionDialog.Type.VEHICLE)
            .show(childFragmentManager, "SelectOptionDialog")
    }

    /**
     * Example: currentDuration 60 and validDurations [30, 60, 120] give three options, and only
     * the 60-minute one is selected; if the current value is not in the list, none is selected.
     */
    private fun buildDurationOptions(currentDuration: Int, validDurations: List<Int>): List<SiteIdDurationOption> =
        validDurations.map { duration ->
            SiteIdDurationOption(
                mins = duration,
                text = requireContext().getMppDurationText(duration),
                isSelected = currentDuration == duration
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

    /**
     * A RESULT_OK without data does nothing, and result codes other than the three listed fall
     * through with no effect.
     */
    fun handleActivityResultCode(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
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

    /**
     * Each state maps to exactly one UI action; ResourceError shows a toast, while ResourceMessage
     * and TextMessage open a text dialog.
     */
    private fun handleMppEvent(event: MppState) {
        when (event) {
            is MppState.DurationChoice -> showSiteDurationPicker(
                event.currentDuration,
                event.validDurations
            )

            is MppState.VehicleOptions -> showVehicleSelection(event.options)

            is MppState.VehicleDetails -> navigateToVehicleEditor(event)

            is MppState.LoginStatus -> navigateToAuth(event.loggedIn)

            is MppState.TariffDetails -> showTariffInfo(event.spaceTitle, event.tariff)

            is MppState.ResourceMessage -> showTextDialog(getString(event.stringResId))
            is MppState.TextMessage -> showTextDialog(event.message)
            is MppState.ResourceError -> requireContext().showToast(event.stringResId)
            is MppState.PurchaseSuccess -> showBookingConfirmation(event)
            is MppState.AddPaymentMethod -> findNavController().navigate(MppCheckoutFragmentDirections.toAddPaymentMethod(event.loggedIn))
        }
    }

    /**
     * The analytics call runs on the activity's lifecycleScope on the IO dispatcher, so it can
     * outlive this fragment, which the navigation below removes; navigation does not wait for it.
     */
    private fun showBookingConfirmation(event: MppState.PurchaseSuccess) {
        val purchase = event.purchase
        requireActivity().lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.trackBookingAnalytics(
                    event.paymentType,
                    purchase.location.name,
                    purchase.quoteId,
                    event.spaceLatLng,
                    purchase.quoteId,
                    purchase.amountCharged.toPounds(),
                    purchase.currency
                )
            }
        }
        // Card last four digits and brand are passed only for CARD payments and are empty strings
        // for other payment types; popUpTo removes everything above mppStartFragment, so back from
        // the confirmation skips checkout.
        MppCheckoutFragmentDirections.toMppBookingConfirmation(
            arrayOf(purchase.toBooking().copy(vehicle = event.vehicle)),
            RentalType.HOURLY,
            event.paymentType,
            if (event.paymentType == PaymentType.CARD) event.cardLast4.orEmpty() else "",
            if (event.paymentType == PaymentType.CARD) event.cardBrand.orEmpty() else "",
            HourlyPriceData(
                amountPaidNow = event.amountPaidNow,
                preDiscountTotal = event.amountPaidNow
            ),
            event.expressUser,
        ).let { directions ->
            findNavController().navigate(directions, navOptions { popUpTo(R.id.mppStartFragment) })
        }
    }

    private fun navigateToVehicleEditor(event: MppState.VehicleDetails) {
        // Passes this checkout's destination id along with the vehicle data and VRN from the
        // event.
        MppCheckoutFragmentDirections.toAddVehicleMpp(event.data, event.vrn, R.id.mppCheckoutFragment)
            .run(findNavController()::navigate)
    }

    private fun navigateToAuth(loggedIn: Boolean) {
        // When already logged in the event triggers nothing.
        if (!loggedIn) showLoginDialog()
    }

    private fun showTariffInfo(spaceTitle: String, tariff: MppTariff) {
        // The screen title comes from a string resource, and the space title and tariff come from
        // the event.
        MppCheckoutFragmentDirections.toPriceAndChargeTimes(getString(R.string.mpp_tariff_title), spaceTitle, tariff)
            .run(findNavController()::navigate)
    }
}
