/*
 * Pairs acquire(), which returns a handle, with that handle's release() method.
 */
package unnamed

interface ResourceHandleProvider {
    fun acquire(): ResourceHandle
    interface ResourceHandle {
        fun release()
    }
}
