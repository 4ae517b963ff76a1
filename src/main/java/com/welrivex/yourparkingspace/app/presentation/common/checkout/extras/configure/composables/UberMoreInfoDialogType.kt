/*
 * Picks which title and message pair UberMoreInfoDialog displays.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables

enum class UberMoreInfoDialogType {
    RESERVABLE_INFO,
    SELECT_VEHICLES_INFO,
}
