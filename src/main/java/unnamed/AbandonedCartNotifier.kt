/*
 * Posts the abandoned-cart reminder. show builds the space's link and wraps it in an immutable
 * PendingIntent for a view activity. It then posts a notification with the title and an expandable
 * body on LocalNotificationManager's channel.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.notifications.LocalNotificationManager

/**
 * Shows the abandoned-cart reminder. Tapping it opens the app on the space's abandoned-cart link,
 * with the site id when the space has one.
 */
class AbandonedCartNotifier(private val context: Context) {

    fun show(spaceId: Long, siteId: Long, title: String, body: String) {
        // A negative siteId stands for no site. For spaceId 42 and siteId -1, the link ends in
        // 42/abandoned_cart with no query.
        val siteQuery = if (siteId >= 0) "?site_id=$siteId" else ""
        val url = "https://www.app-host.example/locations/show/$spaceId/abandoned_cart$siteQuery"
        val pendingIntent = PendingIntent.getActivity(
            context, NOTIFICATION_ID, Intent(Intent.ACTION_VIEW, Uri.parse(url)), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, LocalNotificationManager.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_yps_notification)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // Posting under the fixed NOTIFICATION_ID replaces any reminder already showing instead of
        // adding another.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    private companion object {
        const val NOTIFICATION_ID = 1
    }
}
