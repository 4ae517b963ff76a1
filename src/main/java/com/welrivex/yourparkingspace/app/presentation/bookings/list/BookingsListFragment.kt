/*
 * Shows one tab of the user's bookings (active, upcoming or past), chosen by a status read from
 * the fragment arguments in onAttach and passed to the view model. While the view is started, it
 * collects the view model's screen state and shows either the error text, the list or an
 * empty-state layout. Content state is turned into adapter rows: headers and bookings, grouped by
 * month for upcoming and past, plus a trailing loading row when more pages exist. Swipe-to-refresh
 * and a fragment result from the parent can both trigger a refresh. Tapping "view more" on a
 * booking either shows an alert or opens booking details, depending on login state and email.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list

import android.content.Context
import android.os.Bundle
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.BookingsListFragmentBinding
import com.welrivex.yourparkingspace.app.di.appComponent
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsFragmentDirections
import com.welrivex.yourparkingspace.app.presentation.bookings.adapters.BookingsListAdapter
import com.welrivex.yourparkingspace.app.presentation.bookings.adapters.BookingsListAdapter.AdapterListItem
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingFragmentState
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingsListType
import com.welrivex.yourparkingspace.app.util.formatDateToMonthAndYear
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.common.extensions.getSpannedText
import com.welrivex.yourparkingspace.common.extensions.showAlertDialog
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus.ACTIVE_STARTED
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus.PAST
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus.UPCOMING
import com.welrivex.yourparkingspace.ui.utils.addLoading
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BookingsListFragment : BaseFragment(R.layout.bookings_list_fragment) {

    /**
     * Injected in onAttach, and must be set before viewModel is first read, because the viewModels
     * factory lambda reads this field.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel by viewModels<BookingsListViewModel> { viewModelFactory }

    private val binding by ViewBinding { view: View -> BookingsListFragmentBinding.bind(view) }

    /**
     * Lazy because it needs resources, which are only available once attached. Times are formatted
     * with the first configured locale, falling back to Locale.UK, and viewModel::loadBookings is
     * handed over as a callback.
     */
    private val bookingsListAdapter by lazy {
        BookingsListAdapter(
            viewModel::loadBookings,
            ::onViewMoreClicked,
            SimpleDateFormat("HH:mm", resources.configuration.locales[0] ?: Locale.UK)
        )
    }

    /**
     * Assigned in onAttach and read by the empty view, the result listener and the row builders.
     * Reading it before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var status: UserBookingsRequestStatus



    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before setBookingStatus below, since that is the first access to viewModel and
        // creating it needs viewModelFactory.
        appComponent.inject(this)
        // If no status argument is present, the tab falls back to ACTIVE_STARTED.
        status = arguments?.getParcelable<UserBookingsRequestStatus>(BOOKING_STATUS)
            ?: UserBookingsRequestStatus.ACTIVE_STARTED
        viewModel.setBookingStatus(status)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupUI attaches the adapter and layout manager before state collection starts
        // submitting lists to it.
        setupUI(binding)
        observeViewModel(binding)
        setupResultListeners()
    }

    private fun setupUI(binding: BookingsListFragmentBinding) {
        binding.root.addLoading(viewModel.loading, true)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = bookingsListAdapter
        }
        binding.swipeToRefreshView.setOnRefreshListener {
            // refreshBookings returns a Job, and invokeOnCompletion runs when that job ends in any
            // way, including failure or cancellation. The spinner is therefore always cleared.
            viewModel.refreshBookings().invokeOnCompletion { binding.swipeToRefreshView.isRefreshing = false }
        }
    }

    private fun setUpEmptyView() {
        val user = viewModel.user
        // The title depends on the tab and on whether the current user has an email. The message
        // depends only on the tab.
        val (title, message) = when(status) {
            ACTIVE_STARTED ->
                (if (user?.email != null) R.string.active_booking_empty_state_title
                else R.string.active_booking_empty_state_title_no_email) to
                        R.string.active_booking_empty_state_message
            UPCOMING ->
                (if (user?.email != null) R.string.upcoming_booking_empty_state_title
                else R.string.upcoming_booking_empty_state_title_no_email) to
                        R.string.upcoming_booking_empty_state_message
            PAST ->
                (if (user?.email != null) R.string.past_booking_empty_state_title
                else R.string.past_booking_empty_state_title_no_email) to
                        R.string.past_booking_empty_state_message
        }

        val emailSpan = TextAppearanceSpan(requireContext(), com.welrivex.yourparkingspace.R.style.emailAddressBold)

        with(binding.emptyStateLayout) {
            // With an email, the title resource is formatted with it and the email part is styled
            // with emailSpan. Without one, the unformatted title string is used.
            this.title.text =  user?.email?.let {
                getString(title, it).getSpannedText(
                    it,
                    emailSpan,
                    false
                )
            } ?: getString(title)

            this.message.text = getString(message)

            this.bookParkingButton.setOnClickListener {
                // The empty state's book button goes back to the previous destination rather than
                // opening a new screen.
                findNavController().navigateUp()
            }

            // Show the "Booking not showing" button if the user has an email
            user?.email?.let { email ->
                this.bookingNotShowingButton.isVisible = true
                // The button is made visible only when an email exists. This block never hides it,
                // so otherwise its visibility is whatever the layout sets.
                this.bookingNotShowingButton.setOnClickListener {
                    val fragment = BookingsNotShowingBottomSheetFragment.createInstance(email)
                    fragment.show(
                        childFragmentManager,
                        "BookingsNotShowingBottomSheetFragment"
                    )
                }
            }
        }
    }

    private fun observeViewModel(binding: BookingsListFragmentBinding) {
        // repeatOnLifecycle stops collection when the view drops below STARTED and restarts it on
        // return. collectLatest cancels handling of a state if a newer one arrives.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collectLatest { state ->

                    binding.errorText.isVisible = state is BookingFragmentState.Error

                    binding.recyclerView.isVisible = state is BookingFragmentState.Content

                    binding.emptyStateLayout.root.isVisible = state is BookingFragmentState.Empty
                    // The empty view is rebuilt on every Empty emission, so it reflects
                    // viewModel.user at that moment.
                    if (state is BookingFragmentState.Empty) {
                        setUpEmptyView()
                    }

                    if (state is BookingFragmentState.Content) {
                        bookingsListAdapter.submitList(
                            generateBookingsAdapterRows(state)
                        )
                    }
                }
            }
        }
    }

    private fun setupResultListeners() {
        // The past bookings list doesn't listen for refresh requests
        if (status != PAST)
            // The listener is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed. A result refreshes this tab only if its "refresh_bookings_list_type"
            // equals this tab's status. A missing value reads as null and never matches.
            parentFragmentManager.setFragmentResultListener("refresh_bookings_list_key", viewLifecycleOwner) { _, bundle ->
                val refreshBookingsFromTab =
                    bundle.getParcelable<UserBookingsRequestStatus>("refresh_bookings_list_type")
                if (status == refreshBookingsFromTab) {
                    viewModel.refreshBookings()
                }
            }
    }

    /**
     * Checks run in order. A logged-out user gets a non-cancelable alert. A logged-in user whose
     * email differs from the booking's email gets a different alert. Only a matching email
     * navigates to details.
     */
    private fun onViewMoreClicked(booking: Booking, email: String) {
        when {
            !viewModel.loggedIn -> showAlertDialog(
                getString(
                    R.string.express_view_more_text_logged_out,
                    email
                ),
                cancelable = false
            )
            viewModel.user?.email != email -> showAlertDialog(
                getString(
                    R.string.express_view_more_text_different_account,
                    email
                ),
                cancelable = false
            )
            else -> {
                // Converts the request status into the list type that the details screen expects.
                val fromTab = when (status) {
                    ACTIVE_STARTED -> BookingsListType.ACTIVE
                    UPCOMING -> BookingsListType.UPCOMING
                    PAST -> BookingsListType.PAST
                }
                findNavController().navigate(
                    BookingsFragmentDirections.toBookingDetails(
                        booking,
                        fromTab
                    )
                )
            }
        }
    }

    /**
     * The NextPageLoading row is appended only when hasMorePages is true, and always after every
     * booking and header row.
     */
    private fun generateBookingsAdapterRows(screenState: BookingFragmentState.Content): List<BookingsListAdapter.AdapterListItem> {
        val headerAndAdapterListItems = when (status) {
            ACTIVE_STARTED -> generateActiveBookingRows(screenState)
            UPCOMING -> generateUpcomingBookingRows(screenState)
            PAST -> generatePastBookingRows(screenState)
        }

        val nextPageLoadingRow =
            if (screenState.hasMorePages) listOf(AdapterListItem.NextPageLoading) else emptyList()

        return headerAndAdapterListItems + nextPageLoadingRow
    }

    private fun generateActiveBookingRows(screenState: BookingFragmentState.Content): List<BookingsListAdapter.AdapterListItem> {
        // When the number of items in the currently displayed list starts approaching the total
        // number of items we have, start loading more items.
        val nextPageLoadingStartIndex = screenState.bookings.lastIndex - NEXT_PAGE_LOADING_BUFFER

        val header =
            listOf(BookingsListAdapter.AdapterListItem.ActiveBookingsHeader)
        // Newest start first. The index counts bookings only, because the header is added
        // separately.
        val bookings = screenState.bookings
            .sortedByDescending { it.booking.start }
            .mapIndexed { index, userBooking ->
                BookingsListAdapter.AdapterListItem.ActiveBooking(
                    booking = userBooking.booking,
                    priorityVariants = screenState.priorityProductVariantsMap[userBooking.bookingId],
                    loadNextPage = screenState.hasMorePages && index == nextPageLoadingStartIndex,
                    userEmail = userBooking.userEmail,
                    isExpress = viewModel.user?.email != userBooking.userEmail
                )
            }

        return header + bookings
    }

    private fun generateUpcomingBookingRows(screenState: BookingFragmentState.Content): List<BookingsListAdapter.AdapterListItem> {
        // When the number of items in the currently displayed list starts approaching the total
        // number of items we have, start loading more items.
        val nextPageLoadingStartIndex = screenState.bookings.lastIndex - NEXT_PAGE_LOADING_BUFFER
        // A single counter across all month groups, because the per-group map restarts its own
        // index. The post-increment compares the first booking at 0, and headers are never
        // counted.
        var currentPageIndex = 0

        // Sorted ascending so the soonest booking comes first. groupBy keeps keys in first-seen
        // order, so month headers follow that order.
        return screenState.bookings
            .sortedBy { it.booking.start }
            .groupBy { formatDateToMonthAndYear(it.booking.start) }
            .flatMap { (date, bookings) ->
                listOf(AdapterListItem.UpcomingBookingsHeader(date)) +
                        bookings.map { userBooking ->
                            AdapterListItem.UpcomingBooking(
                                booking = userBooking.booking,
                                priorityVariants = screenState.priorityProductVariantsMap[userBooking.bookingId],
                                loadNextPage = screenState.hasMorePages && currentPageIndex++ == nextPageLoadingStartIndex,
                                userEmail = userBooking.userEmail,
                                isExpress = viewModel.user?.email != userBooking.userEmail
                            )
                        }
            }
    }

    private fun generatePastBookingRows(screenState: BookingFragmentState.Content): List<BookingsListAdapter.AdapterListItem> {
        // When the number of items in the currently displayed list starts approaching the total
        // number of items we have, start loading more items.
        val nextPageLoadingStartIndex = screenState.bookings.lastIndex - NEXT_PAGE_LOADING_BUFFER
        // Counts bookings only, across groups, in the same way as the upcoming tab.
        var currentPageIndex = 0

        // Sorted descending so the most recent past booking and its month come first.
        return screenState.bookings
            .sortedByDescending { it.booking.start }
            .groupBy { formatDateToMonthAndYear(it.booking.start) }
            .flatMap { (date, bookings) ->
                listOf(AdapterListItem.PastBookingsHeader(date)) +
                        bookings.map { userBooking ->
                            AdapterListItem.PastBooking(
                                booking = userBooking.booking,
                                priorityVariants = screenState.priorityProductVariantsMap[userBooking.bookingId],
                                loadNextPage = screenState.hasMorePages && currentPageIndex++ == nextPageLoadingStartIndex,
                                userEmail = userBooking.userEmail,
                                isExpress = viewModel.user?.email != userBooking.userEmail
                            )
                        }
            }
    }

    companion object {
        private const val BOOKING_STATUS = "booking_status"
        /**
         * The number of bookings before the end at which the next page is requested.
         */
        private const val NEXT_PAGE_LOADING_BUFFER = 10

        /**
         * Stores the status under BOOKING_STATUS, which onAttach reads back to pick the tab.
         */
        fun newInstance(bookingStatus: UserBookingsRequestStatus) = BookingsListFragment().apply {
            arguments = bundleOf(BOOKING_STATUS to bookingStatus)
        }
    }
}
