/*
 * Holds one mutable Long for the last location time.
 */
package unnamed

interface LocationTimeStore {
    var lastLocationTime: Long
}
