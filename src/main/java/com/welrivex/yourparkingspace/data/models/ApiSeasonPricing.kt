/*
 * Holds the optional billing, cost and deposit parts of a season price and maps them to
 * SeasonPricing.
 */
package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.SeasonPricing
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiSeasonPricing(
    val billing: ApiSeasonBilling? = null,
    val cost: ApiSeasonCost? = null,
    val deposit: ApiSeasonDeposit? = null
) {

    /**
     * Returns null unless intervalCount, total and was are all non-null; a present part with a
     * null value counts as missing.
     */
    fun toDomain(): SeasonPricing? {
        val billing = billing?.takeIf { it.intervalCount != null } ?: return null
        val cost = cost?.takeIf { it.total != null } ?: return null
        val deposit = deposit?.takeIf { it.was != null } ?: return null

        return SeasonPricing(
            billing.intervalCount!!,
            cost.total!!,
            deposit.was!!
        )
    }

}
