/*
 * Custom javax.inject scope, kept only in source for annotation processing.
 */
package com.welrivex.yourparkingspace.app.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class AppScope
