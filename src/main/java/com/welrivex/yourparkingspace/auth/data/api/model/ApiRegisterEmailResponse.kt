/*
 * Wraps the user returned under a required data key.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiRegisterEmailResponse(

    val data: ApiUser

)
