/*
 * Drives ConfigureUberRideViewModel with no screen. Its quote requests go to a local server whose
 * dispatcher answers them and records each body. The view model's flows are observed by waitFor on
 * a Main scope, while the test thread pumps Robolectric's main looper so the work can run. Config
 * and Places are dynamic proxies that answer only the calls this job needs and throw on any other.
 * The test's steps depend on order: configure, wait for quotes, select, change the time, wait for
 * the second request to finish, then select again and add to the booking.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.EditTextOptionState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.RideLocationSelectorState
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.FirebaseTracker
import com.welrivex.yourparkingspace.core.LocalApiServer
import com.welrivex.yourparkingspace.data.space.api.ProductsApiImpl
import com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts.GetUberRideQuotesImpl
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The rules of the Uber ride's configuration that its job test (CheckoutJobsTest) does not reach: a
 * chosen ride is dropped when the pick-up time changes (its quote was for the old time), and adding
 * to the booking hands back the fare expiry less the remote-config buffer. The view model is built
 * the way its Dagger factory builds it, on the real quote use case, against a local server.
 */
@RunWith(AndroidJUnit4::class)
class ConfigureUberRideRulesTest {
    /**
     * Supplies the mock web server and a Retrofit pointed at it.
     */
    @get:Rule
    val localApi = LocalApiServer()
    /**
     * A getter, so the server is read from the rule each time it is used.
     */
    private val server get() = localApi.server
    /**
     * Bodies of the quote requests in arrival order; the count tells when the re-quote for a new
     * time has been sent.
     */
    private val quoteRequests = mutableListOf<String>()
    /**
     * Main, like the view model's dispatcher, so collection runs on the looper that waitFor pumps.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Builds the pick-up times and the expected expiry, and writes the same form as the
     * pick_up_time the request body is checked for.
     */
    private val apiDates = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)

    @Before
    fun setUp() {
        // Only the quote path gets quotes; any other path gets a 404, so a call the test does not
        // expect cannot yield rides.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/products/quote/park-and-go-uber") {
                    // Read here and stored, because the recorded body buffer is consumed by
                    // reading.
                    quoteRequests += request.body.readUtf8()
                    MockResponse().setBody(QUOTES)
                } else {
                    MockResponse().setResponseCode(404).setBody("{}")
                }
        }
    }

    @After
    fun tearDown() {
        // Stops any collector still running on the scope once the test ends.
        scope.cancel()
    }

    /** Remote config (a Firebase service) answering the two quote-expiry settings. */
    private val remoteConfig = Proxy.newProxyInstance(
        ConfigManager::class.java.classLoader, arrayOf(ConfigManager::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getDisplayQuoteExpiryTimer" -> true
            "getProductQuoteExpiryBuffer" -> 30L
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ConfigManager

    /**
     * Google Places (an outside service; the Places SDK does not start on this JVM). Only typed
     * searches and picked predictions reach it, and this job types none.
     */
    private val placesClient = Proxy.newProxyInstance(
        PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as PlacesClient

    /**
     * Passes the arguments in the order of the generated factory's newInstance, with the real
     * quote use case over the local Retrofit.
     */
    private fun viewModel(): ConfigureUberRideViewModel {
        val retrofit = localApi.noAuthRetrofit()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        return ConfigureUberRideViewModel_Factory.newInstance(
            GetUberRideQuotesImpl(ProductsApiImpl(retrofit)),
            AnalyticsManager(FirebaseTracker(FirebaseAnalytics.getInstance(context))),
            remoteConfig,
            Dispatchers.Main,
        )
    }

    /**
     * Collects every emission into seen and polls for up to 10 seconds. For a flow that holds a
     * value, the value present when collection starts arrives first, so accept { true } returns
     * it. accept may also test outside state, such as quoteRequests.
     */
    private fun <T> waitFor(flow: Flow<T>, accept: (T) -> Boolean): T {
        val seen = mutableListOf<T>()
        val job = scope.launch { flow.collect { seen += it } }
        val deadline = System.currentTimeMillis() + 10_000
        while (seen.none(accept) && System.currentTimeMillis() < deadline) {
            // The main looper does not run queued tasks by itself here; idle() runs the coroutines
            // dispatched to Main.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        job.cancel()
        // Throws NoSuchElementException when nothing matched before the deadline, which fails the
        // test.
        return seen.first(accept)
    }

    @Test
    fun aNewPickUpTimeDropsTheChosenRideAndTheAddedFareExpiresBeforeItsQuote() {
        val vm = viewModel()
        vm.configure(
            productId = "uber",
            variantKey = "ride",
            uberRideConfiguration = ProductConfiguration.UberRideConfiguration(
                pickUpState = RideLocationSelectorState(UberLocation("Car park", LatLng(51.47, -0.45))),
                pickUpTime = apiDates.parse("2030-05-01T09:00:00")!!,
                dropOffState = RideLocationSelectorState(UberLocation("Terminal 5", LatLng(51.472, -0.489))),
                phoneNumberOptionState = EditTextOptionState("07000 000000"),
            ),
            client = placesClient,
            token = AutocompleteSessionToken.newInstance(),
            links = emptyList(),
            spaceId = "42",
        )
        // Both rides from QUOTES: x, then xl.
        val rides = waitFor(vm.quotesFlow) { it.isNotEmpty() }
        // Picks xl under the 09:00 pick-up time.
        vm.selectRide(rides[1])
        waitFor(vm.configFlow) { it.selectedRide != null }

        // A new pick-up time asks for new quotes and drops the ride chosen for the old time.
        vm.setPickUpTime(apiDates.parse("2030-05-01T10:30:00")!!)
        // Waits until the second quote request has arrived and loading has finished, so the reset
        // selection is in place before it is read.
        waitFor(vm.loadingFlow) { quoteRequests.size == 2 && !it }
        assertTrue(quoteRequests[1], quoteRequests[1].contains("\"pick_up_time\":\"2030-05-01T10:30:00\""))
        assertNull(waitFor(vm.configFlow) { true }.selectedRide)

        // The ride list from the first quotes is reused, since the second answer is the same body.
        vm.selectRide(rides[0])
        // Ride x is chosen, and its own quote expires later, at 09:12:00.
        vm.onAddToBookingAction(waitFor(vm.configFlow) { it.selectedRide != null })
        // The cast fails the test if the first event is of another kind.
        val added = waitFor(vm.eventFlow) { true } as ConfigureUberRideViewModel.UiEvent.AddToBookingEvent
        assertEquals("x", added.config.selectedRide?.id)
        // The first fare to expire (09:10:00) less the 30-second buffer.
        assertEquals(apiDates.parse("2030-05-01T09:09:30"), added.expiryParams?.fareExpiryTime)
    }

    companion object {
        /**
         * Prices are in minor units. Ride x's fare expires after xl's, so the expected expiry can
         * only match if the earliest fare of all quotes is used, not the chosen ride's.
         */
        private const val QUOTES = """{"data":[
            {"id":"x","name":"UberX","image":"","capacity":4,"reservable":true,
             "quote":{"fare_id":"f1","type":"upfront","currency":"GBP","value":2350,"convenience_fee":150,"expires_at":"2030-05-01T09:12:00"}},
            {"id":"xl","name":"Uber XL","image":"","capacity":6,"reservable":true,
             "quote":{"fare_id":"f2","type":"upfront","currency":"GBP","value":3100,"convenience_fee":150,"expires_at":"2030-05-01T09:10:00"}}]}"""
    }
}
