/*
 * Singleton error kind; retryOnError can match kinds like it by class.
 */
package com.welrivex.yourparkingspace.auth.domain.models

object ResourceNotFound : ErrorType()
