/*
 * Wraps one promotion tooltip in an object whose only field is data.
 */
package com.welrivex.yourparkingspace.data.tooltips.models

data class RemotePromotionTooltipData(
    val data: RemotePromotionTooltip,
)
