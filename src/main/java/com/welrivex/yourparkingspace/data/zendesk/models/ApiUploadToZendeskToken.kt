package com.welrivex.yourparkingspace.data.zendesk.models

import unnamed.JsonClass

/**
 * token is nullable, so a missing or null "token" still parses.
 */
@JsonClass(generateAdapter = true)
class ApiUploadToZendeskToken(val token: String?)
