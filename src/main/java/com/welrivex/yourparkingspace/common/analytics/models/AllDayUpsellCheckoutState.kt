/*
 * Mutable upsell checkout state whose fields start null or false until they are set.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class AllDayUpsellCheckoutState(
    var lastTappedOn: AduScreen? = null,
    var lastUpsellPrice: Double? = null,
    var isUpsell: Boolean = false
)
