/*
 * Login type defaults to ANONYMOUS; name, email and phone are mutable and default empty.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class LoginEvent(
    val loginType: LoginType = LoginType.ANONYMOUS,
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var phone: String = "",
)
