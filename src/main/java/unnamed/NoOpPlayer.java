/*
 * Shared do-nothing MediaControl reached through INSTANCE or getInstance. Start, stop, pause,
 * resume and setMuted ignore their calls, and the renderer comes from NullReplayProcessor.
 */
package unnamed;

public final class NoOpPlayer implements MediaControl {
   public static final NoOpPlayer INSTANCE = new NoOpPlayer();

   public static NoOpPlayer getInstance() {
      return INSTANCE;
   }

   @Override
   public Renderer getRenderer() {
      return NullReplayProcessor.getInstance();
   }

   @Override
   public void pause() {
   }

   @Override
   public void resume() {
   }

   @Override
   public void setMuted(Boolean muted) {
   }

   @Override
   public void start() {
   }

   @Override
   public void stop() {
   }
}
