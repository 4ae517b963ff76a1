/*
 * Exposes the login screen's navigation to email signup by delegating to the auth graph's shared
 * directions.
 */
package com.welrivex.yourparkingspace.auth.presentation.login

import androidx.navigation.NavDirections
import com.welrivex.yourparkingspace.auth.AuthGraphDirections

class LoginEmailFragmentDirections private constructor() {
    companion object {
        fun toSignupWithEmail(): NavDirections = AuthGraphDirections.toSignupWithEmail()
    }
}
