/*
 * Singleton error kind with no data, usable in retryOnError's returnable list.
 */
package com.welrivex.yourparkingspace.auth.domain.models

object SocialAuthConflict : ErrorType()
