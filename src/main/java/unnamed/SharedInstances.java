/*
 * Holds one shared instance; getInstance and getShared both return that same object.
 */
package unnamed;

public final class SharedInstances {
    public static final SharedInstances INSTANCE = new SharedInstances();

    public static SharedInstances getInstance() {
        return INSTANCE;
    }

    public static SharedInstances getShared() {
        return INSTANCE;
    }
}
