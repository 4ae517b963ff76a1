/*
 * Enumerates the six named triggers that can start a flush.
 */
package unnamed

enum class FlushTrigger {
  EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT;
}
