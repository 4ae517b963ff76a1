/*
 * Supplies vN0 with the current time by reading the system wall clock on each access.
 */
package unnamed

class SystemTimeSource : vN0 {
    override val currentTimeMillis: Long
        get() = System.currentTimeMillis()
}
