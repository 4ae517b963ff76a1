/*
 * Runs one journey against the backend replacement, using objects from the core component or built
 * on its Retrofits, with each step feeding the next. Sign-up and login create the session, and the
 * stored card's id pays for the booking. The nearest space's id drives the quote and the purchase,
 * and the booking's id is then looked for in the upcoming and past lists. The times run from
 * tomorrow 09:00 to 12:00 local time and are formatted as yyyy-MM-dd HH:mm:ss. A failing step
 * surfaces as a ClassCastException on the Result.Success cast.
 */
package com.welrivex.yourparkingspace.data

import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.RunningBackend
import com.welrivex.yourparkingspace.app.data.api.BookingApiImpl
import com.welrivex.yourparkingspace.app.data.api.SearchApiImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.CancelBookingImpl
import com.welrivex.yourparkingspace.app.data.usecase.bookings.GetBookingsImpl
import com.welrivex.yourparkingspace.app.data.usecase.park.GetParkSpacesUseCaseImpl
import com.welrivex.yourparkingspace.auth.data.api.di.AuthApiModule
import com.welrivex.yourparkingspace.auth.data.api.mapper.AuthTokenMapper
import com.welrivex.yourparkingspace.auth.data.usecase.SignUpWithEmailImpl
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail
import com.welrivex.yourparkingspace.data.account.api.AccountApiImpl
import com.welrivex.yourparkingspace.data.account.usecase.AddPaymentMethodImpl
import com.welrivex.yourparkingspace.data.space.api.models.BookingCancellationRequest
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.booking.BookingStatus
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import com.welrivex.yourparkingspace.domain.payments.CardParams
import com.welrivex.yourparkingspace.getCoreComponent
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The app's own data layer, wired as the core component wires it and pointed at the backend
 * replacement in stubs/backend: a new driver signs up and logs in, stores a card (through the Stripe
 * SDK), finds the nearest space to a point, gets a quote, books it with the card, sees it among the
 * upcoming bookings and cancels it.
 */
@RunWith(AndroidJUnit4::class)
class BackendBookingJourneyTest {

    /**
     * Constructed without the onboarded flag that the report test passes.
     */
    @get:Rule
    val backend = RunningBackend()

    @Test
    fun aNewDriverBooksTheNearestSpaceAndCancelsIt() = runBlocking {
        // core supplies the Retrofits, clock, login, Stripe manager, quote and purchase objects;
        // everything else is built over them here.
        val core = getCoreComponent(ApplicationProvider.getApplicationContext())
        // The auth API sits on the client-authenticated Retrofit, because no user session exists
        // before sign-up.
        val authApi = AuthApiModule().authApi(core.clientAuthenticatedRetrofit(), AuthTokenMapper(core.timeProvider()))
        val signUp = SignUpWithEmailImpl(authApi, core.loginWithEmail())
        // assertSame compares identity, so LoginWithEmail.Result.Success must be a single shared
        // instance.
        assertSame(LoginWithEmail.Result.Success, signUp.execute("ann@drivers.example", "parking123", "Ann", "Lee", "07700900123", false))
        assertSame(LoginWithEmail.Result.Success, core.loginWithEmail().execute("ann@drivers.example", "parking123"))

        // Card storage goes through the user-authenticated Retrofit, used after the login above.
        val stored = AddPaymentMethodImpl(core.stripeManager(), AccountApiImpl(core.userAuthenticatedRetrofit()))
            .execute(CardParams("4242424242424242", 12, 2034, "123"))
        // Both value and card are nullable; !! turns a missing card into a test failure.
        val card = (stored as Result.Success).value!!.card!!
        assertEquals("4242", card.last4)

        val start = Calendar.getInstance().apply {
            // The start is tomorrow at 09:00:00.000 local time, so the window lies in the future
            // whenever the test runs.
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // 3 * 3_600_000 ms is three hours, so the window runs from 09:00 to 12:00.
        val end = start + 3 * 3_600_000L
        val found = GetParkSpacesUseCaseImpl(SearchApiImpl(core.clientAuthenticatedRetrofit()))
            .execute("short", start = start, end = end, lat = 51.5300, lng = -0.1240, siteId = null)
        // The test relies on the first entry of the result list being space 101.
        val nearest = (found as Result.Success).value!!.first()
        assertEquals(101L, nearest.id)
        // The 0.001 delta absorbs floating-point rounding in the price.
        assertEquals(9.0, nearest.price, 0.001)

        // No locale or time zone is set, so the strings use the JVM defaults, the same ones the
        // Calendar above used.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val quote = core.getShortTermQuote().execute(nearest.id, ShortTermQuoteRequest(format.format(start), format.format(end)))
        assertEquals(9.0, (quote as Result.Success).value!!.value, 0.001)

        // makeCardPayment takes a Fragment, and a new, unattached Fragment is passed here.
        val purchase = core.purchaseSpaces().makeCardPayment(
            Fragment(), nearest.id, card.id.toLong(), ReservationRequest(start = format.format(start), end = format.format(end)),
        )
        val booking = (purchase as Result.Success).value!!.bookings.single()
        // The price comes back as a two-decimal string, 9.00, matching the 9.0 quote.
        assertEquals("9.00", booking.price)

        val bookingApi = BookingApiImpl(core.userAuthenticatedRetrofit())
        val upcoming = GetBookingsImpl(bookingApi).execute(UserBookingsRequestStatus.UPCOMING, 1)
        assertEquals(listOf(booking.id), (upcoming as Result.Success).value!!.data!!.map { it.id })

        // Only the success type is checked here; the two queries that follow show the effect of
        // the cancellation.
        assertTrue(CancelBookingImpl(bookingApi).execute(booking.id, BookingCancellationRequest(1, "")) is Result.Success)
        val stillUpcoming = GetBookingsImpl(bookingApi).execute(UserBookingsRequestStatus.UPCOMING, 1)
        assertEquals(emptyList<Long>(), (stillUpcoming as Result.Success).value!!.data!!.map { it.id })
        val past = GetBookingsImpl(bookingApi).execute(UserBookingsRequestStatus.PAST, 1)
        // single() requires the cancelled booking to be this new driver's only past booking.
        assertEquals(BookingStatus.CANCELLED, (past as Result.Success).value!!.data!!.single().toDomain().status)
    }
}
