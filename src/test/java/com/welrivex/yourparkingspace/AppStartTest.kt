package com.welrivex.yourparkingspace

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README "Start"): the backend replacement answers the API, and the real App and
 * MainActivity start from the manifest's launcher intent, or from the link given as
 * -Dyps.start.url. The screen, once settled, is printed as its texts and written to
 * target/screenshots/start.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @get:Rule
    val backend = RunningBackend()

    @Test
    fun start() {
        val url = System.getProperty("yps.start.url")
        val intent = if (url.isNullOrEmpty()) StartedApp.launcherIntent() else StartedApp.linkIntent(url)
        StartedApp(intent).use { app ->
            val texts = app.settle().texts()
            val png = app.screenshot("start")
            println("== The screen shows:\n" + texts.joinToString("\n") { "  $it" } + "\n== Picture: $png")
            assertTrue(texts.isNotEmpty())
        }
    }
}
