package com.welrivex.yourparkingspace.data.zendesk.models

import com.squareup.moshi.JsonClass

/**
 * Response holding an upload object, which may be absent or null.
 */
@JsonClass(generateAdapter = true)
class ApiUploadToZendeskResponse(val upload: ApiUploadToZendeskToken?)
