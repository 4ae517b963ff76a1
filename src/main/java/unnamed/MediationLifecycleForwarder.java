/*
 * Forwards context lifecycle events to a mediation adapter. Any AdapterCallException is logged and
 * swallowed, so an adapter failure never propagates to the caller of these methods.
 */
package unnamed;

import android.content.Context;

public final class MediationLifecycleForwarder implements ContextLifecycleListener {
    public final MediationAdapter adapter;

    public MediationLifecycleForwarder(MediationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onResume(Context context) {
        try {
            // resume runs before attachContext, so if resume throws, the context is not attached.
            // A null context only skips attaching.
            adapter.resume();
            if (context != null) {
                adapter.attachContext(context);
            }
        } catch (AdapterCallException e) {
            AdLog.error("Cannot invoke onResume for the mediation adapter.", e);
        }
    }

    @Override
    public final void onDestroy(Context context) {
        try {
            adapter.destroy();
        } catch (AdapterCallException e) {
            AdLog.error("Cannot invoke onDestroy for the mediation adapter.", e);
        }
    }

    @Override
    public final void onPause(Context context) {
        try {
            adapter.pause();
        } catch (AdapterCallException e) {
            AdLog.error("Cannot invoke onPause for the mediation adapter.", e);
        }
    }
}
