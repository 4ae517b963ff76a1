package com.welrivex.yourparkingspace.data.preferences

import android.content.Context
import unnamed.ApiStore

/**
 * The API branch that the debug menu shows and switches (DebugMenuViewModel), kept in its own
 * SharedPreferences file so it survives restarts. Empty until the debug menu sets one.
 */
class ApiBranchStore(context: Context) : ApiStore {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun getCurrentBranch(): String = preferences.getString(KEY_BRANCH, "").orEmpty()

    override fun setBranch(branch: String) {
        preferences.edit().putString(KEY_BRANCH, branch).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "api_settings"
        const val KEY_BRANCH = "api_branch"
    }
}
