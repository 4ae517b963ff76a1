/*
 * Dagger component for the auth screens, built from AuthModule and exposing members injection for
 * five fragments.
 */
package com.welrivex.yourparkingspace.auth.di

import com.welrivex.yourparkingspace.auth.presentation.login.LoginEmailFragment
import com.welrivex.yourparkingspace.auth.presentation.login.LoginFragment
import com.welrivex.yourparkingspace.auth.presentation.login.passwordReset.PasswordResetFragment
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupEmailFragment
import com.welrivex.yourparkingspace.auth.presentation.signup.SignupSocialFragment
import dagger.Component

@AuthScope
@Component(
    modules = [AuthModule::class],
)
interface AuthComponent {

    /**
     * create() takes no arguments, so every dependency must come from the installed modules.
     */
    @Component.Factory
    interface Factory {
        fun create(): AuthComponent
    }

    /**
     * Dagger picks the overload by the declared parameter type, so a fragment subclass needs its
     * own method for its fields to be injected.
     */
    fun inject(fragment: LoginEmailFragment)
    fun inject(fragment: LoginFragment)
    fun inject(fragment: PasswordResetFragment)
    fun inject(fragment: SignupEmailFragment)
    fun inject(fragment: SignupSocialFragment)
}
