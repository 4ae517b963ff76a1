/*
 * Exposes an Activity and a way to launch intents expecting results.
 */
package unnamed

import android.app.Activity
import android.content.Intent

public interface ActivityResultHost {
    public val activity: Activity
    public fun startActivityForResult(intent: Intent, requestCode: Int)
}
