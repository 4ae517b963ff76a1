/*
 * Holds a single shared instance of itself, usable as a Marker.
 */
package unnamed;

public final class DefaultInstanceHolder implements Marker {
    public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
