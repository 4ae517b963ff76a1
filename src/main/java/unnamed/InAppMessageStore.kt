package unnamed

/**
 * Every operation suspends, so call them from a coroutine.
 */
interface InAppMessageStore {

    suspend fun saveInAppMessage(inAppMessage: InAppMessage)

    suspend fun listInAppMessages(): List<InAppMessage>

    suspend fun cleanCachedInAppMessages()
}
