/*
 * Commits the dialog's edits: passes the current make, model and colour state values to
 * updateVehicleDetails in that order, then closes the dialog via setShowDialog(false).
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import androidx.compose.runtime.MutableState

internal class SaveVehicleDetailsLambda(
    private val updateVehicleDetails: (String, String, String) -> Unit,
    private val setShowDialog: (Boolean) -> Unit,
    private val makeState: MutableState<String>,
    private val modelState: MutableState<String>,
    private val colourState: MutableState<String>
): () -> Unit {
  override fun invoke() {
    updateVehicleDetails(makeState.value, modelState.value, colourState.value)
    setShowDialog(false)
  }
}
