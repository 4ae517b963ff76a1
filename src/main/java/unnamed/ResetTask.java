/*
 * When run, releases the owner's helper through ResetHelper, clears its current value and marks it
 * inactive, in that order.
 */
package unnamed;

/** Resets the helper of a {@link ConfigHolder}. */
public final class ResetTask extends BackgroundTask {

  public final ConfigHolder owner;

  public ResetTask(ConfigHolder owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ConfigHolder currentOwner = owner;
    ResetHelper.release(currentOwner.helper);
    ResetHelper.setCurrent(currentOwner.helper, null);
    ResetHelper.setActive(owner.helper, false);
  }
}
