/*
 * Callbacks for the start of a session, its end with a duration, and its activity.
 */
package unnamed

interface SessionListener {
    fun onSessionStarted()

    fun onSessionEnded(duration: Long)

    fun onSessionActive()
}
