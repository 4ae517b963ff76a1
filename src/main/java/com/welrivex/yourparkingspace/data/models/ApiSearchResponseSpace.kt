package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.LtPlan

/**
 * Null plans are dropped, and keys left with no plans are removed.
 */
fun Map<String, List<ApiLtPlan?>>.toDomain(): Map<String, List<LtPlan>> =
    mapValues { (_, plans) -> plans.mapNotNull { it?.toDomain() } }
        .filterValues { it.isNotEmpty() }
