/*
 * Carries one activity, captured at construction, and reports it as stopped to whichever lifecycle
 * callbacks object is passed to dispatch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public final class ActivityStopCallback implements ActivityStopListener {
  public final Activity activity;

  public ActivityStopCallback(ActivityStopFactory obj, Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void dispatch(Application.ActivityLifecycleCallbacks callbacks) {
    callbacks.onActivityStopped(activity);
  }
}
