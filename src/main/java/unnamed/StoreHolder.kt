/*
 * Owns one Store, created eagerly when the holder is constructed.
 */
package unnamed

class StoreHolder {
    public val store: Store = Store()
}
