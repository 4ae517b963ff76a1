/*
 * Drives a screen where the user chooses or types a vehicle registration for one parking space and
 * then looks up an ANPR session for it. onAttach injects the view model factory, and onViewCreated
 * wires the views and then the LiveData observers. The continue button asks the view model for a
 * session, and the resulting one-off event, read by the coroutine started in init, opens
 * confirm-and-pay. Results from the vehicle picker and new-vehicle screens come back through
 * fragment result listeners and are forwarded to the view model, which drives what is shown.
 */
package com.welrivex.yourparkingspace.app.presentation.park.anpr

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import coil.transform.RoundedCornersTransformation
import com.welrivex.yourparkingspace.app.MainDirections
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.AnprFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.payment.SelectOptionDialog
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.dpToPx
import com.welrivex.yourparkingspace.common.extensions.getSpannedText
import com.welrivex.yourparkingspace.common.extensions.nextStep
import com.welrivex.yourparkingspace.common.extensions.tryNavigate
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.ui.extension.hideKeyboard
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.rx3.openSubscription

class AnprFragment : BaseFragment(R.layout.anpr_fragment) {

    /**
     * Set by appComponent.inject in onAttach, so viewModel must not be read before the fragment is
     * attached.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val binding by ViewBinding(AnprFragmentBinding::bind)
    private val viewModel: AnprViewModel by viewModels { viewModelFactory }
    private val args by navArgs<AnprFragmentArgs>()
    private val spaceDetail by lazy { args.spaceDetail }

    /**
     * The coroutine runs in the fragment's lifecycleScope, not the view's, and only proceeds once
     * STARTED, which is after onAttach has injected the factory.
     */
    init {
        // Handle one-off view model events while the fragment is started
        lifecycleScope.launchWhenStarted {
            viewModel.events.openSubscription().consumeEach { handleEvent(it) }
        }
    }

    /**
     * Builds text shaped like "4.5 (12)" from the average and count, then passes "(" and the
     * BookingSummaryValues appearance to getSpannedText with applyFullSpan false.
     */
    private fun getReviewsText(): SpannableString {
        return with (StringBuilder()) {
            append(spaceDetail.reviews?.average).append(" (")
            append(spaceDetail.reviews?.count).append(")")
        }.toString().getSpannedText(
            "(",
            TextAppearanceSpan(
                requireContext(),
                com.welrivex.yourparkingspace.R.style.BookingSummaryValues
            ),
            applyFullSpan = false
        )
    }

    /**
     * Each saved vehicle becomes one option, and an option is marked selected when its id equals
     * the current selection's id; with no selection, none is marked.
     */
    private fun getVehicleOptions(): List<VehicleOption> {
        val options = arrayListOf<VehicleOption>()

        options.addAll(
            viewModel.vehicles().map { vehicle ->
                VehicleOption(
                    id = vehicle.id,
                    isSelected = vehicle.id == viewModel.selectedVehicle()?.id,
                    vehicle = vehicle
                )
            }
        )

        return options
    }

    private fun handleEvent(event: AnprViewModel.UiEvent) {
        when (event) {
            is AnprViewModel.UiEvent.AnprSessionResult -> {
                // A null session means no existing session was found, so the rental starts at the
                // default honesty start for now and ends at now.nextStep(30); isAnprHonesty below
                // is true only in this case.
                val start = event.session?.start ?: BookingHelper.defaultAnprHonestyStart(Date())
                val end = event.session?.end ?: Date().nextStep(30)

                val rentalDetails = RentalDetails(
                    start = start,
                    end = end
                )

                val actions = MainDirections.toConfirmAndPay(
                    spaceDetail,
                    rentalDetails,
                    args.popToDestination,
                    vrn = event.vrn,
                    isAnprHonesty = event.session == null
                )

                findNavController().navigate(actions)
            }
            // With no saved vehicles, the user falls back to typing a VRN, and the typed VRN may
            // then be looked up.
            AnprViewModel.UiEvent.HasNoVehicles -> {
                showEnterSelectVehicle(true)
                binding.enterVrnView.allowVrnCheck(true)
            }
            is AnprViewModel.UiEvent.ShowNewVehicleDetails -> {
                // R.id.anprFragment is passed so the new-vehicle flow can return to this screen.
                val actions = AnprFragmentDirections.toNewVehicle(event.details, event.vrn, event.isFirstVehicle, R.id.anprFragment)
                findNavController().navigate(actions)
            }
        }
    }

