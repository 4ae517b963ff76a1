/*
 * Builds the state of a bookings list screen for one booking status. setBookingStatus stores the
 * status and starts observeBookings, which collects the repository's bookings flow on the IO
 * dispatcher. For each list it either picks Loading or Empty, or filters bookings, fetches
 * products for bookings not yet cached and emits Content into screenStateMutable. screenState
 * re-emits that state whenever userState changes, and init starts the login observer that fills
 * userState.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookingProducts
import com.welrivex.yourparkingspace.app.presentation.bookings.models.BookingFragmentState
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacement
import com.welrivex.yourparkingspace.data.admob.models.AdMobPlacementName
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import com.welrivex.yourparkingspace.domain.repos.BookingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import timber.log.Timber

class BookingsListViewModel(
    private val getUser: GetUser,
    private val appState: AppState,
    private val bookingRepository: BookingRepository,
    private val getBookingProducts: GetBookingProducts,
    private val adMobManager: AdMobPlacementProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * loadBookings and observeBookings read this, so they throw until setBookingStatus has run;
     * the loading log uses isInitialized to avoid that.
     */
    private lateinit var status: UserBookingsRequestStatus

    private val userState = MutableStateFlow<User?>(null)
    private val userStateFlow = userState.asStateFlow()

    private val screenStateMutable = MutableStateFlow<BookingFragmentState>(BookingFragmentState.Loading)
    /**
     * Both inputs are StateFlows with initial values, so this emits at once, and again on every
     * user change with the user itself discarded.
     */
    private val screenState = combine(screenStateMutable, userState) { bookingsList, _ ->
        bookingsList
    }
    /**
     * Loading maps to true and every other state to false.
     */
    private val loadingLiveData: LiveData<Boolean> = screenStateMutable
        .map { (it is BookingFragmentState.Loading).also { isLoading ->
            Timber.d("${if (::status.isInitialized) status.name else "unknown"} bookings: screen state: $it, loading: $isLoading")
        } }
        .asLiveData()

    val bookingListAdPlacement: AdMobPlacement? get() = adMobManager.getPlacement(AdMobPlacementName.BOOKING_LIST)

    val loading: LiveData<Boolean> get() = loadingLiveData

    val isLoggedIn: Boolean get() = appState.isLoggedIn()

    val screenStateFlow: Flow<BookingFragmentState> get() = screenState

    val userStateFlow2: StateFlow<User?> get() = userStateFlow

    /**
     * Product lists keyed by bookingId. Entries are only added for ids not already present, and
     * refreshBookings clears it only when a user is found.
     */
    private val bookingsByKey = mutableMapOf<String, List<PurchasedProductVariantFull>>()

    // Helper method to fetch user
    private suspend fun fetchUser(): User? {
        val result = getUser.execute()
        // A failure, or a success whose value is not a User, yields null, which callers treat as
        // no user.
        return (result as? Result.Success)?.value as? User
    }

    // Load more bookings using current status
    fun loadBookings() {
        viewModelScope.launch(mainDispatcher) {
            // With no user nothing is fetched; this coroutine's scope is handed to the repository.
            fetchUser()?.let { user ->
                bookingRepository.fetchMoreBookings(this, status, user.email)
            }
        }
    }

    // Observe bookings for current status
    fun observeBookings() = viewModelScope.launch(mainDispatcher) {
        withContext(ioDispatcher) {
            // collectLatest cancels processing of a list, including pending product fetches, when
            // a newer list arrives.
            bookingRepository.bookingsFlow(status).collectLatest { bookingsList ->
                Timber.d("${status.name}: Collect booking list flow")

                val fragmentStateCopy: BookingFragmentState = if (bookingsList.isEmpty()) {
                    Timber.d("${status.name}: List is empty")

                    val initialLoadDone = bookingRepository.hasFetchedFirstPages(status)
                    val newState = when {
                        // For example, an empty list before the first pages are fetched gives
                        // Loading when logged in, but Empty when logged out.
                        !initialLoadDone && isLoggedIn -> BookingFragmentState.Loading
                        else -> BookingFragmentState.Empty
                    }

                    Timber.d("Initial load done for ${status.name}: $initialLoadDone, logged in: $isLoggedIn, newState = $newState")

                    newState
                } else {
                    Timber.d("${status.name}: List is not empty: ${bookingsList.size}")

                    // Keep only non-MPP bookings that have priority products, reduced to those products
                    val filteredBookings = bookingsList.mapNotNull { bookingGroup ->
                        bookingGroup.copy(
                            booking = bookingGroup.booking.copy(
                                purchasedProductVariants = bookingGroup.booking.purchasedProductVariants.filter { it.priorityProduct }
                            )
                        ).takeIf {
                            // For example, a booking with variants [A priority, B not] keeps only
                            // A. An MPP booking, or one with no priority variants, is dropped.
                            !it.booking.mppBooking && it.booking.purchasedProductVariants.isNotEmpty()
                        }
                    }

                    // Only uncached bookings trigger a getBookingProducts call.
                    val newBookingsToFetch = filteredBookings.filterNot { bookingsByKey.containsKey(it.bookingId) }

                    // A failed product fetch becomes an empty list, which is still cached, so it
                    // is not requested again until the map is cleared. Products are kept only when
                    // their variantKey matches a remaining priority variant.
                    bookingsByKey += newBookingsToFetch.associate { booking ->
                        booking.bookingId to (getBookingProducts.execute(booking.booking.id)
                            .let { it as? Result.Success }?.value.orEmpty())
                            .filter { product ->
                                booking.booking.purchasedProductVariants.any { variant ->
                                    variant.variantKey == product.variantKey
                                }
                            }
                    }

                    // The unfiltered bookingsList is passed, while the map holds products only for
                    // filtered bookings. More pages are offered only to logged-in users.
                    BookingFragmentState.Content(
                        bookingsList,
                        bookingsByKey,
                        isLoggedIn && bookingRepository.hasMorePages(status),
                        isLoggedIn
                    )
                }

                screenStateMutable.emit(fragmentStateCopy)
            }
        }
    }

    // Observe user login state
    fun observeLoginState() {
        viewModelScope.launch(mainDispatcher) {
            // collectLatest drops an in-flight fetchUser when the login state flips again.
            appState.loginState().collectLatest { isLoggedIn ->
                userState.value = if (isLoggedIn) fetchUser() else null
            }
        }
    }

    // Refresh bookings using current status
    fun refreshBookings() = viewModelScope.launch(mainDispatcher) {
        // Loading is shown first so the loading LiveData turns true during the refresh.
        screenStateMutable.emit(BookingFragmentState.Loading)
        val user = fetchUser()
        if (user != null) {
            // Clearing forces products to be fetched again for every booking on the next emitted
            // list.
            bookingsByKey.clear()
            bookingRepository.refreshBookingsFromRemote(this, user.email)
        } else {
            bookingRepository.refreshLocalBookings()
        }
    }

    // Set booking status for the view model
    fun setBookingStatus(status: UserBookingsRequestStatus) {
        viewModelScope.launch(mainDispatcher) {
            // The assignment happens when this coroutine runs on mainDispatcher, not during the
            // call itself.
            this@BookingsListViewModel.status = status
            observeBookings()
        }
    }

    init {
        // Starting here fills userState before any screen collects screenStateFlow.
        observeLoginState()
    }
}
