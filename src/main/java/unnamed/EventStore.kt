/*
 * Abstracts reading, replacing and appending a list of Event values.
 */
package unnamed

interface EventStore {
    fun getEvents(): List<Event>

    fun setEvents(events: List<Event>)

    fun addEvent(event: Event)
}
