/*
 * Static wrappers that get or set the list of URIs whose changes notify a cursor.
 */
package unnamed

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import androidx.annotation.DoNotInline

object CursorUtils2 {
    @JvmStatic
    @DoNotInline
    fun getNotificationUris(cursor: Cursor): List<Uri> {
        // The !! throws a NullPointerException when the cursor returns null instead of a list.
        return cursor.getNotificationUris()!!
    }

    @JvmStatic
    @DoNotInline
    fun setNotificationUris(cursor: Cursor, cr: ContentResolver, uris: List<Uri>) {
        cursor.setNotificationUris(cr, uris)
    }
}
