/*
 * Builds the navigation action from the my-details screen to login, carrying no arguments.
 */
package com.welrivex.yourparkingspace.app.presentation.account.mydetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.app.R

class MyDetailsFragmentDirections private constructor() {
  companion object {
    fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.toLogin)
  }
}
