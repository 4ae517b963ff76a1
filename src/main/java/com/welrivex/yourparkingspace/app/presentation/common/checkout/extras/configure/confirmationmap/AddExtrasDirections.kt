/*
 * Builds the navigation action to the location search destination, carrying whether the search is
 * for a pickup as one Boolean argument.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.confirmationmap

import android.os.Bundle
import androidx.navigation.NavDirections
import unnamed.R

class AddExtrasDirections private constructor() {
  private data class ToLocationSearch(
    val isPickup: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.toLocationSearch

    /**
     * A new Bundle is built on every read, so callers never share one.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isPickup", this.isPickup)
        return result
      }
  }

  public companion object {
    public fun actionToLocationSearch(isPickup: Boolean): NavDirections =
        ToLocationSearch(isPickup)
  }
}
