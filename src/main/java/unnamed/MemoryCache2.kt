/*
 * Declares an image memory cache keyed by ImageCache.Key, with lookup, insertion and level-based
 * trimming.
 */
package unnamed

import android.graphics.Bitmap

public interface MemoryCache2 {

    public operator fun get(key: ImageCache.Key): ImageCache.Bitmapable?

	
	public fun trimMemory(level: Int)

    public fun put(key: ImageCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)


}
