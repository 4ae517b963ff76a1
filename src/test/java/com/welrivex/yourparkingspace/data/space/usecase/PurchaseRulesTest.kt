/*
 * Runs the reserve-then-purchase flow and the promo-code quote against the mock web server held by
 * the LocalApiServer rule. Each test queues canned responses in the order the code is expected to
 * send its requests, then reads back the recorded requests to check paths and bodies. The use-case
 * objects are rebuilt on every helper call, so no test shares client state with another.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.core.LocalApiServer
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.data.payments.usecase.PurchaseSpaceImpl
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApiImpl
import com.welrivex.yourparkingspace.data.space.api.models.BookingType
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.data.space.api.models.Session
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Booking rests on two server steps, reserve then purchase, and on the promo-code quote; these
 * run the data layer's use cases against a server on this machine.
 */
@RunWith(AndroidJUnit4::class)
class PurchaseRulesTest {

    @get:Rule
    val localApi = LocalApiServer()
    /**
     * Declared as a getter, so each use reads the server the rule currently holds.
     */
    private val server get() = localApi.server

    /**
     * Each call builds a new client on the no-auth Retrofit. Reserve and purchase therefore hold
     * separate instances that reach the same server.
     */
    private fun api(): BookSpacesApiImpl {
        return BookSpacesApiImpl(
            localApi.noAuthRetrofit()
        )
    }

    /**
     * Reserve and purchase are each given their own api() client. StripeManager gets the
     * application context and a fixed key string.
     */
    private fun purchaseSpaces() = PurchaseSpacesImpl(
        ReserveSpaceImpl(api()),
        PurchaseSpaceImpl(api()),
        StripeManager(ApplicationProvider.getApplicationContext(), "pk_test_local"),
    )

    /**
     * reservation_id and quote_id both take id. price is sent as a string, while
     * price_before_discount is a number.
     */
    private fun reservation(id: Long) =
        """{"reservation_id":$id,"price":"5.00","price_before_discount":5.0,"quote_id":$id,""" +
            """"currency":{"value":"GBP"},"billers":{"data":[{"name":"Card","slug":"card"}]}}"""

    /**
     * Two sessions on consecutive days. The queued reserve reply returns two reservations, and
     * both must then appear in the single purchase body.
     */
    private val twoSessions = ReservationRequest(
        reservations = listOf(
            Session(1, "2027-01-04 09:00:00", "2027-01-04 17:00:00"),
            Session(2, "2027-01-05 09:00:00", "2027-01-05 17:00:00"),
        ),
    )

    @Test
    fun everyReservationIsPaidForInOnePurchase() = runBlocking {
        // The first response answers the reserve call with reservations 42 and 43. The second, an
        // empty data list, answers the purchase.
        server.enqueue(MockResponse().setBody("""{"data":[${reservation(42)},${reservation(43)}]}"""))
        server.enqueue(MockResponse().setBody("""{"data":[]}"""))

        // 9 and 5 show up as the space id in the request paths and as card_id in the purchase
        // body, as the assertions below check.
        val result = purchaseSpaces().makeCardPayment(Fragment(), 9, 5, twoSessions)

        assertTrue(result is Result.Success)
        assertEquals("/api/v2/spaces/9/reserve", server.takeRequest().path)
        val purchase = server.takeRequest()
        assertTrue(purchase.path!!.startsWith("/api/v2/spaces/9/purchase"))
        val body = purchase.body.readUtf8()
        // Both ids must sit in one reservations array, in the order the reserve reply gave them.
        // The body is passed as the message so that a failure prints it.
        assertTrue(body, body.contains(""""reservations":[{"reservation_id":42},{"reservation_id":43}]"""))
        assertTrue(body, body.contains(""""card_id":5"""))
    }

    @Test
    fun aRefusedReservationIsNeverPaidFor() = runBlocking {
        // Only one response is queued, so a purchase request after the 422 would find no canned
        // reply.
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"errors":[{"message":"Space is full"}]}"""))

        val result = purchaseSpaces().makeCardPayment(Fragment(), 9, 5, twoSessions)

        assertSame(GenericError, (result as Result.Error).type)
        // A request count of 1 shows that purchase was never attempted after the refused reserve.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aRefusedPromoCodeCarriesTheServersMessage() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"errors":[{"message":"Code expired"}]}"""))

        // The 422 is expected to come back as CodeNotApplicable carrying the server's message, not
        // as a generic error.
        val result = GetReferralQuoteImpl(api()).execute(9, "SPRING", BookingType.SHORT, "AB12CDE", "2027-01-04 09:00:00", 12.5)

        val error = (result as Result.Error).type as GetReferralQuote.CodeNotApplicable
        assertEquals("Code expired", error.message)
        val body = server.takeRequest().body.readUtf8()
        // The request body must carry the space id, the pre-discount amount as quote, and the code
        // as typed.
        assertTrue(body, body.contains(""""id":9""") && body.contains(""""quote":12.5""") && body.contains(""""code":"SPRING""""))
    }
}
