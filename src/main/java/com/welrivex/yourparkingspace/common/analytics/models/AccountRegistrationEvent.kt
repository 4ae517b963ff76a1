/*
 * Mutable registration analytics record that defaults to anonymous login with no marketing opt-in.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class AccountRegistrationEvent(
    var entryPoint: String = "",
    var loginType: LoginType = LoginType.ANONYMOUS,
    var marketingOptIn: Boolean = false
)
