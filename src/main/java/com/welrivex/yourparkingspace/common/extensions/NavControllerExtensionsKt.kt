package com.welrivex.yourparkingspace.common.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import timber.log.Timber

/**
 * Tries a navigation, swallowing any occurring [IllegalArgumentException]s that are thrown if the
 * user attempts to navigate to a duplicate destination.
 */
fun NavController.tryNavigate(directions: NavDirections, navOptions: NavOptions? = null) {
    // navigate throws this when the action is not valid from the current destination, for example
    // on a repeated tap after navigating.
    try {
        navigate(directions, navOptions)
    } catch (exception: IllegalArgumentException) {
        Timber.w(exception, "Unable to navigate from destination, possible duplicate event")
    }
}

fun NavController.logBackStack() {
    currentBackStack.value.forEach { backStackEntry ->
        Timber.d("${backStackEntry.destination.label}, ${backStackEntry.destination.displayName}")
    }
}
