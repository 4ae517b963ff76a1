package unnamed

/**
 * Provides access to a value.
 */
public interface ValueProvider : L90 {
    /**
     * May return null, so callers must handle a missing value.
     */
    public fun getValue(): Any?
}
