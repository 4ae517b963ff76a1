/*
 * Points fileName at the application context's filesDir under a datastore folder, e.g. "prefs"
 * gives filesDir/datastore/prefs; the File constructor creates nothing on disk.
 */
package unnamed

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}
