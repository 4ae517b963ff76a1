/*
 * Marker annotation with no members, kept in class files but hidden from reflection.
 */
package com.welrivex.yourparkingspace.auth.di.qualifier

@Retention(AnnotationRetention.BINARY)
annotation class UserToken
