package com.welrivex.yourparkingspace.common.di

import javax.inject.Qualifier

/**
 * Qualifies the application-wide CoroutineScope.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AppScope
