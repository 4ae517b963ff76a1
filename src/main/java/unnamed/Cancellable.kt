package unnamed

/**
 * An interface that can be called to check whether an ongoing task has been cancelled.
 */
public interface Cancellable {
  /**
   * Only reports the state; it does not stop the task itself.
   */
  public fun isCancelled(): Boolean
}
