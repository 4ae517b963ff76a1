/*
 * Custom Dagger scope; bindings annotated with it share one instance per scoped component.
 */
package com.welrivex.yourparkingspace.auth.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthScope
