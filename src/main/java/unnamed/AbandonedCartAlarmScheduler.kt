/*
 * Schedules and cancels one wall-clock alarm that later broadcasts the cart's space, site, title
 * and body to AbandonedCartReceiver. Both methods build their PendingIntent through
 * createReceiverIntent with request code 1, so cancel matches whatever schedule registered.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.welrivex.yourparkingspace.app.presentation.common.notifications.abandonedcart.AbandonedCartReceiver

class AbandonedCartAlarmScheduler(private val context: Context) : AbandonedCartScheduler {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    override fun schedule(abandonedCartData: AbandonedCartData) {
        // FLAG_CANCEL_CURRENT drops any earlier pending broadcast with this code and target, so
        // each new schedule replaces the previous alarm and its extras instead of adding another.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1,
            createReceiverIntent(abandonedCartData),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // RTC_WAKEUP reads timeStamp as epoch milliseconds and wakes the device, and the
        // allow-while-idle variant can still fire during Doze.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            abandonedCartData.timeStamp,
            pendingIntent
        )
    }

    override fun cancel(abandonedCartData: AbandonedCartData) {
        // Intent matching ignores extras, so this cancels the pending alarm whatever cart data is
        // passed in.
        alarmManager.cancel(
            PendingIntent.getBroadcast(
                context,
                1,
                createReceiverIntent(abandonedCartData),
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    private fun createReceiverIntent(abandonedCartData: AbandonedCartData): Intent {
        return Intent(context, AbandonedCartReceiver::class.java).apply {
            putExtra("abandoned_cart_space_id", abandonedCartData.spaceId)
            putExtra("abandoned_cart_site_id", abandonedCartData.siteId)
            putExtra("abandoned_cart_title", abandonedCartData.title)
            putExtra("abandoned_cart_body", abandonedCartData.body)
        }
    }
}
