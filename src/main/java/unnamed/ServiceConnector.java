/*
 * Manages one kA3 service client, with lock guarding the service field. connect builds a pA3
 * future plus tA3 and uA3 callbacks that each receive this connector and that future, with tA3
 * also getting the request. Under the lock it then creates the kA3, calls v() on it and returns
 * the future. stopService takes the same lock, calls n() on any current client, clears the field
 * and flushes pending Binder commands. The static accessors expose the fields to other classes.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.util.concurrent.Future;

public final class ServiceConnector {
    public final Context context;

    public final Object lock = new Object();
    public kA3 service;
    public boolean bound;

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public static kA3 getService(ServiceConnector connector) {
        return connector.service;
    }

    public static Object getLock(ServiceConnector connector) {
        return connector.lock;
    }

    // The flag is always set, whatever value is passed.
    public static void setBound(ServiceConnector connector, boolean bound) {
        connector.bound = true;
    }

    public static boolean isBound(ServiceConnector connector) {
        return connector.bound;
    }

    public final Future connect(lA3 connectRequest) {
        pA3 future = new pA3(this);
        tA3 connectCallback = new tA3(this, connectRequest, future);
        uA3 disconnectCallback = new uA3(this, future);
        synchronized (this.lock) {
            this.service = new kA3(context,
                    jG5.v().b(),
                    connectCallback,
                    disconnectCallback);
            this.service.v();
        }
        return future;
    }

    public static void stopService(ServiceConnector connector) {
        synchronized (connector.lock) {
            Dr client = connector.service;
            if (client != null) {
                client.n();
                connector.service = null;
                Binder.flushPendingCommands();
            }
        }
    }
}
