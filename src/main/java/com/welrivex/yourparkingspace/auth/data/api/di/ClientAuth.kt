/*
 * Dagger qualifier that tells same-typed bindings apart; BINARY retention keeps it in class files.
 */
package com.welrivex.yourparkingspace.auth.data.api.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ClientAuth
