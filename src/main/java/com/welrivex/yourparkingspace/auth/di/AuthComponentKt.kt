/*
 * Lets a fragment fetch the auth component; throws if it is detached or the application is not an
 * AuthComponentProvider.
 */
@file:JvmName("AuthComponentKt")

package com.welrivex.yourparkingspace.auth.di

import androidx.fragment.app.Fragment

val Fragment.authComponent: AuthComponent
    get() = (requireActivity().application as AuthComponentProvider).provideAuthComponent()
