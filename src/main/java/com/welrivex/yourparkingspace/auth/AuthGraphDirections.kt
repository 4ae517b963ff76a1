/*
 * Wraps the toSignupWithEmail action id in argument-free NavDirections; the private constructor
 * leaves the companion function as the only entry point.
 */
package com.welrivex.yourparkingspace.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AuthGraphDirections private constructor() {

  companion object {

    fun toSignupWithEmail(): NavDirections {
      return ActionOnlyNavDirections(R.id.toSignupWithEmail)
    }
  }
}
