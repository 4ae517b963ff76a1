/*
 * Declares how long to wait before a retry, given the retry limit and the retries still left.
 */
package unnamed

public interface RetryDelayPolicy {
  public abstract fun computeDelayMillis(maxRetries: Int, remainingRetries: Int): Long
}
