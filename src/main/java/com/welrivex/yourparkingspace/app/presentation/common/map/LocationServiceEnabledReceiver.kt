/*
 * On any broadcast it receives, checks whether location services are on and calls onEnabled or
 * onDisabled. The intent's contents are not read.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welrivex.yourparkingspace.common.extensions.hasLocationServiceEnabled

class LocationServiceEnabledReceiver(
    private val onEnabled: () -> Unit,
    private val onDisabled: () -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (context.hasLocationServiceEnabled()) {
            true -> onEnabled()
            false -> onDisabled()
        }
    }
}
