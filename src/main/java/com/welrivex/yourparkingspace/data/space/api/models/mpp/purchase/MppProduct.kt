package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.squareup.moshi.JsonClass

/**
 * An add-on bought with an MPP session, sent by its product key.
 */
@JsonClass(generateAdapter = true)
open class MppProduct(
    val key: String
)
