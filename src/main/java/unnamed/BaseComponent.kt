package unnamed

/**
 * Declares no members of its own beyond what Annotated requires.
 */
public abstract class BaseComponent : Annotated
