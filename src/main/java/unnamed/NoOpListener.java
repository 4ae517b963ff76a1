package unnamed;

/** An implementation of {@link FrameListener2} that does nothing. */
public final class NoOpListener implements FrameListener2 {

  /**
   * Every callback is ignored, for places that require a listener but want no reaction.
   */
  @Override
  public void onStart(FrameInfo frameInfo) {}

  @Override
  public void onUpdate(FrameInfo frameInfo, FrameData2 results) {}

  @Override
  public void onStop(FrameInfo frameInfo) {}
}
