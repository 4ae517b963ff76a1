package com.welrivex.yourparkingspace.auth.di

import com.welrivex.yourparkingspace.auth.data.usecase.di.AuthUseCaseModule
import dagger.Module

/**
 * The auth data bindings that the auth component sees; the Retrofits and token stores come from
 * the core component.
 */
@Module(includes = [AuthUseCaseModule::class])
abstract class AuthDataModule