    private fun AnprFragmentBinding.observeViewModel() {
        viewModel.loggedIn.observe(viewLifecycleOwner) {
            // A null login state is ignored; false forces the typed-VRN entry, and the state also
            // decides whether the VRN view shows its button.
            if (it == null) return@observe

            if (!it) {
                showEnterSelectVehicle(true)
            }

            enterVrnView.showButton(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) { showLoading(it) }

        // Any selected vehicle switches to the selected-vehicle view and enables continue, which
        // is how logged-in users get an enabled button.
        viewModel.selectedVehicle.observe(viewLifecycleOwner) { vehicle ->
            showEnterSelectVehicle(false)
            vehicleLabel.text = getString(com.welrivex.yourparkingspace.R.string.select_your_vehicle_label)
            selectedVehicleView.setVehicle(vehicle)
            continueButton.isEnabled = true
        }
    }

    private fun AnprFragmentBinding.setupUi() {
        anprToolbar.applyInsets()
        anprToolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        with (spaceDetail) {
            siteIdNumber.text = siteId.toString()
            spaceTitle.text = title

            siteIdImage.load(imageUrl) {
                transformations(RoundedCornersTransformation(4.dpToPx().toFloat()))
            }

            // The count is hidden when reviews are null or the count is 0, though the text is
            // still set.
            reviewCount.isVisible = reviews != null && reviews?.count != 0
            reviewCount.text = getReviewsText()
        }

        // The picker's choice comes back through the "select_vehicle_request_key" listener below.
        selectedVehicleView.setClickAction {
            findNavController().tryNavigate(
                AnprFragmentDirections.toSelectOption(
                    options = getVehicleOptions().toTypedArray(),
                    type = SelectOptionDialog.Type.VEHICLE,
                    popToDestination = R.id.anprFragment
                )
            )
        }

        // A lookup runs only for logged-in users; the validity callback enables continue only for
        // logged-out users, who have no selected vehicle to enable it.
        enterVrnView.setListeners(
            onCheckVrnClicked = {
                enterVrnView.hideKeyboard()
                if (viewModel.isUserLoggedIn) viewModel.findVehicle(it)
            },
            validState = { valid ->
                if (!viewModel.isUserLoggedIn) continueButton.isEnabled = valid
            }

        )

        // The VRN view is given the view model's saved state and its update function, so typed
        // input is held by the view model rather than the view.
        enterVrnView.setupState(
            enterVrnViewState = viewModel.enterVrnViewState,
            enterVrnViewModel = viewModel::updateEnterVrnViewState
        )

        continueButton.setOnClickListener {
            // Logged-in users send the selected vehicle's VRN and others send the typed one; if
            // either is null, nothing is requested.
            val vrn = if (viewModel.isUserLoggedIn) {
                viewModel.selectedVehicle()?.vrn
            } else {
                enterVrnView.vrn
            } ?: return@setOnClickListener

            viewModel.getAnprSession(spaceDetail.id, vrn)
        }

        setFragmentResultListener("select_vehicle_request_key") { _, bundle ->
            val option = bundle.getParcelable<Parcelable>("selected_vehicle") as? VehicleOption

            option?.let { vehicleOption ->
                viewModel.setSelectedVehicle(vehicleOption.vehicle)
            }
        }

        // An edited vehicle is forwarded so the view model can update its copy.
        setFragmentResultListener("update_vehicle_request_key") { _, bundle ->
            bundle.getParcelable<Vehicle>("updated_vehicle_info")?.let {
                viewModel.updateVehicleData(it)
            }
        }

        setFragmentResultListener("refresh_vehicle_list") { _, bundle ->
            val shouldRefresh = bundle.getBoolean("should_refresh", false)

            // A true flag fetches the newly added vehicle; otherwise the screen goes back to
            // typed-VRN entry.
            if (shouldRefresh) {
                viewModel.getNewlyAddedVehicle()
            } else {
                showEnterSelectVehicle(true)
            }
        }
    }

    /**
     * Exactly one of the typed-entry view and the selected-vehicle view is visible at a time, and
     * the label follows the same choice.
     */
    private fun showEnterSelectVehicle(enter: Boolean) {
        binding.vehicleLabel.text = if (enter) getString(com.welrivex.yourparkingspace.R.string.enter_your_vehicle_label) else getString(com.welrivex.yourparkingspace.R.string.select_your_vehicle_label)
        binding.enterVrnView.isVisible = enter
        binding.selectedVehicleView.isVisible = !enter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything reads viewModel, since viewModelFactory is only set here.
        appComponent.inject(this@AnprFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setupUi()
        // Observers are attached after setupUi, so the views and listeners they update are already
        // configured.
        binding.observeViewModel()
    }
}
