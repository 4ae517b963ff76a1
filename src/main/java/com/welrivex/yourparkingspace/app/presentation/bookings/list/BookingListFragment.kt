/*
 * Shows one tab of the user's bookings (active, upcoming or past) as a paged list. The status is
 * read from the fragment arguments in onAttach and handed to the view model before any view
 * exists. onViewCreated then wires up the empty state, the list and pull-to-refresh, and observes
 * screenState. Each Content state is rebuilt into adapter rows: bookings are sorted, upcoming and
 * past bookings are grouped under month headers, and a loading row is added at the end when
 * another page exists. One booking row per list is flagged so the adapter can call fetchNextPage
 * before the user reaches the end.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.databinding.BookingListFragmentBinding
import com.welrivex.yourparkingspace.app.di.getAppComponent
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingFragmentState
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingListType
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingsFragmentDirections
import com.welrivex.yourparkingspace.app.presentation.bookings.adapters.BookingsAdapter
import com.welrivex.yourparkingspace.app.presentation.bookings.adapters.BookingsAdapter.AdapterListItem
import com.welrivex.yourparkingspace.app.util.formatDateToMonthAndYear
import com.welrivex.yourparkingspace.auth.presentation.common.BaseFragment
import com.welrivex.yourparkingspace.common.delegates.ViewBinding
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.UserBookingsRequestStatus
import com.welrivex.yourparkingspace.ui.utils.addLoading
import javax.inject.Inject

class BookingListFragment : BaseFragment(R.layout.booking_list_fragment) {
    companion object {
        /**
         * The status goes into the arguments bundle rather than a field, so it survives fragment
         * recreation and is read back in onAttach.
         */
        fun newInstance(bookingStatus: UserBookingsRequestStatus) = BookingListFragment().apply {
            arguments = bundleOf(BOOKING_STATUS to bookingStatus)
        }

        private const val BOOKING_STATUS = "booking_status"

        // How many rows before the end of a list the next page is requested
        private const val NEXT_PAGE_LOADING_BUFFER = 10
    }

    private val binding by ViewBinding { BookingListFragmentBinding.bind(it) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: BookingListViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws.
     */
    internal lateinit var status: UserBookingsRequestStatus

    /**
     * The adapter is lazy because it reaches viewModel, which needs viewModelFactory, and that is
     * only set by injection in onAttach. A click maps the list's status to the matching detail
     * type and navigates to the booking detail.
     */
    private val bookingAdapter: BookingsAdapter by lazy {
        BookingsAdapter(
            viewModel::fetchNextPage
        ) { booking: Booking ->
            val type = when (status) {
                UserBookingsRequestStatus.ACTIVE_STARTED -> BookingListType.ACTIVE
                UserBookingsRequestStatus.UPCOMING -> BookingListType.UPCOMING
                UserBookingsRequestStatus.PAST -> BookingListType.PAST
            }
            findNavController().navigate(BookingsFragmentDirections.toBookingDetail(booking, type))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the viewModel access below, because the viewModels delegate
        // builds the view model with viewModelFactory.
        getAppComponent().inject(this)

        // Without arguments, or without this key, the list falls back to the active bookings.
        status = arguments?.getParcelable(BOOKING_STATUS)
            ?: UserBookingsRequestStatus.ACTIVE_STARTED
        viewModel.setBookingStatus(status)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI(binding)
        observeViewModel()
        setupResultListeners()
    }

    private fun setupResultListeners() {
        // The past list never listens for refresh. The result key is shared by every tab, so each
        // tab compares the status in the bundle with its own, and only the matching tab refetches.
        // The listener is tied to viewLifecycleOwner, so it is removed along with the view.
        if (status != UserBookingsRequestStatus.PAST)
            parentFragmentManager.setFragmentResultListener(
                "refresh_booking_list_key",
                viewLifecycleOwner,
            ) { _, bundle ->
                val refreshScreenStatus =
                    bundle.getParcelable("refresh_booking_list_type") as
                            UserBookingsRequestStatus?

                if (status == refreshScreenStatus)
                    viewModel.fetchBookings(true)
            }
    }

    private fun setupUI(binding: BookingListFragmentBinding) {
        binding.root.addLoading(viewModel.loading, true)

        val (title, message) = when (status) {
            UserBookingsRequestStatus.ACTIVE_STARTED -> Pair(
                R.string.active_booking_empty_state_title,
                R.string.active_booking_empty_state_message
            )
            UserBookingsRequestStatus.UPCOMING -> Pair(
                R.string.upcoming_booking_empty_state_title,
                R.string.upcoming_booking_empty_state_message
            )
            UserBookingsRequestStatus.PAST -> Pair(
                R.string.past_booking_empty_state_title,
                R.string.past_booking_empty_state_message
            )
        }
        binding.emptyStateLayout.title.text = getString(title)
        binding.emptyStateLayout.message.text = getString(message)

        binding.emptyStateLayout.bookParkingButton.setOnClickListener {
            // The empty-state button just returns to the previous destination.
            findNavController().navigateUp()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = bookingAdapter
        }
        binding.swipeToRefreshView.setOnRefreshListener {
            // The spinner is cleared when the returned job completes, whether the fetch succeeds,
            // fails or is cancelled.
            viewModel.fetchBookings().invokeOnCompletion {
                binding.swipeToRefreshView.isRefreshing = false
            }
        }
    }

    private fun observeViewModel() {
        viewModel.screenState.observe(viewLifecycleOwner) { state ->
            binding.emptyStateLayout.root.isVisible = state is BookingFragmentState.Empty
            binding.errorText.isVisible = state is BookingFragmentState.Error
            binding.recyclerView.isVisible = state is BookingFragmentState.Content

            if (state is BookingFragmentState.Content) {
                // Rows are only resubmitted for Content, so other states leave the previous rows
                // in the now hidden list.
                bookingAdapter.submitList(generateBookingsAdapterRows(state))
            }
        }
    }

    /**
     * The status picks the row builder. When hasNextPage is true, a single NextPageLoading row is
     * appended after every booking row.
     */
    private fun generateBookingsAdapterRows(state: BookingFragmentState.Content): List<AdapterListItem> {
        return when (status) {
            UserBookingsRequestStatus.ACTIVE_STARTED -> generateActiveBookingRows(state)
            UserBookingsRequestStatus.PAST -> generatePastBookingRows(state)
            UserBookingsRequestStatus.UPCOMING -> generateUpcomingBookingRows(state)
        } + if (state.hasNextPage) listOf(AdapterListItem.NextPageLoading)
        else emptyList()
    }

    private fun generatePastBookingRows(state: BookingFragmentState.Content): List<AdapterListItem> {
        val bookingAdapterRows: MutableList<AdapterListItem> = mutableListOf()

        val sortedBookings = state.bookings.sortedByDescending(Booking::start)
        // The trigger is the booking ten rows before the end of the sorted list. With 25 bookings,
        // lastIndex is 24, so the trigger is at index 14. With ten or fewer bookings the index is
        // negative, getOrNull returns null, and no row is flagged.
        val nextPageTrigger = sortedBookings.getOrNull(sortedBookings.lastIndex - NEXT_PAGE_LOADING_BUFFER)
        // groupBy keeps the order in which keys first appear, so the month groups stay newest
        // first. isLastInList marks the last row of each month group, not of the whole list, and
        // === flags only the trigger object itself.
        sortedBookings
            .groupBy { formatDateToMonthAndYear(it.start) }
            .map { (headerText, bookings) ->
                bookingAdapterRows += listOf(
                    AdapterListItem.PastBookingsHeader(headerText)
                ) + bookings.mapIndexed { index, booking ->
                    AdapterListItem.PastBooking(
                        booking,
                        isLastInList = index == bookings.lastIndex,
                        shouldFetchNextPage = state.hasNextPage
                                && booking === nextPageTrigger
                    )
                }
            }

        return bookingAdapterRows
    }

    private fun generateUpcomingBookingRows(state: BookingFragmentState.Content): List<AdapterListItem> {
        val bookingAdapterRows: MutableList<AdapterListItem> = mutableListOf()

        // Sorting is ascending, so the soonest booking comes first. The trigger and group logic
        // match the past list.
        val sortedBookings = state.bookings.sortedBy(Booking::start)
        val nextPageTrigger = sortedBookings.getOrNull(sortedBookings.lastIndex - NEXT_PAGE_LOADING_BUFFER)
        sortedBookings
            .groupBy { formatDateToMonthAndYear(it.start) }
            .map { (headerText, bookings) ->
                bookingAdapterRows += listOf(
                    AdapterListItem.UpcomingBookingsHeader(headerText)
                ) + bookings.mapIndexed { index, booking ->
                    AdapterListItem.UpcomingBooking(
                        booking,
                        isLastInList = index == bookings.lastIndex,
                        shouldFetchNextPage = state.hasNextPage
                                && booking === nextPageTrigger
                    )
                }
            }

        return bookingAdapterRows
    }

    /**
     * Active bookings share one header and have no month groups, so isLastInList marks only the
     * final row. The trigger is found by index instead of identity; with 12 bookings it is index
     * 1, and with ten or fewer no index matches.
     */
    private fun generateActiveBookingRows(state: BookingFragmentState.Content): List<AdapterListItem> {
        return listOf(
            AdapterListItem.ActiveBookingsHeader
        ) + state.bookings
            .sortedByDescending(Booking::start)
            .mapIndexed { index, booking ->
                AdapterListItem.ActiveBooking(
                    booking,
                    isLastInList = index == state.bookings.lastIndex,
                    shouldFetchNextPage = state.hasNextPage
                            && index == state.bookings.lastIndex - NEXT_PAGE_LOADING_BUFFER
                )
            }
    }
}
