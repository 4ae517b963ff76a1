/*
 * Forwards activity resume and pause events to one LifecycleClient held by this app-wide object,
 * and ignores the other lifecycle callbacks. A resume that arrives while no client is set is
 * stored in pendingResume and replayed once through k() when setLifecycleClient later gets a
 * non-null client.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private var pendingResume = false
    private var lifecycleClient: LifecycleClient? = null

    fun setLifecycleClient(client: LifecycleClient?) {
        lifecycleClient = client
        if (client != null && pendingResume) {
            pendingResume = false
            client.k()
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        lifecycleClient?.h()
    }

    override fun onActivityResumed(activity: Activity) {
        // With no client set, the resume is flagged for replay rather than lost.
        lifecycleClient?.k() ?: run {
            pendingResume = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
}
