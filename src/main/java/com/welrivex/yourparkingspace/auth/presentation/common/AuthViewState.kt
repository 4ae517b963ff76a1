/*
 * Three fixed states; each is an object, so equality checks compare identity.
 */
package com.welrivex.yourparkingspace.auth.presentation.common

sealed class AuthViewState {
    object Loading : AuthViewState()
    object Error : AuthViewState()
    object Success : AuthViewState()
}
