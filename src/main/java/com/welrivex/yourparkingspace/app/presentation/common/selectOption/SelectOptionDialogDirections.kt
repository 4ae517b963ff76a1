/*
 * Builds the navigation actions that lead out of the select-option dialog. Each nested data class
 * pairs an action id from R.id with a Bundle holding its arguments. The companion functions are
 * the only way to create them, because the outer constructor is private.
 */
package com.welrivex.yourparkingspace.app.presentation.common.selectOption

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.domain.models.Vehicle

public class SelectOptionDialogDirections private constructor() {
  public data class ToAddNewVehicle(
    public val popToDestinationId: Int,
    public val existingVehicles: Array<Vehicle>,
    public val fromAccount: Boolean = false,
    public val skipDialog: Boolean = true,
  ) : NavDirections {
    override val actionId: Int = R.id.toAddNewVehicle

    /**
     * The getter builds a new Bundle on every access, so callers get a fresh copy of the current
     * values each time.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Every field is written, including the defaults for fromAccount (false) and skipDialog
        // (true), so the destination always receives explicit values.
        result.putInt("popToDestinationId", this.popToDestinationId)
        result.putBoolean("fromAccount", this.fromAccount)
        result.putBoolean("skipDialog", this.skipDialog)
        result.putParcelableArray("existingVehicles", this.existingVehicles)
        return result
      }
  }

  public data class ToAddPaymentMethod(
    public val isLoggedIn: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.toAddPaymentMethod

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isLoggedIn", this.isLoggedIn)
        return result
      }
  }

  public companion object {
    /**
     * These defaults match the ones on ToAddNewVehicle, so omitting them gives the same Bundle
     * either way.
     */
    public fun toAddNewVehicle(
      popToDestinationId: Int,
      existingVehicles: Array<Vehicle>,
      fromAccount: Boolean = false,
      skipDialog: Boolean = true,
    ): NavDirections = ToAddNewVehicle(popToDestinationId, existingVehicles, fromAccount, skipDialog)

    public fun toAddPaymentMethod(isLoggedIn: Boolean): NavDirections = ToAddPaymentMethod(isLoggedIn)
  }
}
