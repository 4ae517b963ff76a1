package com.welrivex.yourparkingspace

import backend.BackendReplacement
import backend.Json
import backend.obj
import org.junit.rules.ExternalResource

/**
 * The backend replacement (stubs/backend) answering the app's API for one test, on a free port that
 * the base-URL setting points at; with [onboarded], the first-run steps are done as well, as a
 * returning user has them. The config service's values in the seed (remote_config) are applied
 * before the app reads them, as an activated fetch would, and taken away with the test's own after it.
 */
class RunningBackend(private val onboarded: Boolean = false) : ExternalResource() {
    override fun before() {
        BackendReplacement.start(0)
        val config = BackendReplacement.store!!.seed.obj("remote_config")!!
        StartedApp.remoteConfig(*config.map { (key, value) -> key to Json.write(value) }.toTypedArray())
        if (onboarded) StartedApp.onboarded()
    }

    override fun after() {
        BackendReplacement.stop()
        StartedApp.forgetRemoteConfig()
    }
}
