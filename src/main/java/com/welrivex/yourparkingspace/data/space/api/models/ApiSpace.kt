package com.welrivex.yourparkingspace.data.space.api.models

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.data.models.ApiAddress
import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.data.models.ApiLandlord
import com.welrivex.yourparkingspace.data.models.ApiLocation
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.booking.Space
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiSpace(
	val id: Long = 0,
	val title: String?= null,
	val location: ApiLocation? = null,
	var currency: ApiCurrency? = null,
	val landlord: ApiLandlord? = null,
	val address: ApiAddress? = null,
	@Json(name = "airport_space")
	val airportSpace: Boolean = false,
	@Json(name = "image_url")
	val imageUrl: String? = null,
	@Json(name = "what_three_words")
	val whatThreeWords: ApiWhatThreeWords? = null,
	@Json(name = "space_type")
	val spaceType: String? = null
) {
	fun toDomain(): Space {
		// A location is kept only when both lat and lng are non-null, so a location missing either
		// coordinate becomes null rather than a partial point.
		val latLng = location?.let { apiLocation ->
			if (apiLocation.lat == null || apiLocation.lng == null) return@let null
			LatLng(apiLocation.lat!!, apiLocation.lng!!)
		}
		// A missing currency becomes a default Currency() instead of null, so Space always
		// receives a currency.
		return Space(
			id = id,
			title = title,
			location = latLng,
			currency = currency?.toDomain() ?: Currency(),
			landlord = landlord?.toDomain(),
			address = address?.toDomain(),
			airportSpace = airportSpace,
			imageUrl = imageUrl,
			whatThreeWords = whatThreeWords?.toDomain(),
			spaceType = spaceType
		)
	}
}
