/*
 * Runnable that, when run, hands its owner and the timestamp captured at construction to
 * TaskOwner.runScheduled.
 */
package unnamed;

public final class TimestampedRunnable implements Runnable {

  public final long timestamp;
  public final TaskOwner owner;

  public TimestampedRunnable(TaskOwner owner, long timestamp) {
    this.timestamp = timestamp;
    this.owner = owner;
  }

  @Override
  public final void run() {
    TaskOwner.runScheduled(owner, timestamp);
  }
}
