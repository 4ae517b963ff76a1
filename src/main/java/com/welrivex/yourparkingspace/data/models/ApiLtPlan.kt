/*
 * Holds one plan entry read from JSON and converts it to the domain LtPlan.
 */
package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.LtPlan
import com.welrivex.yourparkingspace.domain.models.LtPlanType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiLtPlan(
  @Json(name = "interval_count") val intervalCount: Int,
  val plan: String,
  val price: Double,
  val deposit: Double,
) {
  /**
   * Matches plan against the apiValue strings of three LtPlanType entries; a match builds an
   * LtPlan with the other fields passed through, and any other string returns null.
   */
  fun toDomain(): LtPlan? = when (plan) {
    LtPlanType.MON_SUN.apiValue -> LtPlanType.MON_SUN
    LtPlanType.MON_FRI.apiValue -> LtPlanType.MON_FRI
    LtPlanType.ANY_3_DAYS.apiValue -> LtPlanType.ANY_3_DAYS
    else -> null
  }
    ?.let {
      LtPlan(
        intervalCount = intervalCount,
        plan = it,
        price = price,
        deposit = deposit
      )
    }
}
