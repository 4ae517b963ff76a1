package com.welrivex.yourparkingspace

import backend.BackendReplacement
import org.junit.rules.ExternalResource

/**
 * The backend replacement (stubs/backend) answering the app's API for one test, on a free port that
 * the base-URL setting points at; with [onboarded], the first-run steps are done as well, as a
 * returning user has them.
 */
class RunningBackend(private val onboarded: Boolean = false) : ExternalResource() {
    override fun before() {
        BackendReplacement.start(0)
        if (onboarded) StartedApp.onboarded()
    }

    override fun after() = BackendReplacement.stop()
}
