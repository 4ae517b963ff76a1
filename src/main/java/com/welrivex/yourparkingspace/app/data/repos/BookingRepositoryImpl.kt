/*
 * Keeps a user's bookings in the local database and serves them as three filtered flows (active,
 * upcoming, past). It fills that table from two paged remote sources, standard and MPP bookings.
 * refreshBookingsFromRemote resets the page counters, loads the first page of every status at once
 * and replaces the stored rows. fetchMoreBookings then appends the next page of one status, so it
 * relies on the counters left by earlier calls. Page counters live in lists indexed by status
 * ordinal. A single backoff delay and the forceLocalRefresh event flow are shared by all statuses.
 */
package com.welrivex.yourparkingspace.app.data.repos

import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetBookings
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBookings
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao
import com.welrivex.yourparkingspace.data.database.models.UserBooking
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus.ACTIVE_STARTED
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus.PAST
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus.UPCOMING
import com.welrivex.yourparkingspace.domain.models.booking.toBookingStatus
import com.welrivex.yourparkingspace.domain.models.booking.toMppBookingRequestStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import timber.log.Timber

class BookingRepositoryImpl(
    private val getBookings: GetBookings,
    private val getMppBookings: GetMppBookings,
    private val userBookingDao: UserBookingDao,
) : BookingRepository {
    /**
     * Has no fields and keeps identity equality, so each new instance differs from the current
     * StateFlow value and is not conflated away.
     */
    class Event

    /**
     * Standard-source counters, one slot per UserBookingsRequestStatus, indexed by ordinal. A
     * current page of 0 with a total of 1 means page 1 is still to be requested.
     */
    private val currentPage = mutableListOf(0, 0, 0)
    private val totalPages = mutableListOf(1, 1, 1)

    /**
     * The same counters for the MPP source; the UPCOMING slot is only ever reset, because
     * hasMoreMppPages is false for it.
     */
    private val currentMppPage = mutableListOf(0, 0, 0)
    private val totalMppPages = mutableListOf(1, 1, 1)

    /**
     * One delay shared by every status and every concurrent fetch. It doubles on each empty
     * attempt and returns to the initial value on success or when retries stop.
     */
    private var backOffDelay = INITIAL_BACK_OFF_DELAY_MILLIS

    /**
     * Example: current 2 and total 3 gives true, so page 3 is requested next; current 3 and total
     * 3 gives false.
     */
    private fun hasMoreStandardPages(bookingStatus: UserBookingsRequestStatus) =
        currentPage[bookingStatus.ordinal] < totalPages[bookingStatus.ordinal]

    /**
     * UPCOMING never has MPP pages, so upcoming bookings come from the standard source alone.
     */
    private fun hasMoreMppPages(bookingStatus: UserBookingsRequestStatus) =
        if (bookingStatus != UserBookingsRequestStatus.UPCOMING) {
            (currentMppPage[bookingStatus.ordinal] < totalMppPages[bookingStatus.ordinal])
        } else {
            false
        }

    /**
     * True while either source still has a page for the status, so a caller can keep calling
     * fetchMoreBookings until both are exhausted.
     */
    override fun hasMorePages(bookingStatus: UserBookingsRequestStatus): Boolean {
        return hasMoreStandardPages(bookingStatus) || hasMoreMppPages(bookingStatus)
    }

    /**
     * Emitting a new event makes the bookings flows re-emit the bookings stored in the DB.
     */
    private val forceLocalRefresh = MutableStateFlow(Event())

    override fun bookingsFlow(bookingStatus: UserBookingsRequestStatus): Flow<List<UserBooking>> =
        when (bookingStatus) {
            ACTIVE_STARTED -> activeBookingsFlow()
            UPCOMING -> upcomingBookingsFlow()
            PAST -> pastBookingsFlow()
        }

    /**
     * Each emission of the DAO flow or of forceLocalRefresh re-runs the filter on the latest
     * stored list, and mapLatest drops a filter still running when a newer list arrives.
     */
    override fun activeBookingsFlow(): Flow<List<UserBooking>> {
        return userBookingDao.allBookingsFlow()
            .combine(forceLocalRefresh) { bookings, _ -> bookings }
            .mapLatest { bookings ->
                Timber.d("Emit active bookings")

                // Active means started, ACTIVE and not yet expired.
                bookings.filter {
                    it.booking.hasStarted && it.booking.status == BookingStatus.ACTIVE && !it.booking.hasExpired
                }
            }
    }

    override fun upcomingBookingsFlow(): Flow<List<UserBooking>> {
        return userBookingDao.allBookingsFlow()
            .combine(forceLocalRefresh) { bookings, _ -> bookings }
            .mapLatest { bookings ->
                Timber.d("Emit upcoming bookings")

                // Upcoming means not started, and neither cancelled nor completed.
                bookings.filter {
                    !it.booking.hasStarted && it.booking.status != BookingStatus.CANCELLED && it.booking.status != BookingStatus.COMPLETED
                }
            }
    }

    override fun pastBookingsFlow(): Flow<List<UserBooking>> {
        return userBookingDao.allBookingsFlow()
            .combine(forceLocalRefresh) { bookings, _ -> bookings }
            .mapLatest { bookings ->
                Timber.d("Emit past bookings")

                // Past also takes ACTIVE bookings once they have expired, which the active filter
                // leaves out.
                bookings.filter {
                    it.booking.status == BookingStatus.CANCELLED ||
                        it.booking.status == BookingStatus.COMPLETED ||
                        (it.booking.status == BookingStatus.ACTIVE && it.booking.hasExpired)
                }
            }
    }

    override suspend fun fetchMoreBookings(
        scope: CoroutineScope,
        bookingStatus: UserBookingsRequestStatus,
        userEmail: String,
    ): Unit = withContext(Dispatchers.IO) {
        // Which page is requested depends on the counters left by earlier fetches or by the last
        // remote refresh.
        val newBookings = fetchNextPageOfBookings(
            scope = scope,
            bookingStatus = bookingStatus,
            userEmail = userEmail,
        )

        // A null result means no pages were left or the retries ran out, so nothing is inserted.
        newBookings?.let {
            userBookingDao.insertBookings(newBookings)
        }
    }

    override suspend fun refreshLocalBookings() {
        // Re-runs the filters of every collected bookings flow on the rows already stored, without
        // touching the network.
        forceLocalRefresh.emit(Event())
    }

    override suspend fun refreshBookingsFromRemote(scope: CoroutineScope, userEmail: String) {
        withContext(Dispatchers.IO) {
            val newBookings = resetPageCountersAndLoadFirstPages(scope, userEmail)

            newBookings?.let {
                // The user's stored bookings are replaced only when all three statuses returned a
                // list. That list may be empty, in which case the stored rows are cleared.
                userBookingDao.clearOldBookingsAndInsertFreshBookingsForUser(
                    userEmail,
                    it,
                )
            }

            // When nothing was written, collectors still get a fresh emission of what the database
            // holds, for example after a failed fetch.
            if (newBookings.isNullOrEmpty()) {
                forceLocalRefresh.emit(Event())
            }
        }
    }

    /**
     * Each reset sets current 0 and total 1, so page 1 is the next request for that status. The
     * three fetches then run concurrently in the caller's scope, touching separate counter slots
     * but the same backoff delay.
     */
    private suspend fun resetPageCountersAndLoadFirstPages(
        scope: CoroutineScope,
        userEmail: String,
    ): List<UserBooking>? {
        // Active bookings:
        resetPageCounters(ACTIVE_STARTED)

        val firstPageActiveBookings = scope.async {
            fetchNextPageOfBookings(
                scope = scope,
                bookingStatus = ACTIVE_STARTED,
                userEmail = userEmail,
            )
        }

        // Upcoming bookings:
        resetPageCounters(UPCOMING)

        val firstPageUpcomingBookings = scope.async {
            fetchNextPageOfBookings(
                scope = scope,
                bookingStatus = UPCOMING,
                userEmail = userEmail,
            )
        }

        // Past bookings:
        resetPageCounters(PAST)

        val firstPagePastBookings = scope.async {
            fetchNextPageOfBookings(
                scope = scope,
                bookingStatus = PAST,
                userEmail = userEmail,
            )
        }

        val activeBookings = firstPageActiveBookings.await()
        val upcomingBookings = firstPageUpcomingBookings.await()
        val pastBookings = firstPagePastBookings.await()

        // The result is null if any of the three fetches returns null. In that case the stored
        // bookings are kept instead of being cleared.
        return if (
            activeBookings != null &&
            upcomingBookings != null &&
            pastBookings != null
        ) {
            activeBookings
                .plus(upcomingBookings)
                .plus(pastBookings)
        } else {
            null
        }
    }

    override suspend fun clearBookingsForUser(email: String) {
        withContext(Dispatchers.IO) {
            userBookingDao.clearBookingsForUser(email)
        }
    }

    override suspend fun storeBooking(booking: Booking, userEmail: String) {
        withContext(Dispatchers.IO) {
            // MPP bookings are stored under their mppId, others under their id as text. Inserting
            // under the same key and user is then up to the DAO.
            val mppId = if (booking.mppBooking) {
                booking.mppId ?: ""
            } else {
                booking.id.toString()
            }

            userBookingDao.insertBooking(UserBooking(mppId, userEmail, booking))
        }
    }

    override suspend fun storeBookings(bookings: List<Booking>, userEmail: String) {
        withContext(Dispatchers.IO) {
            userBookingDao.insertBookings(
                bookings.map { booking ->
                    UserBooking(
                        if (booking.mppBooking) {
                            booking.mppId ?: ""
                        } else {
                            booking.id.toString()
                        },
                        userEmail,
                        booking,
                    )
                },
            )
        }
    }

    /**
     * Requests the next page of both sources for a status at the same time. While both yield
     * nothing and pages remain, it retries with a growing delay. It returns the combined page as
     * UserBookings, or null when no pages are left or retries ran out. The body runs in the given
     * scope and is awaited before returning.
     */
    private suspend fun fetchNextPageOfBookings(
        scope: CoroutineScope,
        bookingStatus: UserBookingsRequestStatus,
        userEmail: String,
    ) = scope.async {
        // Starts non-null, but every exit from the loop reassigns it.
        var newBookings: List<Booking>? = emptyList()

        do {
            var nextPageStandardBookingsDeferred: Deferred<List<Booking>?>? = null
            var nextPageMppBookingsDeferred: Deferred<List<Booking>?>? = null

            if (hasMoreStandardPages(bookingStatus)) {
                Timber.d(
                    "Fetching next page for " + bookingStatus.name + " standard bookings: " +
                        (currentPage[bookingStatus.ordinal] + 1),
                )

                nextPageStandardBookingsDeferred = getStandardBookingsByPageAsync(
                    this,
                    bookingStatus,
                    currentPage[bookingStatus.ordinal] + 1,
                )
            }

            if (hasMoreMppPages(bookingStatus)) {
                Timber.d(
                    "Fetching next page for " + bookingStatus.name + " MPP bookings: " +
                        (currentMppPage[bookingStatus.ordinal] + 1),
                )

                nextPageMppBookingsDeferred =
                    getMppBookingsByPageAsync(
                        this,
                        bookingStatus,
                        currentMppPage[bookingStatus.ordinal] + 1,
                    )
            }

            // A source that had no page left is never requested and stays null, so it counts as
            // empty for this attempt.
            val nextPageStandardBookings = nextPageStandardBookingsDeferred?.await()
            val nextPageMppBookings = nextPageMppBookingsDeferred?.await()

            // Both requests failing, or neither being made, leads either to the end of the loop or
            // to a retry. The loop ends when a page arrives, no pages remain or three retries fail.
            if (nextPageStandardBookings == null && nextPageMppBookings == null) {
                // We didn't fetch anything. Were we at the end of all pages?
                if (
                    !hasMoreStandardPages(bookingStatus) &&
                    !hasMoreMppPages(bookingStatus)
                ) {
                    Timber.d("All bookings fetched, no more pages.")
                    newBookings = null
                    break
                } else if (backOffDelay >= INITIAL_BACK_OFF_DELAY_MILLIS * 8) {
                    Timber.d("No bookings fetched for " + bookingStatus.name + ", stopping retries.")
                    backOffDelay = INITIAL_BACK_OFF_DELAY_MILLIS
                    newBookings = null
                    break
                } else {
                    // With the initial 125 ms, the retries wait 250, 500 and 1000 ms.
                    backOffDelay *= 2
                    delay(backOffDelay)
                }
            } else {
                // A page from one source is enough. A failed source adds nothing and keeps its
                // counter, so the next call asks it for the same page again.
                newBookings = (nextPageStandardBookings.orEmpty())
                    .plus(nextPageMppBookings.orEmpty())

                backOffDelay = INITIAL_BACK_OFF_DELAY_MILLIS
                break
            }
        } while (true)

        // Uses the same key rule as storeBooking.
        newBookings?.map { booking ->
            UserBooking(
                if (booking.mppBooking) {
                    booking.mppId ?: ""
                } else {
                    booking.id.toString()
                },
                userEmail,
                booking,
            )
        }
    }.await()

    /**
     * Counters go back to current 0 and total 1 for both sources, so the next fetch starts at page
     * 1.
     */
    private fun resetPageCounters(bookingStatus: UserBookingsRequestStatus) {
        currentPage[bookingStatus.ordinal] = 0
        totalPages[bookingStatus.ordinal] = 1
        currentMppPage[bookingStatus.ordinal] = 0
        totalMppPages[bookingStatus.ordinal] = 1
    }

    private suspend fun getStandardBookingsByPageAsync(
        scope: CoroutineScope,
        bookingStatus: UserBookingsRequestStatus,
        page: Int,
    ) = scope.async {
        var nextPageOfBookings: List<Booking>? = null

        try {
            // Any result other than Result.Success leaves the page null without logging.
            val nextPageOfBookingsResult = getBookings.execute(bookingStatus, page)

            if (nextPageOfBookingsResult is Result.Success) {
                val nextPageOfBookingsData = nextPageOfBookingsResult.value
                // Counters advance only from the response's pagination data. The qualified this is
                // needed because the pagination object has members of the same names.
                nextPageOfBookingsData?.meta?.pagination?.run {
                    this@BookingRepositoryImpl.currentPage[bookingStatus.ordinal] = this.currentPage
                    this@BookingRepositoryImpl.totalPages[bookingStatus.ordinal] = this.totalPages
                }
                nextPageOfBookings = nextPageOfBookingsData?.data?.map { bookingData ->
                    bookingData.toDomain()
                }
            }
        } catch (e: Exception) {
            // Any exception leaves the page null, which the retry loop treats as a failed attempt
            // for this source.
            Timber.e(e.stackTraceToString())
            // Assume no bookings fetched
        }

        nextPageOfBookings
    }

    private suspend fun getMppBookingsByPageAsync(
        scope: CoroutineScope,
        bookingStatus: UserBookingsRequestStatus,
        page: Int,
    ) = scope.async {
        var nextPageOfMppBookings: List<Booking>? = null

        try {
            // A status with no MPP mapping yields null without a request.
            val mppBookingRequestStatus = bookingStatus.toMppBookingRequestStatus()
            if (mppBookingRequestStatus != null) {
                val nextPageOfMppBookingsResult =
                    getMppBookings.execute(mppBookingRequestStatus, page)

                if (nextPageOfMppBookingsResult is Result.Success) {
                    val nextPageOfBookingsData = nextPageOfMppBookingsResult.value

                    nextPageOfBookingsData?.meta?.pagination?.run {
                        // Here currentMppPage names the repository field, while currentPage and
                        // totalPages resolve to the pagination object.
                        currentMppPage[bookingStatus.ordinal] = currentPage
                        totalMppPages[bookingStatus.ordinal] = totalPages
                    }

                    // Each MPP booking takes its status from the request status rather than from
                    // the response.
                    nextPageOfMppBookings = nextPageOfBookingsData?.data?.map { bookingData ->
                        bookingData.toDomain(
                            mppBookingRequestStatus.toBookingStatus(),
                        )
                    }
                } else {
                    // A non-success result is turned into an exception, so the catch below logs it
                    // and the page stays null.
                    throw Exception()
                }
            }
        } catch (e: Exception) {
            Timber.e(e.stackTraceToString())
            // Assume no bookings fetched
        }

        nextPageOfMppBookings
    }

    companion object {
        /**
         * Eight times this value, 1000 ms, is the longest wait before retries stop. The waits add
         * up to 1750 ms over three retries.
         */
        private const val INITIAL_BACK_OFF_DELAY_MILLIS = 125L
    }
}
