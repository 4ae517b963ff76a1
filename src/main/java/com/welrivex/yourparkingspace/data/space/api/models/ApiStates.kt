/*
 * Holds the booking permissions, one ApiState per action, and passes them to the domain Actions
 * model.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.booking.Actions
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiStates(
    @Json(name = "update_start_date")
    val updateStartDate: ApiState,
    @Json(name = "update_end_date")
    val updateEndDate: ApiState,
    @Json(name = "cancel_booking")
    val cancelBooking: ApiState,
    @Json(name = "change_vrn")
    val changeVrn: ApiState,
){
    /**
     * Four constants give each action one of four permission levels; JSON values must spell a
     * constant exactly, e.g. "DENY_ALL".
     */
    enum class ApiState {
        ALLOW_ALL,
        DENY_ALL,
        ONLY_ALLOW_INCREASE,
        ONLY_ALLOW_DECREASE;
    }

    /**
     * The four enum values go to Actions unchanged; no translation to another type happens here.
     */
    fun toDomain(): Actions {
        return Actions(
            updateStartDate = updateStartDate,
            updateEndDate = updateEndDate,
            cancelBooking = cancelBooking,
            changeVrn = changeVrn
        )
    }
}
