/*
 * Decodes the data behind a content Uri into a Bitmap through the context's content resolver.
 */
package com.welrivex.yourparkingspace.common.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

fun Uri.toBitmap(context: Context): Bitmap? {
    return try {
        // Gives null if the resolver returns no stream or the data can't be decoded, and use
        // closes the stream.
        context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        // Any exception while opening or decoding also yields null.
        null
    }
}
