/*
 * Relays ad display events to an optional listener that callers assign after construction. When no
 * listener is set, each event is dropped without error. onEvent is turned into a show-failed call
 * that carries the event's details.
 */
package unnamed;

public final class CallbackForwarder extends ListenerBase {

  public Listener listener;

  public CallbackForwarder() {
  }

  @Override
  public final void onImpression() {
      // Reading the field once into a local means a reassignment between the null check and the
      // call cannot cause a null dereference.
      Listener listener = this.listener;
      if (listener != null) {
          listener.onImpression();
      }
  }

  @Override
  public final void onShown() {
      Listener listener = this.listener;
      if (listener != null) {
          listener.onShown();
      }
  }

  @Override
  public final void onClicked() {
      Listener listener = this.listener;
      if (listener != null) {
          listener.onClicked();
      }
  }

  @Override
  public final void onDismissed() {
      Listener listener = this.listener;
      if (listener != null) {
          listener.onDismissed();
      }
  }

  @Override
  public final void onEvent(ResultEvent sessionEvent) {
      Listener listener = this.listener;
      if (listener != null) {
          listener.onShowFailed(sessionEvent.getDetails());
      }
  }
}
