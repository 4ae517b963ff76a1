/*
 * Dagger module that maps each auth use-case interface to its implementation, so callers depend
 * only on the domain interfaces. The abstract @Binds methods alias an interface to an
 * implementation that Dagger must be able to build elsewhere in the graph. The companion @Provides
 * methods build two implementations by hand, so they can receive the AuthTokenStore qualified with
 * @UserToken. AuthenticationStateChanges depends on the IsAuthenticated provided just above it, so
 * both share the same token-store binding.
 */
package com.welrivex.yourparkingspace.auth.data.usecase.di

import com.welrivex.yourparkingspace.auth.data.store.AuthTokenStore
import com.welrivex.yourparkingspace.auth.data.usecase.AuthenticationStateChangesImpl
import com.welrivex.yourparkingspace.auth.data.usecase.CheckAccountExistsImpl
import com.welrivex.yourparkingspace.auth.data.usecase.CheckSocialIsConnectedImpl
import com.welrivex.yourparkingspace.auth.data.usecase.ClearUserAuthTokenImpl
import com.welrivex.yourparkingspace.auth.data.usecase.ForgotPasswordImpl
import com.welrivex.yourparkingspace.auth.data.usecase.GetClientTokenImpl
import com.welrivex.yourparkingspace.auth.data.usecase.IsAuthenticatedImpl
import com.welrivex.yourparkingspace.auth.data.usecase.LoginWithEmailImpl
import com.welrivex.yourparkingspace.auth.data.usecase.LoginWithSocialImpl
import com.welrivex.yourparkingspace.auth.data.usecase.LogoutImpl
import com.welrivex.yourparkingspace.auth.data.usecase.RefreshUserTokenImpl
import com.welrivex.yourparkingspace.auth.data.usecase.SignUpWithEmailImpl
import com.welrivex.yourparkingspace.auth.di.qualifier.UserToken
import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges
import com.welrivex.yourparkingspace.auth.domain.TimeProvider
import com.welrivex.yourparkingspace.auth.domain.usecase.CheckAccountExists
import com.welrivex.yourparkingspace.auth.domain.usecase.CheckSocialIsConnected
import com.welrivex.yourparkingspace.auth.domain.usecase.ClearUserAuthToken
import com.welrivex.yourparkingspace.auth.domain.usecase.ForgotPassword
import com.welrivex.yourparkingspace.auth.domain.usecase.GetClientToken
import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithEmail
import com.welrivex.yourparkingspace.auth.domain.usecase.LoginWithSocial
import com.welrivex.yourparkingspace.auth.domain.usecase.Logout
import com.welrivex.yourparkingspace.auth.domain.usecase.RefreshUserToken
import com.welrivex.yourparkingspace.auth.domain.usecase.SignUpWithEmail
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class AuthUseCaseModule {

    @Binds
    abstract fun authenticateClient(impl: GetClientTokenImpl): GetClientToken

    @Binds
    abstract fun clearUserAuthToken(impl: ClearUserAuthTokenImpl): ClearUserAuthToken

    @Binds
    abstract fun refreshUserToken(impl: RefreshUserTokenImpl): RefreshUserToken

    @Binds
    abstract fun checkAccountExists(impl: CheckAccountExistsImpl): CheckAccountExists

    @Binds
    abstract fun loginWithEmail(impl: LoginWithEmailImpl): LoginWithEmail

    @Binds
    abstract fun loginWithSocial(impl: LoginWithSocialImpl): LoginWithSocial

    @Binds
    abstract fun forgotPassword(impl: ForgotPasswordImpl): ForgotPassword

    @Binds
    abstract fun logout(impl: LogoutImpl): Logout

    @Binds
    abstract fun signupWithEmail(impl: SignUpWithEmailImpl): SignUpWithEmail

    @Binds
    abstract fun checkSocialIsConnected(impl: CheckSocialIsConnectedImpl): CheckSocialIsConnected

    companion object {
        @Provides
        fun isAuthenticated(@UserToken authTokenStore: AuthTokenStore, timeProvider: TimeProvider): IsAuthenticated =
            IsAuthenticatedImpl(authTokenStore, timeProvider)

        /**
         * The isAuthenticated parameter is satisfied by the provider above, which reads the same
         * user token store.
         */
        @Provides
        fun authenticationStateChanges(
            @UserToken authTokenStore: AuthTokenStore,
            isAuthenticated: IsAuthenticated,
        ): AuthenticationStateChanges = AuthenticationStateChangesImpl(authTokenStore, isAuthenticated)
    }
}
