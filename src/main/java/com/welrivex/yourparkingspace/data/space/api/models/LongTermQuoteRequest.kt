/*
 * Describes a long-term quote request: a start string plus flags and options with defaults,
 * serialized under snake_case JSON names, whose values go to the QuoteRequest constructor.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Omitted arguments default to one interval, terms accepted, no skipping of availability or
 * rounding, no pay-by-phone, no season plan and no products.
 */
@JsonClass(generateAdapter = true)
class LongTermQuoteRequest(
  override val start: String,
  @Json(name = "interval_count")
  override val intervalCount: Int = 1,
  @Json(name = "terms_and_conditions_accepted")
  override val termsAccepted: Boolean = true,
  @Json(name = "skip_availability")
  override val skipAvailability: Boolean = false,
  @Json(name = "skip_rounding")
  override val skipRounding: Boolean = false,
  @Json(name = "pay_by_phone")
  override val payByPhone: Boolean = false,
  @Json(name = "season_plan")
  override val seasonPlan: String? = null,
  override val products: List<ApiRequestProductVariant> = emptyList()
) : QuoteRequest(
  start = start,
  intervalCount = intervalCount,
  termsAccepted = termsAccepted,
  skipAvailability = skipAvailability,
  skipRounding = skipRounding,
  payByPhone = payByPhone,
  seasonPlan = seasonPlan
)
