/*
 * Declares a start/stop controller whose factory wraps the runnable and handler in
 * ChoreographerBackgroundTaskController only when both are non-null, else returns
 * NoOpBackgroundTaskController.
 */
package unnamed

interface BackgroundTaskController {
    fun start()

    fun stop()

    companion object {
        fun create(runnable: Runnable?, exceptionHandler: ((InterruptedException) -> Unit)?): NoOpBackgroundTaskController {
            return if (runnable != null && exceptionHandler != null) ChoreographerBackgroundTaskController(
                runnable,
                exceptionHandler
            ) else NoOpBackgroundTaskController()
        }
    }
}
