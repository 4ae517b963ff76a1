/*
 * Stores every AppPreferences property under its own key in one private SharedPreferences file
 * named by PREFERENCES_NAME. Getters read straight from the file with a fixed default. Setters
 * open an editor and call apply(), which updates the in-memory copy at once and writes to disk in
 * the background, so each assignment is a separate write.
 */
package com.welrivex.yourparkingspace.data.preferences

import android.content.Context

class AppPreferencesImpl(context: Context) : AppPreferences {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override var locationOnboarded: Boolean
        get() = preferences.getBoolean(KEY_LOCATION_ONBOARDED, false)
        set(value) = preferences.edit().putBoolean(KEY_LOCATION_ONBOARDED, value).apply()

    override var notificationsOnboarded: Boolean
        get() = preferences.getBoolean(KEY_NOTIFICATIONS_ONBOARDED, false)
        set(value) = preferences.edit().putBoolean(KEY_NOTIFICATIONS_ONBOARDED, value).apply()

    /**
     * Reads 3 when no value has been stored.
     */
    override var actionsUntilReviewRequest: Int
        get() = preferences.getInt(KEY_ACTIONS_UNTIL_REVIEW_REQUEST, 3)
        set(value) = preferences.edit().putInt(KEY_ACTIONS_UNTIL_REVIEW_REQUEST, value).apply()

    /**
     * Reads 0 when no value has been stored.
     */
    override var nextReviewRequestTime: Long
        get() = preferences.getLong(KEY_NEXT_REVIEW_REQUEST_TIME, 0)
        set(value) = preferences.edit().putLong(KEY_NEXT_REVIEW_REQUEST_TIME, value).apply()

    companion object {
        private const val PREFERENCES_NAME = "app_prefs"
        private const val KEY_LOCATION_ONBOARDED = "location_onboarded"
        private const val KEY_NOTIFICATIONS_ONBOARDED = "notifications_onboarded"
        private const val KEY_ACTIONS_UNTIL_REVIEW_REQUEST = "actions_until_review_request"
        private const val KEY_NEXT_REVIEW_REQUEST_TIME = "next_review_request_time"
    }
}
