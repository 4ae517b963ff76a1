// Stand-in for the adorsys secure storage library (de.adorsys.android:securestoragelibrary, served by no
// registry): values live in the "SecurePreferences" shared preferences file, without the library's
// keystore encryption.
package de.adorsys.android.securestoragelibrary

import android.content.Context

object SecurePreferences {

    private const val PREFERENCES_NAME = "SecurePreferences"

    @JvmStatic
    fun getStringValue(context: Context, key: String, defValue: String?): String? =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, defValue)
}
