/*
 * Exposes a WeakMemoryCache as a MemoryCache: put forwards the bitmap along with its allocation
 * byte count, get returns null, and trimMemory does nothing.
 */
package unnamed

import android.graphics.Bitmap

internal class BitmapMemoryCacheWrapper(private val delegate: WeakMemoryCache) : MemoryCache {

    override fun get(key: ImageCache.Key): ImageCache.Value? {
        return null
    }

    override fun put(key: ImageCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        delegate.put(key, bitmap, extras, BitmapUtils.allocationByteCount(bitmap))
    }

    override fun trimMemory(level: Int) {
    }
}
