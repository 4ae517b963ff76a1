package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleViewModel.AddVehicleEvent
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleViewModel_Factory
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsViewModel_Factory
import com.welrivex.yourparkingspace.core.LocalApiServer
import com.welrivex.yourparkingspace.data.account.api.AccountApiImpl
import com.welrivex.yourparkingspace.data.account.usecase.AddVehicleImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetVehicleInformationImpl
import com.welrivex.yourparkingspace.data.account.usecase.GetVehicleMakeThumbnailImpl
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Job 18, adding a vehicle: the typed VRN is looked up on the API, and the vehicle it describes is
 * saved to the driver's account. The view models are built the way their Dagger factories build them,
 * on the real account API and use cases, against a local server reached through core's base-URL
 * setting. (Through the core component's view-model factory once App and the component are built.)
 */
@RunWith(AndroidJUnit4::class)
class AddVehicleJobTest {
    @get:Rule
    val localApi = LocalApiServer()
    private val server get() = localApi.server
    private val requests = mutableListOf<RecordedRequest>()
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val path = request.path.orEmpty()
                return when {
                    path.startsWith("/api/v2/vehicle-information/") -> MockResponse().setBody(VEHICLE_INFORMATION)
                    request.method == "POST" && path.startsWith("/api/v2/vehicles") -> MockResponse().setBody(ADDED_VEHICLE)
                    else -> MockResponse().setResponseCode(404).setBody("{}")
                }
            }
        }
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    private fun accountApi(): AccountApiImpl {
        return AccountApiImpl(
            localApi.noAuthRetrofit()
        )
    }

    private fun <T> firstOf(flow: Flow<T>): T {
        val seen = mutableListOf<T>()
        scope.launch { flow.collect { seen += it } }
        val deadline = System.currentTimeMillis() + 10_000
        while (seen.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return seen.first()
    }

    @Test
    fun lookedUpVehicleIsSavedToTheAccount() {
        val api = accountApi()
        val lookup = AddNewVehicleViewModel_Factory.newInstance(GetVehicleInformationImpl(api), Dispatchers.Main)
        lookup.setVehicles(emptyArray())
        lookup.updateVrn("AB12 CDE")
        lookup.findVehicle()
        val found = firstOf(lookup.events) as AddVehicleEvent.VehicleInfoLoaded
        assertEquals("Ford", found.data.make)
        assertEquals("/api/v2/vehicle-information/AB12CDE", requests.first().path!!.substringBefore('?'))

        val details = NewVehicleDetailsViewModel_Factory.newInstance(AddVehicleImpl(api), GetVehicleMakeThumbnailImpl(api), Dispatchers.Main)
        details.setVehicleData(found.data)
        details.addVehicleToAccount(found.vrn, found.isFirstVehicle, false)
        val added = firstOf(details.eventsFlow)

        assertEquals(42, added.vehicle?.id)
        assertTrue(added.showDialog)
        val saved = requests.last { it.method == "POST" }.body.readUtf8()
        assertTrue(saved, saved.contains("\"registration_number\":\"AB12CDE\""))
        assertTrue(saved, saved.contains("\"default\":true"))
        assertTrue(saved, !saved.contains("custom_data\":{"))
    }

    companion object {
        private const val VEHICLE_INFORMATION = """{"data":{"make":"Ford","model":"Focus","colour":"Blue",
            "mot_expires_at":"2030-01-31","ved_expires_at":"2030-02-28","vehicle_data_refresh_allowed":true,
            "days_until_next_refresh":0,"last_refreshed_at":null}}"""
        private const val ADDED_VEHICLE = """{"data":{"id":42,"reference":"AB12 CDE","registration_number":"AB12CDE",
            "default":true,"vehicle_data":{"make":"Ford","model":"Focus","colour":"Blue","mot_expires_at":null,
            "ved_expires_at":null,"vehicle_data_refresh_allowed":false,"days_until_next_refresh":0,"last_refreshed_at":null}}}"""
    }
}
