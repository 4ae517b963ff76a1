package com.welrivex.yourparkingspace.data.preferences

import android.content.Context
import unnamed.EnabledToggle

/**
 * The debug menu's switch (DebugMenuViewModel sets it, MainViewModel reads it), kept in its own
 * SharedPreferences file so it survives restarts. Off until the debug menu turns it on.
 */
class DebugSettingsStore(context: Context) : EnabledToggle {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override var isEnabled: Boolean
        get() = preferences.getBoolean(KEY_ENABLED, false)
        set(value) {
            preferences.edit().putBoolean(KEY_ENABLED, value).apply()
        }

    private companion object {
        const val PREFERENCES_NAME = "debug_settings"
        const val KEY_ENABLED = "debug_use_tab"
    }
}
