/*
 * Creates string identifiers made of a fixed prefix and a random UUID, and tells whether a string
 * carries that prefix.
 */
package unnamed

import java.util.UUID

object LocalId {
    const val LOCAL_PREFIX = "local-"

    fun createLocalId(): String {
        return LOCAL_PREFIX + UUID.randomUUID().toString()
    }

    fun isLocalId(id: String): Boolean {
        return id.startsWith(LOCAL_PREFIX)
    }
}
