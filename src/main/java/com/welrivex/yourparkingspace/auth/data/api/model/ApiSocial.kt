/*
 * Connection status for each provider; a provider whose key is missing stays null.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiSocial(

    val facebook: ApiConnected? = null,

    val google: ApiConnected? = null,

    val apple: ApiConnected? = null

)
