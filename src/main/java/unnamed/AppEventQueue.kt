/*
 * Groups logged events into per-key event states and reports their counts and keys, with every
 * public method synchronized on the queue instance. Single events and persisted batches both go
 * through the same lazy state creation, so events for a key whose state cannot be built are
 * dropped without error.
 */
package unnamed

internal class AppEventQueue {

    private val stateMap: HashMap<TokenAppKey, EventsState> = HashMap()

    @Synchronized
    fun addEvent(accessTokenAppIdPair: TokenAppKey, appEvent: LoggedEvent) {
        val state = getOrCreateState(accessTokenAppIdPair)
        state?.add(appEvent)
    }

    @Synchronized
    fun addPersistedEvents(persistedEvents: StoredEvents?) {
        if (persistedEvents == null) {
            return
        }
        for ((key, value) in persistedEvents.entries()) {
            val state = getOrCreateState(key) ?: continue
            for (event in value) {
                state.add(event)
            }
        }
    }

    @Synchronized
    fun getStateFor(accessTokenAppIdPair: TokenAppKey): EventsState? {
        return stateMap[accessTokenAppIdPair]
    }

    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        for (state in stateMap.values) {
            count = count + state.count()
        }
        return count
    }

    @Synchronized
    fun getStateKeys(): Set<TokenAppKey> {
        // HashMap.keys is a live view of the map, not a copy, so reading it after the lock is
        // released can see later additions.
        return stateMap.keys
    }

    @Synchronized
    private fun getOrCreateState(accessTokenAppId: TokenAppKey): EventsState? {
        var state = stateMap[accessTokenAppId]
        if (state == null) {
            // A new state needs attribution identifiers; if fetching them yields null, nothing is
            // stored and null is returned.
            val application = SdkContext.applicationContext()
            val attributionIdentifiers = AttributionIds.fetch(application)
            if (attributionIdentifiers != null) {
                state = EventsState(
                    attributionIdentifiers,
                    EventsLogger.deviceId(application)
                )
            }
        }

        if (state == null) {
            return null
        }
        stateMap[accessTokenAppId] = state
        return state
    }
}
