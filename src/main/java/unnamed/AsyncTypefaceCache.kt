/*
 * Caches font load results, keyed by the font plus the platform loader's cacheKey, in two stores
 * that are only touched under one lock. Non-null results stored without forever go into cache;
 * null results and forever results go into deferred. lookup and runCached check cache first, then
 * deferred. runCached runs the suspending block only on a miss, then stores its result under the
 * same routing rules as store.
 */
package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.PlatformFontLoader
import kotlin.jvm.JvmInline

internal class AsyncTypefaceCache
{
    // Shared wrapper for a null result, so a key whose load gave null is found as a hit rather
    // than a miss.
    val nullResult: AsyncTypefaceResult = AsyncTypefaceResult(null)


    private val cache: mh1<Key, AsyncTypefaceResult> = mh1(16)

    private val deferred: Ts2<Key, AsyncTypefaceResult> = Ts2()

    private val lock: XH2 = GH2.a()

     // A non-null wrapper holding null means a null result was stored, which is not the same as a
     // null return for a miss.
     fun lookup(font: Font, platformFontLoader: PlatformFontLoader): AsyncTypefaceResult?
    {
        val cacheKey: Key = Key(font, platformFontLoader.cacheKey)
        return synchronized(this.lock, fun(): AsyncTypefaceResult?
        {
            val materializedCacheKey: Key = cacheKey
            return this.cache.d(materializedCacheKey) ?: this.deferred.b(materializedCacheKey)
        }

        )
    }


     // Example: a null result goes to deferred as nullResult whatever forever is, while a non-null
     // result goes to deferred if forever is true and to cache otherwise.
     fun store(font: Font, platformFontLoader: PlatformFontLoader, result: Any?, forever: Boolean = false): Unit
    {
        val result: Any? = result
        val forever: Boolean = forever
        val cacheKey: Key = Key(font, platformFontLoader.cacheKey)
        synchronized(this.lock, fun()
        {
            val materializedCacheKey: Key = cacheKey
            val innerResult: Any? = result
            val innerForever: Boolean = forever
            if (innerResult == null)
            {
                this.deferred.h(materializedCacheKey, nullResult)
            }
            else
            {
                if (innerForever)
                {
                    this.deferred.h(materializedCacheKey, AsyncTypefaceResult(innerResult))
                }
                else
                {
                    this.cache.e(materializedCacheKey, AsyncTypefaceResult(innerResult))
                }
            }
        }

        )
    }


    suspend fun runCached(font: Font, platformFontLoader: PlatformFontLoader, forever: Boolean, block: suspend () -> Any?): Any?
    {
        val cacheKey: Key = Key(font, platformFontLoader.cacheKey)
        // The lookup and the later store each take the lock on their own, so block runs and can
        // suspend without the lock held.
        val cacheFontResult: AsyncTypefaceResult? = synchronized(this.lock, fun(): AsyncTypefaceResult?
        {
            return this.cache.d(cacheKey) ?: this.deferred.b(cacheKey)
        }

        )
        // A hit returns the wrapped value without calling block, even when that value is a stored
        // null.
        if (cacheFontResult != null) return cacheFontResult.result

        // Await the block only if we aren't able to retrieve it from one of the caches
        val result: Any? = block()

        // Store the result
        synchronized(this.lock, fun()
        {
            val materializedCacheKey: Key = cacheKey
            val innerResult: Any? = result
            val innerForever: Boolean = forever
            if (innerResult == null)
            {
                this.deferred.h(materializedCacheKey, nullResult)
            }
            else
            {
                if (innerForever)
                {
                    this.deferred.h(materializedCacheKey, AsyncTypefaceResult(innerResult))
                }
                else
                {
                    this.cache.e(materializedCacheKey, AsyncTypefaceResult(innerResult))
                }
            }
        }

        )
        return result
    }

    // Wraps a result so that a stored null can be told apart from an absent entry.
    @JvmInline value class AsyncTypefaceResult(val result: Any?)
    {
        val isNull: Boolean
            get() = result == null
    }

    // Data class equality makes the same font with different loader cache keys map to separate
    // entries.
    internal data class Key(val font: Font, val loaderKey: Any?)
}
