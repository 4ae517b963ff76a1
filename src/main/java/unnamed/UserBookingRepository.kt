package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus.ACTIVE
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus.CANCELLED
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus.COMPLETED
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus.ACTIVE_STARTED
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus.PAST
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus.UPCOMING
import com.welrivex.yourparkingspace.domain.models.booking.toBookingStatus
import com.welrivex.yourparkingspace.domain.models.booking.toMppBookingRequestStatus
import com.welrivex.yourparkingspace.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.domain.usecase.GetBookings
import com.welrivex.yourparkingspace.domain.usecase.GetMppBookings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn

import timber.log.Timber

/**
 * Repository combining the locally stored bookings with remote data from GetBookings and GetMppBookings.
 */
class UserBookingRepository(
    private val bookingsUseCase: GetBookings,
    private val mppBookingsUseCase: GetMppBookings,
    private val userBookingDao: UserBookingDao,
    private val appState: AppState,
    private val ioDispatcher: CoroutineDispatcher
) : BookingRepository {
    /**
     * Each instance is a distinct object with identity equality, so emitting a new one always
     * passes StateFlow's equality check and re-triggers combine. A value with structural equality
     * would be conflated and skipped.
     */
    private class RefreshSignal

    /** Current page number per booking status, indexed by the status ordinal. */
    private var pageCounters = mutableListOf(0, 0, 0)

    /** Total page count per booking status, indexed by the status ordinal. */
    private var totalPageCounts = mutableListOf(1, 1, 1)

    /** Current page number per booking status for MPP booking requests. */
    private var mppPageCounters = mutableListOf(0, 0, 0)

    /** Total page count per booking status for MPP booking requests. */
    private var mppTotalPageCounts = mutableListOf(1, 1, 1)

    /**
     * This is shared by all three statuses. A success for any status resets it, even while another
     * status is still backing off.
     */
    private var delayMillis = MIN_REQUEST_DELAY

    private val bookingsState = MutableStateFlow(RefreshSignal())
    /**
     * combine emits only once all three sources have emitted. RefreshSignal and the readiness flow
     * only trigger re-emission of the stored list. shareIn with replay = 1 gives late collectors
     * the latest list, and Lazily keeps the upstream running after the first subscriber.
     */
    private val allBookings = combine(
        userBookingDao.observeBookings(),
        bookingsState,
        appState.readyFlow()
    ) { bookings, refreshSignal, _ ->
        bookings
    }.shareIn(
        scope = CoroutineScope(ioDispatcher),
        started = SharingStarted.Lazily,
        replay = 1
    )

    /**
     * Flow of stored bookings, filtering for bookings that are currently active (started and not expired).
     */
    override fun activeBookingsFlow(): Flow<List<UserBooking>> = allBookings.mapLatest {
        // Active means started, ACTIVE and not expired. An ACTIVE booking that has expired goes to
        // pastBookingsFlow instead.
        it.filter { booking ->
            booking.booking.hasStarted && booking.booking.status == ACTIVE && !booking.booking.hasExpired
        }.also { bookings -> Timber.d("Emit active bookings, size = ${bookings.size}") }
    }

    override fun bookingsFlow(bookingStatus: UserBookingsRequestStatus): Flow<List<UserBooking>> =
        when (bookingStatus) {
            ACTIVE_STARTED -> activeBookingsFlow()
            PAST -> pastBookingsFlow()
            UPCOMING -> upcomingBookingsFlow()
        }

    override suspend fun clearBookingsForUserOnLogout(userId: String) = withContext(ioDispatcher) {
        userBookingDao.deleteBookingsForUser(userId)
        // Reset after deleting, so the next fetch starts again at page 1 for every status.
        resetAllPageCounters()
    }

    override suspend fun fetchMoreBookings(
        scope: CoroutineScope,
        status: UserBookingsRequestStatus,
        searchString: String
    ) = withContext(ioDispatcher) {
        // Null means no pages remain, so there is nothing to insert.
        val combinedBookings = fetchNextPageOfBookings(scope, status, searchString) ?: return@withContext null
        userBookingDao.insertBookings(combinedBookings)
    }

    /**
     * Returns whether first pages for both standard and MPP bookings have been fetched
     * (for upcoming bookings only the standard first page is required).
     */
    override fun hasFetchedFirstPages(bookingStatus: UserBookingsRequestStatus): Boolean {
        // A counter above zero means at least one page has arrived since the last reset.
        val standardBookingsFetched = pageCounters[bookingStatus.ordinal] > 0
        val mppFirstPageFetched = mppPageCounters[bookingStatus.ordinal] > 0
        logPageCounters()
        // UPCOMING never has MPP pages (see hasMoreMppPages), so only its standard first page is
        // required.
        return standardBookingsFetched && (mppFirstPageFetched || bookingStatus == UserBookingsRequestStatus.UPCOMING)
    }

    /**
     * More pages exist while either source still has some.
     */
    override fun hasMorePages(bookingStatus: UserBookingsRequestStatus) =
        hasMoreStandardPages(bookingStatus) || hasMoreMppPages(bookingStatus)

    /**
     * Flow of stored bookings, filtering for past bookings (cancelled, completed, or active but expired).
     */
    override fun pastBookingsFlow(): Flow<List<UserBooking>> = allBookings.mapLatest {
        // Past covers CANCELLED, COMPLETED, and ACTIVE bookings that have expired.
        it.filter { booking ->
            booking.booking.status == CANCELLED || booking.booking.status == COMPLETED || (booking.booking.status == ACTIVE && booking.booking.hasExpired)
        }.also { bookings -> Timber.d("Emit past bookings, size = ${bookings.size}") }
    }

    override suspend fun refreshBookingsFromRemote(scope: CoroutineScope, searchString: String) =
        withContext(ioDispatcher) {
        val newBookings = resetPageCountersAndLoadFirstPages(scope, searchString)
        // A non-null list replaces the stored bookings for this key, including an empty list. Null
        // leaves the stored rows untouched.
        newBookings?.let {  userBookingDao.replaceBookingsForUser(searchString, it) }
        // No fetched rows were written here, so emitting a new signal makes allBookings re-emit
        // the current stored list.
        if (newBookings.isNullOrEmpty()) {
            Timber.d("No new bookings fetched, emitting force refresh")
            bookingsState.emit(RefreshSignal())
        }
    }

    override suspend fun refreshLocalBookings() {
        bookingsState.emit(RefreshSignal())
    }

    /**
     * Fetches the next page of standard and MPP bookings for a given booking request status.
     * Combines both types of bookings into a single list. If neither request returns bookings
     * while more pages are available, waits for a doubling delay and requests again, up to three
     * times; the delay is reset once bookings are fetched or the retries run out.
     *
     * @param scope Coroutine scope in which the fetch is started.
     * @param status Booking request status (Active, Upcoming, or Past) for which to fetch the next page of bookings.
     * @param searchString Key stored with each fetched booking.
     * @return A list of `UserBooking` objects containing the combined bookings from both
     * standard and MPP endpoints for the specified booking request status, or null if
     * nothing was fetched.
     */
    suspend fun fetchNextPageOfBookings(
        scope: CoroutineScope,
        status: UserBookingsRequestStatus,
        searchString: String
    ): List<UserBooking>? {
        val getBookingsDeferred = scope.async {
            // Page numbers are fixed once per call. Every retry in the loop asks for the same
            // pages, while the hasMore checks re-read the counters each pass.
            val nextStandardBookingsPage = pageCounters[status.ordinal] + 1
            val nextMppBookingsPage = mppPageCounters[status.ordinal] + 1

            // Leaves with a list as soon as either request returns non-null, even an empty list.
            // Returns null when no pages remain or the retries run out.
            while (true) {
                // Kick off both requests without awaiting immediately
                val standardBookingsDeferred =
                    if (hasMoreStandardPages(status)) {
                        Timber.d("Fetching next page for ${status.name} standard bookings: $nextStandardBookingsPage")
                        fetchStandardBookingsPageAsync(this, status, nextStandardBookingsPage)
                    } else null
                val mppBookingsDeferred =
                    if (hasMoreMppPages(status)) {
                        Timber.d("Fetching next page for ${status.name} MPP bookings: $nextMppBookingsPage")
                        fetchMppBookingsPageAsync(this, status, nextMppBookingsPage)
                    } else null

                // Await both requests
                val standardBookings = standardBookingsDeferred?.await()
                // Both requests were started before either await, so they run concurrently.
                val mppBookings = mppBookingsDeferred?.await()


                // Neither request returned bookings
                if (standardBookings == null && mppBookings == null) {
                    // A failed or empty-bodied request returns null and leaves the counters
                    // untouched. hasMore stays true, so the same pages are retried with a growing
                    // delay, up to the three waits described at MIN_REQUEST_DELAY.
                    if (hasMoreStandardPages(status) || hasMoreMppPages(status)) {
                        if (delayMillis >= MIN_REQUEST_DELAY * 8) {
                            Timber.d("No bookings fetched for ${status.name}, stopping retries.")
                            delayMillis = MIN_REQUEST_DELAY
                            break
                        }
                        // More pages available, sleep for longer and request again
                        delayMillis *= 2
                        delay(delayMillis)
                    } else {
                        Timber.d("All bookings fetched, no more pages.")
                        break
                    }
                } else {
                    // Combine non-null lists
                    val combinedBookings = mutableListOf<Booking>().apply {
                        standardBookings?.let { addAll(it) }
                        mppBookings?.let { addAll(it) }
                    }

                    val combinedUserBookings = combinedBookings.map { booking ->
                        // MPP bookings are keyed by their MPP id, others by their id
                        val id = if (booking.mppBooking) booking.mppId ?: "" else booking.id.toString()
                        UserBooking(id = id, email = searchString, booking = booking)
                    }

                    delayMillis = MIN_REQUEST_DELAY
                    return@async combinedUserBookings
                }
            }

            // Reached only through a break, that is, with nothing fetched.
            null
        }
        return getBookingsDeferred.await()
    }

    override suspend fun storeBooking(booking: Booking, searchString: String) = withContext(ioDispatcher) {
        // MPP bookings are keyed by mppId and others by id, matching fetchNextPageOfBookings.
        val id = if (booking.mppBooking) booking.mppId ?: "" else booking.id.toString()
        userBookingDao.insertBooking(UserBooking(id = id, email = searchString, booking = booking))
    }

    /**
     * Store user bookings in local database cache
     */
    override suspend fun storeBookings(bookings: List<Booking>, searchString: String) = withContext(ioDispatcher) {
        val userBookings = bookings.map { booking ->
            val id = if (booking.mppBooking) booking.mppId ?: "" else booking.id.toString()
            UserBooking(id = id, email = searchString, booking = booking)
        }
        userBookingDao.insertBookings(userBookings)
    }

    /**
     * Fetches a page of MPP bookings asynchronously based on booking status.
     *
     * @param bookingStatus The status of bookings to retrieve
     *      (e.g., ACTIVE_STARTED, UPCOMING, PAST).
     * @param page The page number to retrieve.
     * @return A Deferred containing a list of MPP bookings for the specified page, or null
     *      if there was an error or no data.
     */
    private suspend fun fetchMppBookingsPageAsync(
        scope: CoroutineScope,
        bookingStatus: UserBookingsRequestStatus,
        page: Int
    ) = scope.async {
        try {
            // Statuses with no MPP mapping yield null, which the caller treats as no MPP result.
            val mppStatus = bookingStatus.toMppBookingRequestStatus() ?: return@async null
            when (val mppBookingsResult = mppBookingsUseCase.execute(mppStatus, page)) {
                is Result.Success -> {
                    mppBookingsResult.value.meta?.pagination?.let {
                        // Counters advance only while appState is ready. Otherwise the next call
                        // requests the same page again.
                        if (appState.isReady()) {
                            // The page the server reports is stored, not the page number that was
                            // requested.
                            mppPageCounters[bookingStatus.ordinal] = it.currentPage
                            mppTotalPageCounts[bookingStatus.ordinal] = it.totalPages
                        }
                    }

                    // Pagination was already recorded above, so a success with null data still
                    // advances the counters but contributes no bookings.
                    val userBookings = mppBookingsResult.value.data?.map { it.toDomain(mppStatus.toBookingStatus()) } ?: return@async null
                    userBookings
                }

                else -> return@async null
            }
        } catch (e: Exception) {
            // Any exception becomes null, which fetchNextPageOfBookings treats as a retryable
            // miss.
            Timber.e(e.stackTraceToString())
            return@async null
        }
    }

    /**
     * Fetches a page of standard (non-MPP) bookings asynchronously based on booking status.
     *
     * Maps and returns the fetched standard bookings to a list of `Booking` objects.
     *
     * @param bookingStatus The status of bookings to retrieve
     *      (e.g., ACTIVE_STARTED, UPCOMING, PAST).
     * @param page The page number to retrieve.
     * @return A Deferred containing a list of standard bookings for the specified page, or null
     *    if there was an error or no data.
     */
    private suspend fun fetchStandardBookingsPageAsync(
        scope: CoroutineScope,
        bookingStatus: UserBookingsRequestStatus,
        page: Int
    ): Deferred<List<Booking>?> = scope.async {
        try {
            when (val standardBookingsResult = bookingsUseCase.execute(bookingStatus, page = page)) {
                is Result.Success -> {
                    standardBookingsResult.value.meta?.pagination?.let {
                        if (appState.isReady()) {
                            pageCounters[bookingStatus.ordinal] = it.currentPage
                            totalPageCounts[bookingStatus.ordinal] = it.totalPages
                        }
                        Timber.d(
                            "${bookingStatus.name}: current page = ${it.currentPage}," +
                                    " total pages = ${it.totalPages}, initial load" +
                                    " done = ${hasFetchedFirstPages(bookingStatus)}"
                        )
                    }
                    val userBookings =
                        standardBookingsResult.value.data?.map { (it.toDomain()) } ?: return@async null
                    userBookings
                }

                else -> return@async null
            }
        } catch (e: Exception) {
            Timber.e(e.stackTraceToString())
            return@async null
        }
    }

    /**
     * Flow of stored bookings, filtering for bookings that are upcoming.
     */
    override fun upcomingBookingsFlow(): Flow<List<UserBooking>> =
        allBookings.mapLatest {
            // Upcoming keys on not started rather than on a particular status, so any
            // non-cancelled, non-completed booking that has not started is included.
            it.filter { booking ->
                !booking.booking.hasStarted && booking.booking.status != CANCELLED && booking.booking.status != COMPLETED
            }.also { bookings -> Timber.d("Emit upcoming bookings, size = ${bookings.size}") }
        }

    /**
     * Checks if there are more MPP pages to fetch for the specified booking status.
     *
     * Upcoming bookings never have MPP pages to fetch.
     *
     * @param bookingStatus The booking request status (Active, Upcoming, or Past).
     * @return `true` if the current MPP page is below the MPP total page count for the
     *      given booking status, `false` otherwise.
     */
    fun hasMoreMppPages(bookingStatus: UserBookingsRequestStatus): Boolean {
        return bookingStatus != UserBookingsRequestStatus.UPCOMING &&
                mppPageCounters[bookingStatus.ordinal] < mppTotalPageCounts[bookingStatus.ordinal]
    }

    /**
     * Checks for more pages for the current booking request type (Active, upcoming or past)
     */
    fun hasMoreStandardPages(
        bookingStatus: UserBookingsRequestStatus
    ): Boolean =
        pageCounters[bookingStatus.ordinal] < totalPageCounts[bookingStatus.ordinal]


    fun logPageCounters() {
        var currentPagesString = ""
        var currentMppPagesString = ""
        pageCounters.forEach {
            currentPagesString += ", $it"
        }
        mppPageCounters.forEach {
            currentMppPagesString += ", $it"
        }
        Timber.d("Log page counters: Current pages = $currentPagesString, current MPP pages = $currentMppPagesString")
    }

    fun resetAllPageCounters() {
        Timber.d("Reset all page counters")
        resetPageCounters(ACTIVE_STARTED)
        resetPageCounters(UPCOMING)
        resetPageCounters(PAST)
        logPageCounters()
    }

    fun resetPageCounters(bookingStatus: UserBookingsRequestStatus) {
        Timber.d("Reset page counters for ${bookingStatus.name}")
        pageCounters[bookingStatus.ordinal] = 0
        // Restoring the total to 1 makes hasMore*Pages true again, so the next fetch requests page
        // 1.
        totalPageCounts[bookingStatus.ordinal] = 1
        mppPageCounters[bookingStatus.ordinal] = 0
        mppTotalPageCounts[bookingStatus.ordinal] = 1
    }

    /**
     * Resets page counters, then loads first pages of bookings for all three booking request statuses.
     * Returns a list of all bookings from all three statuses, or null if none were fetched.
     */
    suspend fun resetPageCountersAndLoadFirstPages(
        scope: CoroutineScope,
        searchString: String
    ): List<UserBooking>? {
        // Each status is reset just before its fetch is launched. The three fetches then run
        // concurrently and touch only their own slot of each counter list.
        resetPageCounters(UserBookingsRequestStatus.ACTIVE_STARTED)
        val activeBookings = scope.async {
            fetchNextPageOfBookings(
                scope,
                UserBookingsRequestStatus.ACTIVE_STARTED,
                searchString
            )
        }

        resetPageCounters(UserBookingsRequestStatus.UPCOMING)
        val upcomingBookings = scope.async {
            fetchNextPageOfBookings(
                scope,
                UserBookingsRequestStatus.UPCOMING,
                searchString
            )
        }

        resetPageCounters(UserBookingsRequestStatus.PAST)
        val pastBookings = scope.async {
            fetchNextPageOfBookings(
                scope,
                UserBookingsRequestStatus.PAST,
                searchString
            )
        }

        val newActiveBookings = activeBookings.await()
        val newUpcomingBookings = upcomingBookings.await()
        val newPastBookings = pastBookings.await()

        // Null when any of the three returned null, so the stored rows stay. The order is active,
        // upcoming, past.
        return if (newActiveBookings != null && newUpcomingBookings != null && newPastBookings != null) {
            newActiveBookings +
                    newUpcomingBookings +
                    newPastBookings
        } else {
            null
        }
    }

    companion object {
        /**
         * The base retry delay. It is doubled before each wait, so the first retry waits 250 ms,
         * then 500 ms, then 1000 ms.
         */
        private const val MIN_REQUEST_DELAY = 125L
    }
}
