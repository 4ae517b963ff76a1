/*
 * Adds each auth screen's ViewModel to a Dagger multibound map of ViewModel, keyed by the class
 * given in @ViewModelKey. Code that injects the map can look up a ViewModel by its class, and only
 * classes registered here can be found. Every ViewModel listed must be buildable by Dagger from
 * the auth graph.
 */
package com.welrivex.yourparkingspace.auth.di

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.auth.presentation.login.LoginEmailViewModel
import com.welrivex.yourparkingspace.auth.presentation.login.LoginViewModel
import com.welrivex.yourparkingspace.auth.presentation.login.passwordReset.PasswordResetViewModel
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupEmailViewModel
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupSocialViewModel
import com.welrivex.yourparkingspace.common.viewmodel.di.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class AuthPresentationModule {

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun loginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LoginEmailViewModel::class)
    abstract fun loginEmailViewModel(viewModel: LoginEmailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SignupEmailViewModel::class)
    abstract fun signupEmailViewModel(viewModel: SignupEmailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SignupSocialViewModel::class)
    abstract fun signupSocialViewModel(viewModel: SignupSocialViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PasswordResetViewModel::class)
    abstract fun passwordResetViewModel(viewModel: PasswordResetViewModel): ViewModel
}
