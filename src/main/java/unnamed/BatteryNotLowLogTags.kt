/*
 * Holds one logging tag, built by LogTags.tagWithPrefix from the tracker's name.
 */
package unnamed

object BatteryNotLowLogTags {
    val logTag: String = LogTags.tagWithPrefix("BatteryNotLowTracker")
}
