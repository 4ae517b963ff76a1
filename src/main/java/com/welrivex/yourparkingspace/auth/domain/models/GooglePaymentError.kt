/*
 * Singleton error kind that a Result.Error can carry; it holds no data.
 */
package com.welrivex.yourparkingspace.auth.domain.models

object GooglePaymentError : ErrorType()
