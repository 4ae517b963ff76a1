// Stand-in for the adorsys secure storage library (de.adorsys.android:securestoragelibrary, served by no
// registry): the key pair the library keeps in the Android key store.
package de.adorsys.android.securestoragelibrary

import java.security.KeyStore

object KeystoreTool {

    private const val KEY_STORE = "AndroidKeyStore"
    private const val KEY_ALIAS = "adorsysKeyPair"

    @JvmStatic
    fun getKeyStoreInstance(): KeyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }

    /**
     * False also when this device has no Android key store.
     */
    @JvmStatic
    fun keyPairExists(): Boolean = runCatching { getKeyStoreInstance().containsAlias(KEY_ALIAS) }.getOrDefault(false)
}
