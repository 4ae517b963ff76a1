/*
 * Stores onboarding flags and review-prompt bookkeeping in a private SharedPreferences file named
 * "app_prefs", with one getter and setter pair per value. Each getter falls back to a fixed
 * default (false, 3 or 0) when nothing has been stored yet.
 */
package unnamed

import android.content.Context

class AppPreferencesStore(
    context: Context,
): AppPreferences {
    private val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * This reads false until the setter has stored a value, so a fresh install reports not
     * onboarded.
     */
    override fun isLocationOnboarded(): Boolean = prefs.getBoolean(KEY_LOCATION_ONBOARDED, false)

    override fun setLocationOnboarded(value: Boolean) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read straight after this call already sees the new value.
        prefs.edit().putBoolean(KEY_LOCATION_ONBOARDED, value).apply()
    }

    override fun isNotificationsOnboarded(): Boolean =
        prefs.getBoolean(KEY_NOTIFICATIONS_ONBOARDED, false)

    override fun setNotificationsOnboarded(value: Boolean) {
        prefs.edit().putBoolean(KEY_NOTIFICATIONS_ONBOARDED, value).apply()
    }

    override fun actionsUntilReviewRequest(): Int {
        // This starts at 3 when it has never been written.
        return prefs.getInt(KEY_ACTIONS_UNTIL_REVIEW_REQUEST, 3)
    }

    override fun setActionsUntilReviewRequest(value: Int) {
        prefs.edit().putInt(KEY_ACTIONS_UNTIL_REVIEW_REQUEST, value).apply()
    }


    override fun nextReviewRequestTime(): Long {
        return prefs.getLong(KEY_NEXT_REVIEW_REQUEST_TIME, 0)
    }

    override fun setNextReviewRequestTime(value: Long) {
        prefs.edit().putLong(KEY_NEXT_REVIEW_REQUEST_TIME, value).apply()
    }

    /**
     * These are the stored key names. Renaming one leaves values saved under the old name
     * unreachable.
     */
    private companion object {
        const val KEY_LOCATION_ONBOARDED = "location_onboarded"
        const val KEY_NOTIFICATIONS_ONBOARDED = "notifications_onboarded"
        const val KEY_ACTIONS_UNTIL_REVIEW_REQUEST = "actions_until_review_request"
        const val KEY_NEXT_REVIEW_REQUEST_TIME = "next_review_request_time"
    }
}
