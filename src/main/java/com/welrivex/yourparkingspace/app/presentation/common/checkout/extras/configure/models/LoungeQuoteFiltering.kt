/*
 * Groups terminal and duration lounge filters and counts how many are selected.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models

data class LoungeQuoteFiltering(
    val terminalFilters: List<LoungeQuoteFilter> = emptyList(),
    val durationFilters: List<LoungeQuoteFilter> = emptyList(),
)

fun List<LoungeQuoteFilter>.numberSelected() = count { it.loungeQuoteFilterStatus == LoungeQuoteFilterStatus.Selected }

/**
 * An empty list counts zero selected, so this returns false.
 */
fun List<LoungeQuoteFilter>.hasFilterSelected() = numberSelected() > 0
