/*
 * Reads a boolean by key with a fallback default, and stores one.
 */
package unnamed

internal interface BooleanPreferences {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putBoolean(key: String, value: Boolean): Boolean
}
