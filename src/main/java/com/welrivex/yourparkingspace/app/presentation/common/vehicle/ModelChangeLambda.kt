/*
 * Stores each received string in modelState, so composables reading that state recompose with the
 * new value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import androidx.compose.runtime.MutableState

internal class ModelChangeLambda(private val modelState: MutableState<String>): (String) -> Unit {
  override fun invoke(it: String) {
    modelState.value = it
  }
}
