// Stand-in for the adorsys secure storage library (de.adorsys.android:securestoragelibrary, served by no
// registry).
package de.adorsys.android.securestoragelibrary

class SecureStorageException(message: String?, cause: Throwable?) : Exception(message, cause)
