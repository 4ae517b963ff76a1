/*
 * Registers AuthComponent as a subcomponent so that CoreComponent can return its Factory.
 */
package com.welrivex.yourparkingspace.di

import com.welrivex.yourparkingspace.auth.di.AuthComponent
import dagger.Module

@Module(
    subcomponents = [AuthComponent::class]
)
class SubComponentModule
