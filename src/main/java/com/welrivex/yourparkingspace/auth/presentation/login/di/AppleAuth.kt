/*
 * Marker annotation stored in compiled output but hidden from runtime reflection.
 */
package com.welrivex.yourparkingspace.auth.presentation.login.di

@Retention(AnnotationRetention.BINARY)
annotation class AppleAuth
