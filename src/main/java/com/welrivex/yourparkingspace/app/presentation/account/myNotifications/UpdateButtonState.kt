/*
 * Marks whether the update button offers saving or shows a completed save.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myNotifications

sealed class UpdateButtonState {
    object Enabled : UpdateButtonState()
    object Saved : UpdateButtonState()
}
