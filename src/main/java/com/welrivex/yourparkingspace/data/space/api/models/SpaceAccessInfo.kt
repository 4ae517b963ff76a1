/*
 * Access details for a space as read from JSON: provider id and name under snake_case keys, plus a
 * config and a list of devices, all non-null.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SpaceAccessInfo(
        @Json(name = "access_space_id")
        val accessSpaceId: Int,
        @Json(name = "provider_id")
        val providerId: Int,
        @Json(name = "provider_name")
        val providerName: String,
        val config: SpaceAccessInfoConfig,
        val devices: List<SpaceAccessInfoDevice>
) {}
