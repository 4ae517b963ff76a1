/*
 * User payload nested under "data". id, first_name, last_name and email are declared without
 * defaults, while mobile and user_status default to null when absent.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ApiUser(
    val data: Data
) {
  @JsonClass(
      generateAdapter = true
  )
  data class Data(
      val id: Int,
      @Json(name = "first_name")
      val firstName: String,
      @Json(name = "last_name")
      val lastName: String,
      val email: String,
      val mobile: String? = null,
      @Json(name = "user_status")
      val userStatus: String? = null
  )
}
