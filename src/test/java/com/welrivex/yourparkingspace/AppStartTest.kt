package com.welrivex.yourparkingspace

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welrivex.yourparkingspace.app.presentation.common.notifications.LocalNotificationManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The program starts as Android starts it: the manifest names App, whose onCreate builds the core
 * component, creates the notification channel and hands out the auth component.
 */
@RunWith(AndroidJUnit4::class)
class AppStartTest {

    @Test
    fun theAppStartsWithItsCoreComponent() {
        val app = ApplicationProvider.getApplicationContext<App>()

        val core = getCoreComponent(app)
        assertSame(app, core.appContext())
        assertNotNull(core.analyticsManager())
        assertNotNull(app.provideAuthComponent())
        val notifications = app.getSystemService(NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel(LocalNotificationManager.CHANNEL_ID))
    }
}
