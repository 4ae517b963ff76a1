/*
 * Decodes the image behind a content URI into a bitmap, returning null when opening or decoding
 * throws.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

fun Uri.loadBitmap(context: Context): Bitmap? {
    return try {
        // use closes the stream even when decoding throws.
        context.contentResolver.openInputStream(this).use {
            BitmapFactory.decodeStream(it)
        }
    } catch (e: Exception) {
        null
    }
}
