package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Each instance forwards to its own AppEventsLoggerImpl. The companion helpers call
 * AppEventsLoggerImpl's static members.
 */
class AppEventsLogger private constructor(
    context: Context,
    applicationId: String?,
    accessToken: AccessToken?,
) {
    enum class FlushBehavior {
        AUTO,

        EXPLICIT_ONLY
    }

    /**
     * The nullable applicationId and accessToken are passed through unchanged.
     */
    private val impl: AppEventsLoggerImpl = AppEventsLoggerImpl(context, applicationId, accessToken)

    /**
     * Logs an app event with the given name and parameters.
     */
    fun logEvent(
        eventName: String?,
        parameters: Bundle?,
    ) {
        impl.logEvent(eventName, parameters)
    }

    /**
     * Flushes the logged events.
     */
    fun flush() {
        impl.flush()
    }

    companion object {
        private val TAG = AppEventsLogger::class.java.canonicalName

        /**
         * Calls AppEventsLoggerImpl.activateApp, and initializeSdk below calls initializeSdk, so
         * each name maps to its own target.
         */
        fun activateApp(
            application: Application,
            applicationId: String?,
        ) {
            AppEventsLoggerImpl.activateApp(application, applicationId)
        }

        /**
         * Returns the value unchanged from AppEventsLoggerImpl.
         */
        fun getAnonymousAppDeviceGUID(context: Context): String {
            return AppEventsLoggerImpl.getAnonymousAppDeviceGUID(context)
        }

        fun getFlushBehavior(): FlushBehavior {
            return AppEventsLoggerImpl.getFlushBehavior()
        }

        fun getSdkVersion(): String {
            return O9.b()
        }

        fun initializeSdk(
            context: Context,
            applicationId: String?,
        ) {
            AppEventsLoggerImpl.initializeSdk(context, applicationId)
        }

        /**
         * Creates a logger without an application id or access token.
         */
        fun newLogger(context: Context): AppEventsLogger {
            return AppEventsLogger(context, null, null)
        }

        /**
         * Calls AppEventsLoggerImpl.reset and does nothing to logger instances here.
         */
        fun shutdown() {
            AppEventsLoggerImpl.reset()
        }
    }
}
