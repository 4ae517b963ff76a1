/*
 * Contract to run or cancel background services and flag job rescheduling.
 */
package unnamed

interface BackgroundServiceRunner {
    var needsJobReschedule: Boolean

    fun cancelRunBackgroundServices(): Boolean

    suspend fun runBackgroundServices()
}
