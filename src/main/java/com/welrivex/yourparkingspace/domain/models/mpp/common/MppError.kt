/*
 * Error record of type, code and message; field stays null unless given.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.common

data class MppError(
    val type: String,
    val code: String,
    val message: String,
    val field: String? = null
)
