/*
 * Implemented by the application class so fragments can reach the auth component.
 */
package com.welrivex.yourparkingspace.auth.di

interface AuthComponentProvider {
    fun provideAuthComponent(): AuthComponent
}
