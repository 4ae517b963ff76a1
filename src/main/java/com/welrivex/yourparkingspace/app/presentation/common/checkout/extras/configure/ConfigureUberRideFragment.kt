/*
 * Hosts the Compose screen for configuring an Uber ride as a checkout extra, and turns the view
 * model's one-off events into dialogs, navigation and fragment results. onCreate hands the
 * navigation arguments, a Places client and an autocomplete session token to the view model.
 * onViewCreated starts collecting its event flow and registers result listeners. Chosen pick-up
 * times and confirmed map locations flow back into the view model. A finished configuration or a
 * skip is posted to the parent fragment manager before navigating up. The factory is injected in
 * onAttach, which must happen before the view model is first read in onCreate.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables.UberMoreInfoDialogType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.common.extensions.showAlertDialog
import unnamed.showTextDialog
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.ConfigureUberRideScreen
import unnamed.DateTimePickerBottomSheet
import unnamed.StringResources
import unnamed.UberMoreInfoDialog
import unnamed.addMillis
import com.welrivex.yourparkingspace.di.coreComponent
import unnamed.roundUpToStep

class ConfigureUberRideFragment : Fragment() {

    companion object {
        /**
         * The pick-up time key is used on the child fragment manager. The other three request keys
         * are used on the parent fragment manager, so the caller and the map screen must use the
         * same strings.
         */
        private const val uberPickUpTimeRequestKey = "uber_pick_up_time_request_key"
        private const val confirmLocationMapResultKey = "confirm_location_map_result"
        private const val configureProductSkipRequestKey = "configure_product_skip_request_key"
        private const val configureProductRequestKey = "configure_product_request_key"
        /**
         * Bundle keys that must match what the sender of each result puts into its bundle.
         */
        private const val CONFIRM_LOCATION_MAP_POSITION = "confirm_location_map_position"
        private const val CONFIRM_LOCATION_MAP_PLACE_NAME = "confirm_location_map_place_name"
        private const val CONFIRM_LOCATION_MAP_IS_PICK_UP = "confirm_location_map_is_pickup"
        private const val SELECTED_TIME = "selected_time"
        private const val PRODUCT_CONFIGURATION_RESULT = "product_configuration_result"
        private const val FARE_EXPIRY_TIME_RESULT = "fare_expiry_time_result"

        // 90 days
        private const val ThreeMonthsInMillis = 7_776_000_000L
    }

    /**
     * Set by coreComponent().inject in onAttach. The viewModels delegate is lazy, so the factory
     * is only read when viewModel is first touched in onCreate.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ConfigureUberRideViewModel by viewModels { viewModelFactory }
    private val args: ConfigureUberRideFragmentArgs by navArgs()

    private fun registerFragmentResults() {
        // The child manager is used because showTimePicker shows the picker on
        // childFragmentManager. Binding the listener to viewLifecycleOwner drops it when the view
        // is destroyed.
        childFragmentManager.setFragmentResultListener(
            uberPickUpTimeRequestKey,
            viewLifecycleOwner,
            ::onPickUpTimeSelected
        )

        // Listens on the parent fragment manager, where the confirm-location map screen posts its
        // result after being popped.
        setFragmentResultListener(confirmLocationMapResultKey) { _, bundle ->
            val position = bundle.getParcelable<LatLng>(CONFIRM_LOCATION_MAP_POSITION)
            val confirmedPlaceName = bundle.getString(CONFIRM_LOCATION_MAP_PLACE_NAME)
            val isPickUp = bundle.getBoolean(CONFIRM_LOCATION_MAP_IS_PICK_UP)
            // A result missing either the position or the name is ignored. A missing pick-up flag
            // reads as false.
            if (position != null && confirmedPlaceName != null) {
                viewModel.updateConfirmedLocation(position, confirmedPlaceName, isPickUp)
            }
        }
    }

    private fun onPickUpTimeSelected(requestKey: String, bundle: Bundle) {
        // A missing SELECTED_TIME reads as 0L, which gives the epoch date.
        val newTime = Date(bundle.getLong(SELECTED_TIME))
        viewModel.setPickUpTime(newTime)
    }

    /**
     * Only the confirm button acts: it posts an empty bundle under the skip key and leaves the
     * screen. Cancel just closes the dialog.
     */
    private fun showSkipDialog() {
        showTextDialog(
            message = getString(StringResources.uber_skip_dialog_message),
            positiveButtonText = StringResources.uber_skip_dialog_confirm,
            negativeButtonText = StringResources.uber_skip_dialog_cancel,
            positiveListener = {
                setFragmentResult(configureProductSkipRequestKey, Bundle())
                findNavController().navigateUp()
            }
        )
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Events are only collected while the view is at least STARTED. Collection stops in
            // the background and resumes when the screen returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect {
                    handleViewModelEvents(it)
                }
            }
        }
    }

    private fun showErrorMessage(errorType: ErrorType) {
        // Error types that carry no message are dropped without any feedback to the user.
        if (errorType is ErrorWithMessage) {
            showAlertDialog(message = errorType.message)
        }
    }

    private fun handleViewModelEvents(event: ConfigureUberRideViewModel.UiEvent) {
        when (event) {

            is ConfigureUberRideViewModel.UiEvent.AddToBookingEvent -> returnConfiguration(
                config = event.config,
                expiryParams = event.expiryParams
            )

            is ConfigureUberRideViewModel.UiEvent.QuoteErrorEvent -> showErrorMessage(event.type)

            is ConfigureUberRideViewModel.UiEvent.TimePickerEvent -> showTimePicker(currentPickUpTime = event.pickUpTime.time)

            is ConfigureUberRideViewModel.UiEvent.SkipEvent -> showSkipDialog()

            is ConfigureUberRideViewModel.UiEvent.VehiclesInfoEvent -> showVehiclesInfo()

            is ConfigureUberRideViewModel.UiEvent.LocationConfirmedEvent -> openConfirmLocationMap(event)
        }
    }

    private fun returnConfiguration(
        config: ProductConfiguration.UberRideConfiguration,
        expiryParams: UberQuoteExpiryParams?
    ) {
        // The expiry key is only written when params exist, so the receiver must treat its absence
        // as no expiry.
        val result = Bundle().apply {
            putParcelable(PRODUCT_CONFIGURATION_RESULT, config)

            if (expiryParams != null) {
                putParcelable(FARE_EXPIRY_TIME_RESULT, expiryParams)
            }
        }
        setFragmentResult(configureProductRequestKey, result)

        findNavController().navigateUp()
    }

    private fun openConfirmLocationMap(event: ConfigureUberRideViewModel.UiEvent.LocationConfirmedEvent) {
        val spaceDetails = args.spaceDetails
        val extraLinks = args.links
        // Passes the same navigation arguments on to the map destination, together with the
        // event's position and pick-up flag.
        val action = ToConfirmLocationMapDirections.create(
            uberRideConfiguration = args.uberRideConfiguration,
            productId = args.productId,
            variantKey = args.variantKey,
            links = extraLinks,
            spaceDetails = spaceDetails,
            initialPosition = event.latLng,
            isPickup = event.isPickUp
        )

        findNavController().navigate(action)
    }

    private fun showVehiclesInfo() {
        UberMoreInfoDialog
            .newInstance(type = UberMoreInfoDialogType.SELECT_VEHICLES_INFO)
            .show(childFragmentManager, "UberMoreInfoDialog")
    }

    /**
     * The picker posts its choice under uberPickUpTimeRequestKey on the child manager, where
     * onPickUpTimeSelected passes it to the view model.
     */
    private fun showTimePicker(currentPickUpTime: Long) {
        // Earliest pick-up is now, rounded up to the next 5-minute step
        val defaultDate = Date().roundUpToStep(5)
        // If the rounded default is 10:05, the latest selectable time is 10:05 ninety days later,
        // since 90 × 86,400,000 ms = 7,776,000,000 ms.
        val maxDate = defaultDate.addMillis(ThreeMonthsInMillis)

        val title = DateTimePickerBottomSheet.create(
            uberPickUpTimeRequestKey,
            isHourly = true,
            time = currentPickUpTime,
            minTime = defaultDate.time,
            maxTime = maxDate.time,
            title = getString(StringResources.uber_pick_up_time_title),
            step = 5
        )

        title.show(childFragmentManager, "DateTimePicker")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs after super.onAttach and before onCreate, so the lateinit factory is set
        // before the viewModels delegate needs it.
        coreComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A new client and session token are made each time onCreate runs. After a configuration
        // change the retained view model therefore receives configure again with fresh ones.
        val placesClient = Places.createClient(requireContext())
        val sessionToken = AutocompleteSessionToken.newInstance()

        viewModel.configure(
            productId = args.productId,
            variantKey = args.variantKey,
            uberRideConfiguration = args.uberRideConfiguration,
            client = placesClient,
            token = sessionToken,
            links = args.links?.toList() ?: emptyList(),
            spaceId = args.spaceDetails.id.toString()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Keeps the composition alive until the fragment's view lifecycle is destroyed, rather
        // than until the view leaves the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The screen's close callback navigates up without setting any fragment result, so the
            // caller receives neither a configuration nor a skip.
            ConfigureUberRideScreen(viewModel, Locale.UK) {
                findNavController().navigateUp()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls need viewLifecycleOwner, which only exists once onCreateView has returned a
        // view.
        observeViewModel()
        registerFragmentResults()
    }
}
