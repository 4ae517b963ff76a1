/*
 * Stores each received string in colourState, so composables reading that state recompose with the
 * new value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle

import androidx.compose.runtime.MutableState

internal class ColourChangeLambda(private val colourState: MutableState<String>): (String) -> Unit {
  override fun invoke(it: String) {
    colourState.value = it
  }
}
