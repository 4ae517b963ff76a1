/*
 * Renderer that returns null from process for every event. It is exposed as one shared instance.
 */
package unnamed;

public final class NullReplayProcessor implements Renderer {

  public static final NullReplayProcessor INSTANCE = new NullReplayProcessor();

  public static NullReplayProcessor getInstance() {
    return INSTANCE;
  }

  @Override
  public io.sentry.rrweb.b process(io.sentry.a event) {
    return null;
  }
}
