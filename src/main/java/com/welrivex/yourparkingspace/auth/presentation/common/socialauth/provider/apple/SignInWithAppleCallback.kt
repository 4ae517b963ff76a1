package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.apple

/**
 * The definition of a SignIn With Apple callback.
 */
interface SignInWithAppleCallback {
    /**
     * Called upon a Success result.
     * @param result Result of signing in with Apple.
     */
    fun onSignInWithAppleSuccess(result: SignInWithAppleResult.Success)

    /**
     * Called upon a Failed result.
     * @param error Error of signing in with Apple.
     */
    fun onSignInWithAppleFailure(error: Throwable)

    /**
     * Called upon a Cancelled result.
     */
    fun onSignInWithAppleCancel()
}
