/*
 * Checks the vehicle view models directly with fake use cases, handing them Dispatchers.Unconfined
 * so launched work starts at once in the calling thread. runBlocking then reads the first value a
 * flow holds or emits. The lookup fake records every VRN it receives and answers with
 * lookupResult, which a test may replace before it builds its view model. The thumbnail fake
 * always fails. JUnit makes a new instance for each test, so the recorded lookups and the lookup
 * answer start afresh every time.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleViewModel
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.addVehicle.AddNewVehicleViewModel.AddVehicleEvent
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.existingVehicle.ExistingVehicleDetailsViewModel
import com.welrivex.yourparkingspace.app.presentation.common.vehicle.newVehicle.NewVehicleDetailsViewModel
import com.welrivex.yourparkingspace.app.presentation.drive.existing.ExistingDriveVehicleDetailsViewModel
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.usecase.AddVehicle
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import com.welrivex.yourparkingspace.domain.account.usecase.UpdateVehicleDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The rules the vehicle screens rest on: what a typed VRN must hold before it is looked up, a VRN the
 * driver already has never reaching the lookup, and edited details being the only ones sent on save
 * and kept when the screen's view is drawn again.
 */
@RunWith(AndroidJUnit4::class)
class VehicleRulesTest {

    /**
     * Every VRN passed to the lookup, in call order. Staying empty proves the lookup never ran.
     */
    private val lookups = mutableListOf<String>()
    private var lookupResult: Result<VehicleData> = Result.Success(VehicleData("Ford", "Focus", "Blue"))
    private val getVehicleInformation = object : GetVehicleInformation {
        // The refresh flag is ignored, and every call records the VRN and returns whatever
        // lookupResult holds at that moment.
        override suspend fun execute(vrn: String, refreshDataIfUnroadworthy: Boolean?): Result<VehicleData> =
            lookupResult.also { lookups += vrn }
    }
    private val noThumbnail = object : GetVehicleMakeThumbnail {
        override suspend fun execute(make: String): Result<String> = Result.Error(GetVehicleMakeThumbnail.Failed)
    }
    /**
     * Id 5 is the id the existing-vehicle test patches and expects back in the recorded update.
     */
    private val ford = Vehicle(id = 5, vrn = "AB12CDE", default = false, make = "Ford", model = "Focus", colour = "Blue")

    /**
     * The vehicles given become the driver's existing ones. With none, a looked-up vehicle is
     * reported as the first one.
     */
    private fun addViewModel(vararg vehicles: Vehicle) =
        AddNewVehicleViewModel(getVehicleInformation, Dispatchers.Unconfined).apply { setVehicles(arrayOf(*vehicles)) }

    /**
     * Sets the VRN, starts the lookup and waits for the first event. If no event is ever emitted,
     * runBlocking does not return.
     */
    private fun AddNewVehicleViewModel.find(vrn: String): AddVehicleEvent {
        updateVrn(vrn)
        findVehicle()
        return runBlocking { events.first() }
    }

    @Test
    fun findNeedsTwoCharactersBesidesSpacesAndEntryStopsAtTen() {
        val viewModel = addViewModel()
        // " A " has one character besides spaces, so it is not valid. "A B" has two, so it is.
        viewModel.updateVrn(" A ")
        assertFalse(runBlocking { viewModel.vrnValid.first() })
        viewModel.updateVrn("A B")
        assertTrue(runBlocking { viewModel.vrnValid.first() })

        // Spaces count towards the limit of ten: the twelve characters typed keep only "AB12 CDE
        // F".
        viewModel.updateVrn("AB12 CDE FGH")
        assertEquals("AB12 CDE F", viewModel.vrn.value)
    }

    @Test
    fun aVrnTheDriverAlreadyHasIsNotLookedUp() {
        val known = Vehicle(id = 7, vrn = "AB12CDE", default = true)
        // "AB12 CDE" matches the stored "AB12CDE" despite the space, and the event carries the
        // stored vehicle itself rather than lookup data.
        val event = addViewModel(known).find("AB12 CDE")

        assertEquals(known, (event as AddVehicleEvent.VehicleFound).data)
        assertTrue(lookups.isEmpty())
    }

    @Test
    fun lookedUpVehicleCarriesTheVrnAsTypedAndWhetherItIsTheFirst() {
        // The event keeps the VRN with its space as typed, carries the lookup's make, and counts
        // as the first vehicle because none exist.
        val first = addViewModel().find("XY34 ZZZ") as AddVehicleEvent.VehicleInfoLoaded
        assertEquals("XY34 ZZZ", first.vrn)
        assertEquals("Ford", first.data.make)
        assertTrue(first.isFirstVehicle)

        val viewModel = addViewModel(Vehicle(id = 7, vrn = "AB12CDE", default = true))
        // One existing vehicle makes this lookup not the first, and loading is off again once the
        // result arrives.
        val second = viewModel.find("XY34ZZZ") as AddVehicleEvent.VehicleInfoLoaded
        assertFalse(second.isFirstVehicle)
        assertFalse(viewModel.loading.value)
    }

