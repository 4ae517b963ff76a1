/*
 * Runnable that sends the stored JSON payload to the receiver as an AFMA_updateActiveView message,
 * on whichever thread runs it.
 */
package unnamed;

import org.json.JSONObject;

public final class ActiveViewUpdater implements Runnable {
  public final ResultPayload receiver;
  public final JSONObject payload;

  public ActiveViewUpdater(ResultPayload receiver, JSONObject payload) {
    this.receiver = receiver;
    this.payload = payload;
  }

  @Override
  public final void run() {
    this.receiver.sendMessage("AFMA_updateActiveView", this.payload);
  }
}
