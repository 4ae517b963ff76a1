package unnamed

/**
 * Something whose enabled state can be set and read.
 */
public interface EnabledToggle {
    /**
     * Both readable and writable, so callers can query and toggle the state.
     */
    public var isEnabled: Boolean
}
