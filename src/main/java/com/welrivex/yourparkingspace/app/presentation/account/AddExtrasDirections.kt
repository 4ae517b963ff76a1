/*
 * Builds navigation directions that carry no arguments. Each factory wraps one action ID from
 * NavActionIds in an ActionOnlyNavDirections, so callers can hand the result to a NavController
 * without a bundle.
 */
package com.welrivex.yourparkingspace.app.presentation.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import unnamed.NavActionIds

/**
 * The class holds no state; callers use only the companion functions, and each call returns a new
 * directions object.
 */
class AddExtrasDirections {
  companion object {
    fun actionFirst(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionFirst)

    fun actionSecond(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionSecond)

    fun actionThird(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionThird)

    fun actionFourth(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionFourth)

    fun actionFifth(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionFifth)

    fun actionSixth(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionSixth)

    fun actionSeventh(): NavDirections = ActionOnlyNavDirections(NavActionIds.actionSeventh)
  }
}
