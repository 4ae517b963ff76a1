/*
 * Marker annotation kept in class files but hidden from runtime reflection.
 */
package com.welrivex.yourparkingspace.auth.presentation.login.di

@Retention(AnnotationRetention.BINARY)
annotation class GoogleAuth
