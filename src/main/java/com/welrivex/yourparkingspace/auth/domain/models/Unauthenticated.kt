/*
 * Singleton error kind that carries no data of its own.
 */
package com.welrivex.yourparkingspace.auth.domain.models

object Unauthenticated : ErrorType()
