/*
 * Factory functions that return, on each call, a new WorkManagerImpl typed as
 * AuthenticationRequestFactory, or a new DefaultClock.
 */
package unnamed

import android.content.Context

abstract class WorkManagerFactory {
    companion object {
        fun createWorkManager(
            context: Context,
            enableLogging: Boolean,
            workContext: WorkContext
        ): AuthenticationRequestFactory {
            return WorkManagerImpl(context, enableLogging, workContext)
        }

        fun createDefaultClock(): DefaultClock {
            return DefaultClock()
        }
    }
}
