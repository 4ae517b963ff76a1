/*
 * Checks how the driver account view model handles route reports from the Flutter module, without
 * starting the app. The view model is built directly with a real token store, the main dispatcher
 * and a logout that does nothing. Each report goes through its callback, the main looper is idled
 * so the posted work runs, and the latest event is read back.
 */
package com.welrivex.yourparkingspace.app.presentation.account.driver

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.app.presentation.account.driver.DriverAccountViewModel.DriverAccountEvent.UpdateBottomNavBar
import com.welrivex.yourparkingspace.auth.data.store.di.AuthStoreModule
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Driver account: the app's bottom bar shows only while the Flutter module is at its root (it
 * reports a null route), and every report is answered.
 */
@RunWith(AndroidJUnit4::class)
class DriverAccountRouteStateTest {
    private val viewModel = DriverAccountViewModel_Factory.newInstance(
        AuthStoreModule().userToken(ApplicationProvider.getApplicationContext()),
        Dispatchers.Main,
        object : Logout {
            // Logout does nothing here: only route handling is under test.
            override suspend fun execute() = Unit
        },
    )

    private fun report(route: String?): Result<Boolean>? {
        var reply: Result<Boolean>? = null
        // The reply arrives through the callback once the main-dispatcher work runs, so it stays
        // null until the looper idles.
        viewModel.reportRouteStateToNative(route, null) { reply = it }
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }

    @Test
    fun bottomBarFollowsTheModuleRoute() {
        assertEquals(Result.success(true), report("/vehicles"))
        // A route such as "/vehicles" means the module is off its root, so the bar is hidden.
        assertEquals(UpdateBottomNavBar(false), viewModel.observeEvents().value)

        assertEquals(Result.success(true), report(null))
        assertEquals(UpdateBottomNavBar(true), viewModel.observeEvents().value)

        // Clearing consumes the event, and after the looper runs the clear the live value is null
        // again.
        viewModel.clearEvent()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.observeEvents().value)
    }
}
