/*
 * Holds the inputs of a quote request as an open class whose properties are all open, so
 * subclasses can override them; only start lacks a default.
 */
package com.welrivex.yourparkingspace.data.space.api.models

open class QuoteRequest(
    open val start: String,
    open val end: String? = null,
    open val bookNow: Boolean = false,
    open val intervalCount: Int? = null,
    open val termsAccepted: Boolean = true,
    open val skipAvailability: Boolean = false,
    open val skipRounding: Boolean = false,
    open val payByPhone: Boolean = false,
    open val seasonPlan: String? = null,
    open val products: List<ApiRequestProductVariant> = emptyList()

)
