/*
 * Reads ClockSource2.now() once, when StartTimeHolder is first accessed.
 */
package unnamed

internal object StartTimeHolder {
  val startNanos: Long = ClockSource2.Companion.now()
}
