/*
 * Reads two OneSignal manifest meta-data entries that control what opening a notification
 * launches.
 */
package unnamed

import android.content.Context
import com.onesignal.common.AndroidUtils

object NotificationLaunchSettings {
    /**
     * Any value other than exactly DISABLE keeps activity opening on.
     */
    fun getShouldOpenActivity(context: Context) =
        "DISABLE" != AndroidUtils.getManifestMeta(context, "com.onesignal.NotificationOpened.DEFAULT")

    fun getSuppressLaunchURL(context: Context) =
        AndroidUtils.getManifestMetaBoolean(context, "com.onesignal.suppressLaunchURLs")
}
