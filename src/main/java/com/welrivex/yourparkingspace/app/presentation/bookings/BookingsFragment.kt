/*
 * Shows the user's bookings as a three-tab pager (active, upcoming, past), choosing the starting
 * tab from the navigation arguments and, the first time only, opening one booking's details
 * straight away. It listens for fragment results: refresh requests are passed on to the child list
 * fragments, and a booking confirmation switches tabs and opens that booking's details. A
 * promotional tooltip from the nav-graph-scoped view model is drawn into a Compose view.
 * Dependencies are injected in onAttach, before onCreate touches the view model or analytics, and
 * setupUI runs again each time the view is recreated.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.data.tooltips.models.Tooltip
import com.welrivex.yourparkingspace.data.tooltips.models.TooltipType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.welrivex.yourparkingspace.app.databinding.BookingsFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.bookings.adapters.BookingViewPagerAdapter
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.openUrl
import com.welrivex.yourparkingspace.ui.extension.applyInsets
import unnamed.BottomNavVisible

/**
 * This fragment is responsible for displaying user bookings. It contains
 * tabs that allow the user to switch between the lists of bookings
 *
 */
@BottomNavVisible
class BookingsFragment : BaseFragment(R.layout.bookings_fragment) {

    companion object

    //region Binding views and ViewModel initialisation
    private val binding by ViewBinding(BookingsFragmentBinding::bind)

    /**
     * Set by appComponent.inject in onAttach; it must be filled before viewModel is first read,
     * because the factory lambda reads this field when the view model is created.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Scoped to bookings_nav_graph, so this instance is shared with the graph's other destinations
     * and survives a trip to booking details and back.
     */
    private val viewModel by navGraphViewModels<BookingsViewModel>(R.id.bookings_nav_graph) { viewModelFactory }

    /**
     * Despite its name, this holds this destination's navigation arguments: the active flag, an
     * optional single booking, and the express and amend flags.
     */
    private val sharedViewModel by navArgs<BookingsFragmentArgs>()

    /**
     * Lives on the fragment, not the view, so it survives view recreation when the user comes back
     * from details; without it, the tab jump and the automatic navigation would repeat each time.
     */
    private var showInitialTab: Boolean = true
    //endregion

    //region List pager adapter data tabs initialisation
    private val tabTitles = listOf(R.string.bookings_tab_active, R.string.bookings_tab_upcoming, R.string.bookings_tab_past)
    //endregion

