package com.welrivex.yourparkingspace.app.presentation.park.locationid

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.databinding.LocationIdFragmentBinding
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.ActionIds
import unnamed.AnalyticsManager
import unnamed.BaseFragment
import unnamed.BookingNavigation
import unnamed.ColorResolver
import unnamed.ComponentProvider
import unnamed.CurrentLocationProvider
import unnamed.Event
import unnamed.FragmentViewBindingDelegate
import unnamed.GeoUtils
import unnamed.KeyboardUtils
import unnamed.ParkingNavDirections
import unnamed.TimeUtils
import unnamed.applyInsets
import unnamed.createSpannedAroundSubText
import unnamed.fragmentViewModel

class LocationIdFragment : BaseFragment(R.layout.location_id_fragment) {
    /**
     * These lateinit fields are set by injection in onAttach. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var analyticsManager: AnalyticsManager
    lateinit var currentLocationProvider: CurrentLocationProvider
    private val viewModel by viewModels<LocationIdViewModel> { this.viewModelFactory }
    private val bindingDelegate = FragmentViewBindingDelegate<LocationIdFragmentBinding>(
        LocationIdFragmentBinding::bind
    )
    private val binding: LocationIdFragmentBinding by this.bindingDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach and before onViewCreated. The viewModels delegate is
        // lazy, so the factory is in place before the view model is first read.
        ComponentProvider.getComponent(this).inject(this)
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
        this.viewModel.getEvents().observe(
            this.viewLifecycleOwner,
            Observer<Event<LocationIdViewModel.UiEvent>> { event: Event<LocationIdViewModel.UiEvent> ->
                val contentIfNotHandled: LocationIdViewModel.UiEvent? =
                    event.getContentIfNotHandled()
                // A null result means there is nothing to act on for this event.
                if (contentIfNotHandled != null) {
                    if (contentIfNotHandled is LocationIdViewModel.UiEvent.Loading) {
                        setLoading(contentIfNotHandled.getLoading())
                    } else if (contentIfNotHandled is LocationIdViewModel.UiEvent.NavigateToSearch) {
                        // The site id is read from the field as it is now, not from the value that
                        // was submitted.
                        fragmentViewModel(this)
                            .navigate(
                                BookingNavigation.createSearchEntry(
                                    siteId = binding.locationIdEt.text.toString()
                                )
                            )
                        return@Observer
                    } else if (contentIfNotHandled is LocationIdViewModel.UiEvent.SpaceSelected) {
                        // Analytics run in a separate coroutine. Navigation below does not wait
                        // for them, and the coroutine is tied to the fragment's lifecycle, not the
                        // view's.
                        this.lifecycleScope.launch {
                            this@LocationIdFragment.analyticsManager.logSearch(
                                "Location ID Search",
                                contentIfNotHandled.getDetails().siteId.toString()
                            )
                            val analyticsManager = this@LocationIdFragment.analyticsManager
                            val spaceViewedEvent =
                                contentIfNotHandled.getDetails().getSpaceViewedEvent(
                                    GeoUtils.distanceFromCurrentLocation(
                                        provider = this@LocationIdFragment.currentLocationProvider,
                                        target = contentIfNotHandled.getDetails().location
                                    ), "Location ID Search", true
                                )
                            analyticsManager.logEvent(spaceViewedEvent)
                        }
                        // Start and end come from one clock reading, so the window is exactly
                        // 7,200,000 ms (2 × 3600 × 1000). For example, a start of 1,000,000 gives
                        // an end of 8,200,000.
                        val currentDate: Long = TimeUtils.nowMillis()
                        // The rental ends two hours after it starts
                        val currentTime: Date = Date(currentDate + 7200000)
                        val navigation =
                            ParkingNavDirections.toSelectParking(contentIfNotHandled.getDetails(), RentalDetails(
                                startTime = Date(currentDate),
                                endTime = currentTime
                            ), ActionIds.sourceDestination, CashlessEntryPoint.SearchFragment)
                        fragmentViewModel(this)
                            .navigate(navigation)
                    }
                }
            }
        )
    }

    private fun setupUi(binding: LocationIdFragmentBinding) {
        applyInsets(binding.sheetToolbar)
        val materialToolbar: MaterialToolbar = binding.sheetToolbar
        materialToolbar.setNavigationOnClickListener { view: View ->
            onNavigateUpClicked(view)
        }
        binding.submitBtn.setOnClickListener { view: View ->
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
                // At least two characters are needed. A null or one-character input disables
                // submission.
                var enabled = s != null && s.length > 1
                binding.submitBtn.setEnabled(enabled)
                val backgroundId: Int = if (enabled) {
                    R.color.button_enabled
                } else {
                    R.color.button_disabled
                }
                // The background colour is changed together with the enabled state, so the
                // button's look matches whether it accepts input.
                binding.submitBtn.setBackgroundResource(backgroundId.toInt())
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // The keyboard action follows the same two-character rule through isEnabled. It returns
        // false otherwise, so default handling still applies.
        binding.locationIdEt.setOnEditorActionListener { view: TextView,
                                                         actionId: Int,
                                                         event: KeyEvent? ->
            onEditorActionClicked(binding, view, actionId, event)
        }

        // The appended period is the sub-text that is given the highlight span.
        val subText = "${getString(R.string.location_id_heading)}."
        val spanColor: ForegroundColorSpan =
            ForegroundColorSpan(ColorResolver.resolveColor(this.requireContext(), R.color.highlight.toInt()))
        val builder = unnamed.createSpannedAroundSubText(
            string = subText,
            subText = ".",
            firstSpan = spanColor,
            useReplaceSpanFlags = false
        )
        binding.labelTv.text = builder
        // The keyboard opens every time the view is created.
        KeyboardUtils.showKeyboard(binding.locationIdEt)
    }

    private fun onEditorActionClicked(
        binding: LocationIdFragmentBinding,
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        var handled = false
        // This guard stands in for the disabled button, which would otherwise block a too-short
        // submit.
        if (binding.submitBtn.isEnabled) {
            this.viewModel.submit(binding.locationIdEt.text.toString())
            handled = true
        }
        return handled
    }

    private fun onSubmitClicked(
        binding: LocationIdFragmentBinding,
        view: View?
    ) {
        // No length check is needed here because a disabled button does not fire click listeners.
        this.viewModel.submit(
            number = binding.locationIdEt.text.toString()
        )
    }

    private fun onNavigateUpClicked(
        view: View?
    ) {
        fragmentViewModel(this).navigateUp()
    }

    companion object
}
