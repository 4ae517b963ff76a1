/*
 * Module-internal marker annotation, kept in class files but hidden from reflection.
 */
package com.welrivex.yourparkingspace.auth.di.qualifier

@Retention(AnnotationRetention.BINARY)
internal annotation class ZendeskToken
