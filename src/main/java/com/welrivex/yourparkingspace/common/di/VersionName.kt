package com.welrivex.yourparkingspace.common.di

import javax.inject.Qualifier

/**
 * Qualifies the app version name sent in request headers.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class VersionName
