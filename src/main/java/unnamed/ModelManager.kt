/*
 * Builds one fetcher per manager the first time it is needed, guarded by a mutex. Each call then
 * fetches model metadata through that fetcher and passes the result's compatibility to an optional
 * callback.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Creates the model fetcher once, on first use, and fetches the model through it.
 */
abstract class ModelManager {

    private lateinit var fetcher: ResultSource
    var onLoaded: ((Boolean) -> Unit)? = null
    private val mutex = Mutex()

    abstract fun createFetcher(context: Context): ResultSource

    suspend fun fetchModel(
        context: Context,
        forImmediateUse: Boolean,
        isOptional: Boolean
    ): ModelMetadata {
        // The lock stops concurrent first calls from each creating a fetcher; the fetch itself
        // runs outside the lock.
        mutex.withLock {
            if (!this::fetcher.isInitialized) {
                // Passes the application context rather than the caller's context.
                fetcher = createFetcher(context.applicationContext)
            }
        }

        val result = fetcher.fetch(
            forImmediateUse,
            isOptional
        )

        // Called after every fetch with result.isCompatible(), whether or not the model is used
        // right away.
        onLoaded?.invoke(result.isCompatible())

        return result
    }
}
