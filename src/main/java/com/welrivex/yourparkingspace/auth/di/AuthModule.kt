/*
 * Groups the data and presentation modules into the one module that AuthComponent installs.
 */
package com.welrivex.yourparkingspace.auth.di

import dagger.Module

@Module(
    includes = [
        AuthDataModule::class,
        AuthPresentationModule::class,
    ],
)
abstract class AuthModule
