/*
 * Pauses and resumes the monitor that ServiceHolder.getMonitor returns for the held owner as the
 * app moves between background and foreground.
 */
package unnamed;

public final class ForegroundListener implements ForegroundCallback {
  public final ServiceHolder owner;

  public ForegroundListener(ServiceHolder networkSignalsPinger) {
    this.owner = networkSignalsPinger;
  }

  @Override
  public void onForeground() {
    ServiceHolder.getMonitor(owner).resume();
  }

  @Override
  public void onBackground() {
    ServiceHolder.getMonitor(owner).pause();
  }
}
