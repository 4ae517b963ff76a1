/*
 * Read-only login state: a stream of flags plus a direct check.
 */
package com.welrivex.yourparkingspace.app.presentation

import kotlinx.coroutines.flow.SharedFlow

interface AppState {
    val authFlow: SharedFlow<Boolean>

    fun isLoggedIn(): Boolean
}
