/*
 * Exposes one navigation action to the email signup destination by delegating to
 * AuthGraphDirections.toSignupWithEmail.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup

import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.auth.AuthGraphDirections

class SignupEmailFragmentDirections private constructor() {
  companion object {
    fun toSignupWithEmail(): NavDirections = AuthGraphDirections.toSignupWithEmail()
  }
}
