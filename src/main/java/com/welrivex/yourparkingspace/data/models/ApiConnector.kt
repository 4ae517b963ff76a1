package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.ChargePointConnector
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiConnector(
    val name: String? = null,

    val power: String? = null,

    val tethered: Boolean? = null
) {
    fun toDomain():
            ChargePointConnector = ChargePointConnector(this.name ?: "",
            this.power ?: "", this.tethered)
}
