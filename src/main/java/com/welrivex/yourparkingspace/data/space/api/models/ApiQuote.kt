/*
 * Open base for quote payloads, holding a nullable value, service fee and currency that all
 * default to null.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency

open class ApiQuote(
    open val value: Double? = null,
    open val serviceFee: Double? = null,
    open val currency: ApiCurrency? = null,
)
