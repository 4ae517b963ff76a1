/*
 * Open base class for the kinds of failure a Result.Error carries.
 */
package com.welrivex.yourparkingspace.auth.domain.models

open class ErrorType
