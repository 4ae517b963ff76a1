/*
 * Recovers a token saved by the legacy app and can wipe that storage. getLegacyAccessToken first
 * checks the stored login type and only then reassembles the token from its chunks. clear removes
 * the keystore key pair and empties the "SecurePreferences" preferences file, so any read after it
 * finds nothing.
 */
package com.welrivex.yourparkingspace.data.migration.store

import android.content.Context
import de.adorsys.android.securestoragelibrary.KeystoreTool
import de.adorsys.android.securestoragelibrary.SecurePreferences
import de.adorsys.android.securestoragelibrary.SecureStorageException
import java.security.KeyStoreException

// Reads the access token that the legacy app left in secure storage.
class LegacyAccessTokenStore(private val context: Context) {
    /**
     * A missing login type and the "Anonymous" type both give null, and only any other type leads
     * to reading the token.
     */
    fun getLegacyAccessToken(): String? {
        val loginType = getLongStringValue(KEY_LOGIN_TYPE)
        when {
            loginType != null && loginType == LOGIN_TYPE_LOGGED_OUT -> {
                return null
            }
            loginType != null -> {
                return getLongStringValue(KEY_ACCESS_TOKEN)
            }
        }

        return null
    }

    // A long value is split into chunks stored under "<key>0", "<key>1", ...;
    // the number of chunks is stored under "<key>_Z".
    private fun getLongStringValue(key: String): String? {
        val lengthKey = "${key}_Z"
        // The default "0" makes a missing count read as no value, while a stored count that is not
        // numeric makes parseInt throw NumberFormatException.
        val length = Integer.parseInt(SecurePreferences.getStringValue(context, lengthKey, 0.toString()))

        if (length == 0) {
            return null
        }

        // Chunks are joined in index order, so a count of 3 gives key0 + key1 + key2, and the
        // return inside map leaves the whole method with null as soon as any chunk is missing.
        return (0 until length)
            .map { i -> SecurePreferences.getStringValue(context, "$key$i", null) ?: return null }
            .reduce { acc, s -> acc + s }
    }

    @Throws(SecureStorageException::class)
    fun clear() {
        val applicationContext = context.applicationContext

        if (KeystoreTool.keyPairExists() && KeystoreTool.keyPairExists()) {
            try {
                val ks = KeystoreTool.getKeyStoreInstance()
                ks.deleteEntry("adorsysKeyPair")
            } catch (e: KeyStoreException) {
                // The KeyStoreException is wrapped so that callers only handle the
                // SecureStorageException that this method declares.
                throw SecureStorageException(e.message, e)
            }
        }

        with(applicationContext.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE)) {
            // apply writes the cleared file in the background rather than blocking the caller.
            edit().clear().apply()
        }
    }

    companion object {
        private const val KEY_ACCESS_TOKEN = "e"
        private const val KEY_LOGIN_TYPE = "login_type"
        private const val LOGIN_TYPE_LOGGED_OUT = "Anonymous"
    }
}
