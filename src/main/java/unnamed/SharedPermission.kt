/*
 * Contract for a permission that can be requested, suspending, and marked shared.
 */
package unnamed

internal interface SharedPermission {
    suspend fun requestPermission(): Boolean
    fun setShared(isShared: Boolean)
    fun isShared(): Boolean
}
