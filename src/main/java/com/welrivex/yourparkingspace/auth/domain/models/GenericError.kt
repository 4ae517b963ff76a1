/*
 * Fallback error kind that getErrorResult uses when no type is passed.
 */
package com.welrivex.yourparkingspace.auth.domain.models

object GenericError : ErrorType()
