/*
 * Builds the bookings list screen state from the repository's bookings flow for one status, adding
 * each booking's priority product variants fetched through GetBookingProducts. Login changes from
 * AppState keep the current user up to date. setBookingStatus starts the collection and must run
 * before loadBookings, which reads the late-initialised status. Product results are cached per
 * booking id across emissions, and refreshBookings clears that cache before a remote reload so
 * that products are fetched again.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingFragmentState
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class BookingsListViewModel(
    private val getUser: GetUser,
    private val appState: AppState,
    private val bookingRepository: BookingRepository,
    private val getBookingProducts: GetBookingProducts,
) : ViewModel() {

    /**
     * Set only by setBookingStatus; reading it earlier, as loadBookings would, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var status: UserBookingsRequestStatus
    var user: User? = null
        private set

    private val _screenState = MutableStateFlow<BookingFragmentState>(BookingFragmentState.Loading)
    val screenState = _screenState.asStateFlow()
    /**
     * Exposed as LiveData and true only while the state is Loading, so it turns false once Empty
     * or Content is emitted.
     */
    val loading = _screenState.map { it is BookingFragmentState.Loading }
        .asLiveData()

    /**
     * Keyed by bookingId and kept across flow emissions, so each booking's products are requested
     * once until refreshBookings clears the map.
     */
    private val priorityProductVariantsMap =
        mutableMapOf<String, List<PurchasedProductVariantFull>>()

    init {
        observeLoginState()
    }

    val loggedIn: Boolean
        get() = appState.isLoggedIn()


    private fun observeLoginState() {
        viewModelScope.launch {
            // collectLatest cancels a user fetch still in progress when the login state changes,
            // so user reflects the latest state: null when logged out.
            appState.authFlow.collectLatest { loggedIn ->
                user = when (loggedIn) {
                    true -> fetchUserDetails()
                    false -> null
                }
            }
        }
    }

    /**
     * Set whether to observe upcoming of previous bookings
     * @param status whether we're looking for upcoming or previous bookings
     */
    fun setBookingStatus(status: UserBookingsRequestStatus) {
        viewModelScope.launch {
            this@BookingsListViewModel.status = status
            // Each call launches another collection of the flow for the newly set status.
            observeBookings()
        }
    }

    private fun observeBookings() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            bookingRepository.bookingsFlow(status).collectLatest { bookings ->
                _screenState.emit(
                    if (bookings.isEmpty()) BookingFragmentState.Empty else {
                        // Keeps only non-MPP bookings that have priority variants, trimmed to
                        // those variants. For example, a booking with variants A (priority) and B
                        // becomes a copy holding only A, while an MPP booking or one with no
                        // priority variant is dropped.
                        val priorityProductBookings = bookings.mapNotNull { booking ->

                            val priorityBookingProducts =
                                booking.booking.purchasedProductVariants.filter { it.priorityProduct }

                            if (booking.booking.mppBooking || priorityBookingProducts.isEmpty()) null
                            else booking.copy(
                                booking = booking.booking.copy(
                                    purchasedProductVariants = priorityBookingProducts
                                )
                            )
                        }

                        // Get all the bookings we haven't fetched
                        priorityProductVariantsMap += priorityProductBookings
                            .filter { !priorityProductVariantsMap.containsKey(it.bookingId) }
                            .associate { booking ->
                                booking.bookingId to when (val result =
                                    getBookingProducts.execute(booking.booking.id)) {
                                    is Result.Success -> result.value.orEmpty()
                                    else -> listOf()
                                }.filter { bookingVariant ->
                                    booking.booking.purchasedProductVariants.any { it.variantKey == bookingVariant.variantKey }
                                }
                            }

                        // bookings is the full unfiltered list, while the map holds products only
                        // for the filtered ones. When logged out, && skips the hasMorePages call
                        // and reports false.
                        BookingFragmentState.Content(
                            bookings = bookings,
                            priorityProductVariantsMap = priorityProductVariantsMap,
                            hasMorePages = loggedIn && bookingRepository.hasMorePages(status),
                            isLoggedIn = loggedIn
                        )
                    }
                )
            }
        }
    }

    /**
     * Does nothing when the user cannot be fetched, because fetchMoreBookings needs the user's
     * email.
     */
    fun loadBookings() {
        viewModelScope.launch {
            fetchUserDetails()?.let { user ->
                bookingRepository.fetchMoreBookings(
                    scope = this,
                    bookingStatus = status,
                    userEmail = user.email
                )
            }
        }
    }

    fun refreshBookings() = viewModelScope.launch {
        // When the user is fetched, clears the product cache and refreshes from the remote using
        // the user's email. When the fetch fails, it refreshes local bookings only.
        fetchUserDetails()?.run {
            priorityProductVariantsMap.clear()
            bookingRepository.refreshBookingsFromRemote(this@launch, email)
        } ?: bookingRepository.refreshLocalBookings()
    }

    /**
     * Any result other than Success, errors included, becomes null, and callers treat null as
     * having no user.
     */
    private suspend fun fetchUserDetails() = when (val result = getUser.execute()) {
        is Result.Success -> result.value
        else -> null
    }
}
