/*
 * Gives the social signup screen one navigation action, to email signup, taken from
 * AuthGraphDirections.toSignupWithEmail.
 */
package com.welrivex.yourparkingspace.auth.presentation.signup

import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.auth.AuthGraphDirections

class SignupSocialFragmentDirections private constructor() {
  companion object {
    fun toSignupWithEmail(): NavDirections = AuthGraphDirections.toSignupWithEmail()
  }
}
