package com.welrivex.yourparkingspace.auth.presentation.common.socialauth.provider.apple

/**
 * The definition of a SignIn With Apple result.
 */
sealed class SignInWithAppleResult {
    /**
     * A Success result.
     * @property authorizationCode Authorization code.
     * @property email User's email.
     * @property firstName User's first name.
     * @property lastName User's last name.
     */
    data class Success(
        val authorizationCode: String,
        val email: String? = null,
        val firstName: String? = null,
        val lastName: String? = null
    ) : SignInWithAppleResult()

    /**
     * A Failure result.
     * @property error Error message.
     */
    data class Failure(val error: Throwable) : SignInWithAppleResult()

    /**
     * A Cancelled result.
     */
    object Cancel : SignInWithAppleResult()
}
