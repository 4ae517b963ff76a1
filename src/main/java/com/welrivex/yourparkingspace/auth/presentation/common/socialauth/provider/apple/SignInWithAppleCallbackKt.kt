@file:JvmName("SignInWithAppleCallbackKt")

package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.apple

/**
 * An extension function that wraps a **SignInWithAppleCallback** into a function
 * callback.
 */

fun SignInWithAppleCallback.toFunction(): (SignInWithAppleResult) -> Unit {
    // Routes each result to exactly one callback method; Failure passes only its Throwable, not
    // the wrapper.
    return {
        when (it) {
            is SignInWithAppleResult.Success -> onSignInWithAppleSuccess(it)
            is SignInWithAppleResult.Failure -> onSignInWithAppleFailure(it.error)
            is SignInWithAppleResult.Cancel -> onSignInWithAppleCancel()
        }
    }
}
