/*
 * Exposes a provided value and a builder that takes product usage and a context before build().
 */
package unnamed

import android.content.Context

interface UsageConfig {
    val provided: Jl0

    interface Builder {
        fun withProductUsage(productUsage: Set<String>): Builder
        fun withContext(context: Context): Builder
        fun build(): UsageConfig
    }
}
