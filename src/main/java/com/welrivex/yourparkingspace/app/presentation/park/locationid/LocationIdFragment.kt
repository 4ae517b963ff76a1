/*
 * Lets the user type a location ID, asks LocationIdViewModel for matching spaces and then routes
 * on the result. setupUi wires the toolbar, the Go button, the keyboard action and a text watcher
 * that enables Go only when there are two or more characters. observeViewModel reacts to each
 * UiState. Loading re-gates the button, and NoSingleMatch sends the typed text to the global
 * search entry screen. Success logs two analytics events in a coroutine and, at the same time,
 * navigates to select-parking with a two-hour rental that starts now. Dependencies are injected in
 * onAttach, before onViewCreated first reads the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.park.locationid

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.HomeGraphDirections
import com.welrivex.yourparkingspace.app.databinding.LocationIdFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.util.distanceFromCurrentLocation
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import com.welrivex.yourparkingspace.ui.extension.showKeyboard
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.ActionIds
import unnamed.AppClock
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import unnamed.ParkingNavDirections
import unnamed.createSpannedAroundSubText

class LocationIdFragment : Fragment(R.layout.location_id_fragment) {
    /**
     * appComponent.inject fills these three fields in onAttach; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var analyticsManager: AnalyticsManager
    lateinit var currentLocationProvider: CurrentLocationProvider
    /**
     * Created lazily on first access in observeViewModel, by which time viewModelFactory has been
     * injected.
     */
    private val viewModel by viewModels<LocationIdViewModel> { this.viewModelFactory }
    private val bindingDelegate = ViewBinding<LocationIdFragmentBinding>(
        LocationIdFragmentBinding::bind
    )
    private val binding: LocationIdFragmentBinding by this.bindingDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach and before onViewCreated, where the factory is first
        // needed.
        appComponent.inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupUi(this.binding)
        observeViewModel(this.binding)
    }

    private fun observeViewModel(binding: LocationIdFragmentBinding) {
        // The observer is tied to viewLifecycleOwner, so it is removed with the view that the
        // captured binding belongs to.
        this.viewModel.state.observe(
            this.viewLifecycleOwner,
            Observer<LocationIdViewModel.UiState> { state: LocationIdViewModel.UiState ->
                if (state is LocationIdViewModel.UiState.Loading) {
                    // Go is enabled only when no load is running and the field holds at least two
                    // characters, the same length rule the text watcher uses.
                    binding.goButton.isEnabled = !state.isLoading && binding.locationIdEt.text.length > 1
                } else if (state is LocationIdViewModel.UiState.NoSingleMatch) {
                    // When no single space matches, the typed text becomes the search text for the
                    // general search screen.
                    findNavController()
                        .navigate(
                            HomeGraphDirections.actionGlobalSearchEntryFragment(
                                searchText = binding.locationIdEt.text.toString()
                            )
                        )
                    return@Observer
                } else if (state is LocationIdViewModel.UiState.Success) {
                    // lifecycleScope belongs to the fragment, not its view, and launch does not
                    // wait, so the navigation below runs without waiting for the logging to
                    // finish.
                    this.lifecycleScope.launch {
                        this@LocationIdFragment.analyticsManager.logLocationIdSearchEvent(
                            "Location ID Search",
                            state.spaceDetails.siteId.toString()
                        )
                        val analyticsManager = this@LocationIdFragment.analyticsManager
                        // The distance is measured by currentLocationProvider to the space's
                        // location, and the event carries the same source label as the search
                        // event.
                        val spaceViewedEvent =
                            state.spaceDetails.getSpaceViewedEvent(
                                this@LocationIdFragment.currentLocationProvider
                                    .distanceFromCurrentLocation(state.spaceDetails.location),
                                "Location ID Search", true
                            )
                        analyticsManager.logSpaceViewedEvent(spaceViewedEvent)
                    }
                    // For example, if nowMillis returns 1,000,000, the rental runs from 1,000,000
                    // to 8,200,000 ms, and currentTime holds that end time.
                    val currentDate: Long = AppClock.nowMillis()
                    // The rental ends two hours after it starts
                    val currentTime: Date = Date(currentDate + 7200000)
                    // The select-parking route receives the space, the rental window,
                    // ActionIds.sourceDestination and the SearchFragment entry point.
                    val navigation =
                        ParkingNavDirections.toSelectParking(state.spaceDetails, RentalDetails(
                            startTime = Date(currentDate),
                            endTime = currentTime
                        ), ActionIds.sourceDestination, CashlessEntryPoint.SearchFragment)
                    findNavController()
                        .navigate(navigation)
                }
            }
        )
    }

    private fun setupUi(binding: LocationIdFragmentBinding) {
        binding.sheetToolbar.applyInsets()
        val materialToolbar: MaterialToolbar = binding.sheetToolbar
        materialToolbar.setNavigationOnClickListener { view: View ->
            onNavigateUpClicked(view)
        }
        binding.goButton.setOnClickListener { view: View ->
            onSubmitClicked(binding, view)
        }
        binding.locationIdEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // For example, "" or "A" gives false and the disabled colour, while "AB" gives
                // true and the enabled colour.
                var enabled = s != null && s.length > 1
                binding.goButton.setEnabled(enabled)
                val backgroundId: Int = if (enabled) {
                    R.color.button_enabled
                } else {
                    R.color.button_disabled
                }
                binding.goButton.setBackgroundResource(backgroundId)
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // The keyboard's submit action goes through onEditorActionClicked, which reports whether
        // it used the action.
        binding.locationIdEt.setOnEditorActionListener { view: TextView,
                                                         actionId: Int,
                                                         event: KeyEvent? ->
            onEditorActionClicked(binding, view, actionId, event)
        }

        // The heading gets a trailing ".", and the highlight-colour span is passed together with
        // "." as the sub-text to build the title.
        val subText = "${getString(R.string.location_id_heading)}."
        val spanColor: ForegroundColorSpan =
            ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), R.color.highlight))
        val builder = unnamed.createSpannedAroundSubText(
            fullText = subText,
            subText = ".",
            span = spanColor,
            begin = false
        )
        binding.title.text = builder
        // The keyboard opens last, once the field and its listeners are ready.
        binding.locationIdEt.showKeyboard()
    }

    private fun onEditorActionClicked(
        binding: LocationIdFragmentBinding,
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        var handled = false
        // The keyboard action uses the Go button's enabled state as its gate, so it searches only
        // when Go could be pressed. Returning false lets the system apply its default handling.
        if (binding.goButton.isEnabled) {
            this.viewModel.getSiteIdSpacesForText(binding.locationIdEt.text.toString())
            handled = true
        }
        return handled
    }

    private fun onSubmitClicked(
        binding: LocationIdFragmentBinding,
        view: View?
    ) {
        // There is no length check here because a disabled button delivers no clicks; the watcher
        // and the Loading branch set that enabled state.
        this.viewModel.getSiteIdSpacesForText(
            searchText = binding.locationIdEt.text.toString()
        )
    }

    private fun onNavigateUpClicked(
        view: View?
    ) {
        // Removes this screen from the navigation back stack.
        findNavController().navigateUp()
    }

    companion object
}