    @Test
    fun failedLookupIsReportedAndStopsLoading() {
        // Replaced before the view model is built, so its one lookup returns the error.
        lookupResult = Result.Error(GetVehicleInformation.Failed)
        val viewModel = addViewModel()

        assertEquals(AddVehicleEvent.LookupFailed, viewModel.find("XY34ZZZ"))
        assertFalse(viewModel.loading.value)
    }

    @Test
    fun onlyEditedDetailsAreSentWhenTheVehicleIsSaved() {
        // Records the VRN, default flag and custom data of every add call, in order.
        val sent = mutableListOf<Triple<String, Boolean, VehicleData?>>()
        val addVehicle = object : AddVehicle {
            override suspend fun execute(vrn: String, default: Boolean, customData: VehicleData?): Result<Vehicle> {
                sent += Triple(vrn, default, customData)
                return Result.Success(Vehicle(id = 9, vrn = vrn, default = default))
            }
        }
        val viewModel = NewVehicleDetailsViewModel(addVehicle, noThumbnail, Dispatchers.Unconfined)
        // Stands for the lookup's data. Without an edit, it is not resent as custom data.
        viewModel.setVehicleData(VehicleData("Ford", "Focus", "Blue"))

        // The unedited save sends null custom data. With these arguments, the event carries the
        // returned vehicle (id 9) and asks for a dialog.
        viewModel.addVehicleToAccount("XY34ZZZ", true, false)
        val unedited = runBlocking { viewModel.eventsFlow.first() }
        assertNull(sent.single().third)
        assertEquals(9, unedited.vehicle?.id)
        assertTrue(unedited.showDialog)

        // Once edited, the details sent as custom data are the edited ones, not the data set
        // earlier.
        viewModel.updateVehicleDetails("Ford", "Fiesta", "Red")
        viewModel.addVehicleToAccount("XY34ZZZ", false, true)
        val edited = runBlocking { viewModel.eventsFlow.first() }
        assertEquals(VehicleData("Ford", "Fiesta", "Red"), sent.last().third)
        // With these arguments, no dialog is asked for.
        assertFalse(edited.showDialog)
    }

    @Test
    fun existingVehicleCountsAsChangedOnlyAfterAnEditAndReportsTheUpdate() {
        // Starts as a failure and is swapped for a success later. patched records every id and
        // details sent, in call order.
        var reply: Result<Vehicle> = Result.Error(UpdateVehicleDetails.Failed)
        val patched = mutableListOf<Pair<Int, VehicleData>>()
        val update = object : UpdateVehicleDetails {
            override suspend fun execute(id: Int, newDetails: VehicleData): Result<Vehicle> = reply.also { patched += id to newDetails }
        }
        val viewModel = ExistingVehicleDetailsViewModel(update, noThumbnail, Dispatchers.Unconfined)
        viewModel.setVehicle(ford)
        // Setting the vehicle alone does not count as a change.
        assertFalse(runBlocking { viewModel.vehicleChanged.first() })

        viewModel.updateVehicleDetails("Ford", "Focus", "Green")
        // The screen's view drawn again hands the navigation argument over once more.
        viewModel.setVehicle(ford)
        // The edit survives the second setVehicle, so the vehicle now counts as changed.
        assertTrue(runBlocking { viewModel.vehicleChanged.first() })

        viewModel.patchVehicleDetails(5)
        // An error reply from the update is reported as the Failure event.
        assertEquals(ExistingVehicleDetailsViewModel.UiEvent.Failure, runBlocking { viewModel.events.first() })

        reply = Result.Success(Vehicle(id = 5, vrn = "AB12CDE", default = false, colour = "Green"))
        viewModel.patchVehicleDetails(5)
        val success = runBlocking { viewModel.events.first() } as ExistingVehicleDetailsViewModel.UiEvent.Success
        assertEquals("Green", success.newDetails.colour)
        // The last call sent vehicle id 5 with the edited colour and the unedited make and model.
        assertEquals(5 to VehicleData("Ford", "Focus", "Green"), patched.last())
    }

    @Test
    fun aDriveVehicleKeepsItsEditsWhenItsViewIsDrawnAgain() {
        val update = object : UpdateVehicleDetails {
            override suspend fun execute(id: Int, newDetails: VehicleData): Result<Vehicle> = Result.Error(UpdateVehicleDetails.Failed)
        }
        // This view model takes no dispatcher argument.
        val viewModel = ExistingDriveVehicleDetailsViewModel(update, noThumbnail)
        viewModel.setVehicle(ford)
        viewModel.updateVehicleDetails("Ford", "Focus", "Green")
        viewModel.setVehicle(ford)
        // The second setVehicle keeps the edited colour rather than restoring the original Blue.
        assertEquals("Green", viewModel.vehicleDataState.value.colour)
    }
}