    //region Tooltip setup
    private fun setUpTooltip(tooltip: Tooltip?) {
        // Called again on every tooltip emission, so each call replaces the Compose content; the
        // composition is disposed when the view's lifecycle is destroyed.
        binding.loggedOutComposeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A null tooltip, or any type other than Promotional, renders nothing and clears a
                // tooltip shown earlier.
                tooltip?.let { toolTip ->
                    // Only promotional tooltips are shown here
                    (toolTip.tooltipType as? TooltipType.Promotional)?.let { toolTipType ->
                        PromotionalTooltip(
                            title = toolTipType.title,
                            body = toolTipType.body,
                            cardModifier = Modifier.padding(10.dp),
                            imageUrl = toolTipType.imageUrl,
                            linkToPage = toolTipType.linkUrl,
                            linkText = toolTipType.linkText,
                            cancelCallback = {
                                toolTipType.linkUrl?.let { url ->
                                    viewModel.dismissTooltip()
                                    (context ?: return@let).openUrl(url)
                                }
                            },
                            textColor = toolTipType.textColor,
                            headerTextColor = toolTipType.headerTextColor,
                            backGroundColor = toolTipType.backgroundColor,
                            cancelButtonColor = toolTipType.cancelButtonColor,
                            linkTextColor = toolTipType.linkTextColor,
                            linkedButtonBgColor = toolTipType.linkBackgroundColor,
                            tooltipRules = toolTip.rules,
                            dismissCallback = {}
                        )
                    }
                }
            }
        }
    }
    //endregion

    //region UI setup
    private fun setupUI(binding: BookingsFragmentBinding): Unit = with(binding) {

        // Apply insets
        toolbar.applyInsets()

        // View-pager setup
        binding.viewPager.adapter = BookingViewPagerAdapter(this@BookingsFragment)
        // With three pages, a limit of 2 keeps every list page alive, whichever page is current.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.let {
            // The tab index looks up tabTitles, which has three entries, so any index above 2
            // would throw.
            TabLayoutMediator(it, binding.viewPager) { tab, index ->
                tab.text = getString(tabTitles[index])
            }.attach()
        }

        // Get list type and booking
        val listType: BookingsListType
        // Index 0 is the default page, so an active booking needs no jump; otherwise the upcoming
        // tab (index 1) is chosen without animation.
        if (sharedViewModel.isBookingActive) {
            listType = BookingsListType.ACTIVE
        } else {
            listType = BookingsListType.UPCOMING
            // The jump happens only before the first setup completes, so a later return keeps
            // whichever tab the user last picked.
            if (showInitialTab) {
                binding.viewPager.setCurrentItem(1, false)
            }
        }

        // The flag is cleared before navigating, so the details screen is opened at most once per
        // fragment instance.
        if (showInitialTab) {
            showInitialTab = false

            sharedViewModel.singleBooking?.let { booking ->
                val action = BookingDetailsDirections.toBookingDetails(
                    booking = booking,
                    bookingType = listType,
                    isExpressBooking = sharedViewModel.isExpressBooking,
                    navigateToAmendBooking = sharedViewModel.navigateToAmendBooking
                )
                // Navigates only when the arguments carry a single booking; otherwise the user
                // stays on the lists.
                findNavController().navigate(action)
            }
        }

        // The status may be null; it is re-sent unchanged under the same key on
        // childFragmentManager, where the list fragments can receive it.
        setFragmentResultListener("refresh_bookings_list_key") { _, bundle ->
            // Forward the refresh request to the child fragments
            val status: UserBookingsRequestStatus? = bundle.getParcelable("refresh_bookings_list_type")
            childFragmentManager.setFragmentResult(
                "refresh_bookings_list_key",
                bundleOf("refresh_bookings_list_type" to status)
            )
        }

        // Bound to viewLifecycleOwner, so it is dropped with the view and registered again on the
        // next setupUI; the list type follows the confirmed booking's active flag.
        parentFragmentManager.setFragmentResultListener(
            "booking_confirmation_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val booking: Booking? = bundle.getParcelable("booking_confirmation_result")
            // getBoolean gives false for a missing key, so a bundle without these flags means an
            // upcoming, non-express booking.
            val isActiveBooking: Boolean = bundle.getBoolean("is_booking_active")
            val isExpressBooking: Boolean = bundle.getBoolean("is_booking_express")

            // Select the tab matching the confirmed booking
            binding.viewPager.setCurrentItem(if (isActiveBooking) 0 else 1, false)

            // Navigate to the details page
            booking?.let {
                // The amend flag is not passed on this path, unlike the initial navigation above.
                findNavController().navigate(
                    BookingDetailsDirections.toBookingDetails(
                        it,
                        if (isActiveBooking) BookingsListType.ACTIVE else BookingsListType.UPCOMING,
                        isExpressBooking
                    )
                )
            }
        }

        // Collection runs only while the view is at least STARTED and restarts on each start;
        // collectLatest drops unfinished work on a stale tooltip when a newer one arrives.
        lifecycleScope.launch {
            // repeatOnLifecycle returns once the view lifecycle is destroyed, so the coroutine
            // launched by each setupUI call ends with its view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tooltipState.collectLatest { tooltip ->
                    setUpTooltip(tooltip)
                }
            }
        }
    }
    //endregion

    //region Lifecycle functions
    override fun onAttach(context: Context) {
        // Injection happens here so that both injected fields are set before onCreate uses them.
        super.onAttach(context)

        // Dependency injection
        appComponent.inject(this)
    }

    /**
     * Runs once per fragment instance, not on view recreation, so the local refresh and the
     * screen-view event do not repeat when returning from details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Refresh local bookings
        viewModel.refreshLocalBookings()

        // Analytics
        analyticsManager.logScreenView("Bookings Fragment", "bookings_screen")
    }

    /**
     * Runs for every new view; the one-time steps in setupUI are guarded by showInitialTab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
    }
    //endregion
}
