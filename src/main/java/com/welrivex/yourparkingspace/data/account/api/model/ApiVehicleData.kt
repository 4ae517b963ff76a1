/*
 * Maps a vehicle record from the API into the domain VehicleData. Missing make, model and colour
 * become empty strings, date strings become Date values, and the image URL is rewritten to https
 * and then passed to UrlUtils.normalize.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException
import java.text.SimpleDateFormat
import unnamed.UrlUtils

@JsonClass(generateAdapter = true)
class ApiVehicleData(
    val make: String?=null,
    val model: String?=null,
    val colour: String?=null,
    val image: String?=null,
    @Json(name = "mot_expires_at") val motExpiresAt: String?,
    @Json(name = "ved_expires_at") val taxExpiresAt: String?,
    @Json(name = "vehicle_data_refresh_allowed") val vehicleDataRefreshAllowed: Boolean?,
    @Json(name = "days_until_next_refresh") val daysUntilNextRefresh: Int?,
    @Json(name = "last_refreshed_at") val lastRefreshedAt: String?,
) {
    @Throws(ParseException::class)
    fun toVehicleData(): VehicleData {
        // A new formatter is made on each call, using the default locale and time zone. Text after
        // a leading yyyy-MM-dd part is ignored, and text that does not start with such a date
        // throws ParseException to the caller.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        val motExpiry = motExpiresAt?.let { dateFormat.parse(it) }
        val vedExpiry = taxExpiresAt?.let { dateFormat.parse(it) }
        val lastRefreshedAt = lastRefreshedAt?.let { dateFormat.parse(it) }

        // replace turns every "http:" into "https:"; URLs already on https are left as they are,
        // because "https:" does not contain "http:".
        return VehicleData(
            make = make ?: "",
            model = model ?: "",
            colour = colour ?: "",
            image = image?.replace("http:", "https:")?.let { UrlUtils.normalize(it, false) },
            motExpiryDate = motExpiry,
            taxExpiryDate = vedExpiry,
            dataRefreshAllowed = vehicleDataRefreshAllowed,
            daysUntilNextRefresh = daysUntilNextRefresh,
            lastRefreshedAt = lastRefreshedAt
        )
    }
}
