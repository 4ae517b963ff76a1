/*
 * Obtains its cache from the storage manager once, at construction.
 */
package unnamed

class SamResolverImpl(
    storageManager: eB2,
    private val samWithReceiverResolvers: Iterable<Any>
) : lh2 {
    private val cache: sz<mK, vt2> = storageManager.c()
}
