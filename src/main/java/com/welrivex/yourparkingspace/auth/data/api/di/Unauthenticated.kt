/*
 * Marker annotation with binary retention, so compiled output keeps it but reflection cannot see
 * it.
 */
package com.welrivex.yourparkingspace.auth.data.api.di

@Retention(AnnotationRetention.BINARY)
annotation class Unauthenticated
