/*
 * Exposes an integer value through a single read-only property.
 */
package unnamed

public interface HasValue {

    public val value: Int
}
