package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.DZ0

/**
 * As a data class, instances with the same enabled value compare equal.
 */
@DZ0(generateAdapter = true)
data class ApiFeatureSwitch(
    val enabled: Boolean
)
