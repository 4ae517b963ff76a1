/*
 * Single-method interface for registering activity lifecycle callbacks.
 */
package unnamed;

import android.app.Application;

public interface LifecycleRegistrar {
    void registerCallbacks(Application.ActivityLifecycleCallbacks callbacks);
}
