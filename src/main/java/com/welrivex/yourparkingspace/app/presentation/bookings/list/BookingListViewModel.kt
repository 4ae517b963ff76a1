/*
 * Loads a user's bookings for one status in pages and exposes them as a screen-state stream plus a
 * derived loading flag. Setting a status runs a first-page fetch, and fetchNextPage appends later
 * pages onto the current Content list. Both paths go through getBookingsForPage, which also
 * updates the shared currentPage and totalPages that decide hasNextPage. setBookingStatus must be
 * called before any fetch, because status is lateinit.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookings
import com.welrivex.yourparkingspace.app.presentation.bookings.BookingFragmentState
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.UserBookingsRequestStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BookingListViewModel(
    private val getBookings: GetBookings,
) : ViewModel() {

    private val _screenState = MutableStateFlow<BookingFragmentState>(BookingFragmentState.Loading)
    private var currentlyRunningJob: Job? = null
    val screenState: LiveData<BookingFragmentState> = _screenState.asLiveData()
    /**
     * This is true only while the state is Loading, and it is derived from the same flow as
     * screenState.
     */
    val loading: LiveData<Boolean> = _screenState.map { it is BookingFragmentState.Loading }.asLiveData()

    lateinit var status: UserBookingsRequestStatus
    var currentPage = 0
    var totalPages = 0

    fun setBookingStatus(status: UserBookingsRequestStatus) {
        this.status = status
        fetchBookings(true)
    }

    fun fetchBookings(showLoading: Boolean = false) = viewModelScope.launch {
        // Cancelling a pending next-page job keeps it from appending its page onto the list that
        // this refresh replaces.
        currentlyRunningJob?.cancel()
        currentlyRunningJob = null
        if (showLoading) _screenState.emit(BookingFragmentState.Loading)

        val bookings = getBookingsForPage(0)

        _screenState.emit(
            when {
                // A null result covers both a failed request and a response whose data field is
                // null, so both show as Error, not Empty.
                bookings == null -> BookingFragmentState.Error
                bookings.isEmpty() -> BookingFragmentState.Empty
                else -> BookingFragmentState.Content(bookings, hasNextPage = currentPage < totalPages)
            }
        )
    }

    fun fetchNextPage() {
        // The job field acts as a guard: while a page load is in flight, further calls do nothing.
        if (currentlyRunningJob == null) {
            currentlyRunningJob = viewModelScope.launch {
                val bookings = getBookingsForPage(currentPage + 1)

                if (bookings != null) {
                    // When the state is not Content, for example Error, the loaded page starts a
                    // new list instead of being appended.
                    val currentState = _screenState.first() as? BookingFragmentState.Content
                    val current = currentState?.bookings ?: listOf()
                    _screenState.emit(
                        BookingFragmentState.Content(
                            current + bookings,
                            hasNextPage = currentPage < totalPages
                        )
                    )

                    currentlyRunningJob = null
                } else {
                    // Retry after a short delay when the page could not be loaded
                    delay(250)
                    // The guard is cleared before the retry so that the recursive call is not
                    // blocked by this job's own reference.
                    currentlyRunningJob = null
                    fetchNextPage()
                }
            }
        }
    }

    suspend private fun getBookingsForPage(page: Int): List<Booking>? = try {
        val result = getBookings.execute(status, page)

        // Any non-success result is turned into an exception so that the catch returns null.
        if (result !is Result.Success) throw Exception()

        val paged = result.value
        // The page fields change only when the response carries pagination, so currentPage 2 with
        // totalPages 3 gives hasNextPage true.
        paged.meta?.pagination?.let { pagination ->
            this@BookingListViewModel.currentPage = pagination.currentPage
            this@BookingListViewModel.totalPages = pagination.totalPages
        }

        paged.data?.map { it.toDomain() }
    } catch (ex: Exception) {
        null
    }
}
