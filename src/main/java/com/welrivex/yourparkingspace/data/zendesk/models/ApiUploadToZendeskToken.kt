package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonClass

/**
 * Upload result carrying a token string that may be null.
 */
@JsonClass(generateAdapter = true)
class ApiUploadToZendeskToken(val token: String?)
