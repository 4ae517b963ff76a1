/*
 * Keeps a boolean flag guarded by the instance monitor. trySignal sets it once and wakes all
 * waiters, the await methods block until it is set, and consume reads and clears it so the gate
 * can be signalled again.
 */
package unnamed;

/** A gate that can be opened, awaited and reset. */
public final class OneShotGate {
  public boolean signaled;

  public OneShotGate(GateHost host) {}

  public synchronized void await() throws InterruptedException {
    while (!signaled) {
      wait();
    }
  }

  public synchronized void awaitUninterruptibly() {
    boolean interrupted = false;
    while (!signaled) {
      try {
        wait();
      } catch (InterruptedException e) {
        interrupted = true;
      }
    }
    if (interrupted) {
      // Interrupts swallowed while waiting are re-asserted before returning, so callers can still
      // see them.
      Thread.currentThread().interrupt();
    }
  }

  public synchronized boolean consume() {
    boolean wasSignaled = signaled;
    signaled = false;
    return wasSignaled;
  }

  public synchronized boolean isSignaled() {
    return signaled;
  }

  public synchronized boolean trySignal() {
    if (!signaled) {
      signaled = true;
      notifyAll();
      return true;
    }
    return false;
  }
}
