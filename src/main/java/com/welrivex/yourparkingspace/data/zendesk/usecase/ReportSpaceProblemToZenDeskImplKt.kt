/*
 * Derives a file extension for a content uri by asking the ContentResolver for its MIME type and
 * mapping that through the MimeTypeMap singleton; a null result makes the uploader skip the image.
 */
@file:JvmName("ReportSpaceProblemToZenDeskImplKt")

package com.welrivex.yourparkingspace.data.zendesk.usecase

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

internal fun getFileExtension(context: Context, uri: Uri): String? {
    val mimeType: String? = context.contentResolver.getType(uri)
    val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
    return mimeTypeMap.getExtensionFromMimeType(mimeType)
}
