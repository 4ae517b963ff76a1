/*
 * Holds bitmaps in a synchronized LRU cache sized in kilobytes, and set stores a bitmap only when
 * its hashed key has no entry yet.
 */
package unnamed

import android.graphics.Bitmap
import android.util.LruCache

/**
 * The default is one eighth of the maximum heap in KB, so a 256 MB heap gives 32768 KB.
 */
class BitmapCache(val maxSize: Int = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8) {
    val cache = BitmapLruCache(maxSize)
    operator fun get(key: String): Bitmap? {
        synchronized(this) { return cache[hashKey(key)] }
    }

    operator fun set(key: String, bitmap: Bitmap) {
        synchronized(this) {
            if (cache[hashKey(key)] == null) {
                cache.put(hashKey(key), bitmap)
            }
        }
    }

    class BitmapLruCache(maxSize: Int) :
        LruCache<String, Bitmap>(maxSize) {
        public override fun sizeOf(key: String, bitmap: Bitmap): Int {
            return bitmap.byteCount / 1024
        }
    }

    fun hashKey(key: String): String {
        return key.hashCode().toString()
    }
}
