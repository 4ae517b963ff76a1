/*
 * Forwards lifecycle, bundle, event and signal callbacks to up to five separately set delegates,
 * one per interface it implements. setListeners replaces all five at once, and every callback
 * checks its delegate for null and drops the call when none is set. All methods share the object's
 * monitor, so a delegate swap never interleaves with a dispatch, and delegates run while that lock
 * is held.
 */
package unnamed;

import android.os.Bundle;

public class DelegatingListener implements BaseListener, BundleListener, PageListener, EventCallback,
        SignalListener {
    public BaseListener controllerListener;
    public BundleListener bundleListener;
    /**
     * Receives six of the callbacks: pause, resume, destroy, level changes, start and stop.
     */
    public PageListener pageListener;
    public EventCallback eventListener;
    public SignalListener signalListener;

    @Override
    public synchronized void onPause() {
        if (pageListener != null) {
            pageListener.onPause();
        }
    }

    @Override
    public synchronized void onResume() {
        if (pageListener != null) {
            pageListener.onResume();
        }
    }

    /**
     * Overwrites every delegate, including with null, so a caller that wants to keep one must pass
     * it again.
     */
    public final synchronized void setListeners(
            BaseListener controllerCallbacks,
            BundleListener bundleListener,
            PageListener pageListener,
            EventCallback eventListener,
            SignalListener signalListener) {
        this.controllerListener = controllerCallbacks;
        this.bundleListener = bundleListener;
        this.pageListener = pageListener;
        this.eventListener = eventListener;
        this.signalListener = signalListener;
    }

    @Override
    public synchronized void onDestroy() {
        if (pageListener != null) {
            pageListener.onDestroy();
        }
    }

    @Override
    public synchronized void onSignal() {
        if (signalListener != null) {
            signalListener.onSignal();
        }
    }

    @Override
    public synchronized void onEvent(String key, String value) {
        if (eventListener != null) {
            eventListener.onEvent(key, value);
        }
    }

    @Override
    public synchronized void onCreate() {
        // Creation goes to controllerListener, not pageListener, unlike the other lifecycle
        // callbacks here.
        if (controllerListener != null) {
            controllerListener.onCreate();
        }
    }

    @Override
    public synchronized void onLevelChanged(int level) {
        if (pageListener != null) {
            pageListener.onLevelChanged(level);
        }
    }

    @Override
    public synchronized void onBundle(String source, Bundle bundle) {
        if (bundleListener != null) {
            bundleListener.onBundle(source, bundle);
        }
    }

    @Override
    public synchronized void onStarted() {
        if (pageListener != null) {
            pageListener.onStarted();
        }
    }

    @Override
    public synchronized void onStopped() {
        if (pageListener != null) {
            pageListener.onStopped();
        }
    }
}
