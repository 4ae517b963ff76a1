/*
 * Abstract session description exposing an id, name, activity and scope; create returns a new
 * default builder on each call.
 */
package unnamed;

import android.app.Activity;

public abstract class SessionContext {
    public abstract String getId();
    public abstract String getName();
    public abstract Activity getActivity();
    public abstract SessionScope getScope();

    public static SessionContextBuilder create() {
        return new DefaultSessionContextBuilder();
    }
}
