/*
 * Holds the outcome of a purchase request: details, session id, errors, and whether more action is
 * needed. Every field has a default, so an empty instance is valid.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.purchase

import com.welrivex.yourparkingspace.domain.models.mpp.common.MppError

data class MppPurchaseResponse(
    val purchaseDetails: MppPurchaseDetails? = null,
    val sessionId: String? = null,
    val requiresAction: Boolean = false,
    val paymentIntentClientSecret: String? = null,
    val errors: List<MppError>? = null,
)
