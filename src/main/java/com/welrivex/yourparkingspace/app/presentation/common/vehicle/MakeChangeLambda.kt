/*
 * Stores each received string in makeState, so composables reading that state recompose with the
 * new value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import androidx.compose.runtime.MutableState

internal class MakeChangeLambda(private val makeState: MutableState<String>): (String) -> Unit {
  override fun invoke(it: String) {
    makeState.value = it
  }
}
