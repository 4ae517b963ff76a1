package unnamed

import com.welrivex.yourparkingspace.domain.config.ConfigManager
import java.util.concurrent.TimeUnit

/**
 * The checkout screens that can hold an abandoned cart; remote config names the one that counts.
 */
enum class ScreenName(val value: String) {
    SPACE_DETAILS("space_details"),
    ADD_EXTRAS("add_extras"),
    CONFIRM_AND_PAY("confirm_and_pay")
}

interface AbandonedCartScheduler {
    fun schedule(abandonedCartData: AbandonedCartData)
    fun cancel(abandonedCartData: AbandonedCartData)
}

/**
 * The abandoned-cart reminder. It keeps the space last shown on the checkout screen that remote
 * config names; while the app is in the background a notification for that space is scheduled
 * after the configured delay (minutes), and it is cancelled when the app comes back.
 */
class AbandonedCartManager(
    private val configManager: ConfigManager,
    private val scheduler: AbandonedCartScheduler,
) {
    private var cart: AbandonedCartData? = null

    /**
     * The configured body may hold a %s for the space title.
     */
    fun trackScreen(screen: ScreenName, title: String, spaceId: Long, siteId: Long?) {
        if (screen.value != configManager.abandonedCartScreen) return
        cart = AbandonedCartData(
            body = configManager.abandonedCartNotificationBody.format(title),
            title = configManager.abandonedCartNotificationTitle,
            spaceId = spaceId,
            siteId = siteId,
            timeStamp = 0
        )
    }

    fun resetAbandonedCart() {
        cart?.let { scheduler.cancel(it) }
        cart = null
    }

    fun onAppBackgrounded() {
        if (!configManager.allowAbandonedCartNotification) return
        cart?.let {
            val delay = TimeUnit.MINUTES.toMillis(configManager.abandonedCartNotificationDelay)
            scheduler.schedule(it.copy(timeStamp = System.currentTimeMillis() + delay))
        }
    }

    /**
     * Coming back cancels the pending reminder; coming back through the reminder also ends the
     * cart, as it has been shown.
     */
    fun onAppForegrounded(isOpenedFromCartReminder: Boolean) {
        cart?.let { scheduler.cancel(it) }
        if (isOpenedFromCartReminder) cart = null
    }
}
