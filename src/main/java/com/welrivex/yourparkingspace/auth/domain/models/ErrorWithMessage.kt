package com.welrivex.yourparkingspace.auth.domain.models

/**
 * An error whose message comes from the server and is shown to the user as is.
 */
class ErrorWithMessage(val message: String) : ErrorType()
