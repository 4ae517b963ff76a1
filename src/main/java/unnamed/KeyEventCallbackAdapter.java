/*
 * Bridges Android key events to a KeyEventSender. Down and up events are wrapped with a mapped
 * character and sent with a key-up flag, and the sender's handled result is relayed to the
 * dispatcher's callback.
 */
package unnamed;

import android.view.KeyEvent;

public class KeyEventCallbackAdapter implements KeyDispatcher.Handler {
    public final KeyDispatcher.CharMapper charMapper = new KeyDispatcher.CharMapper();
    public final KeyEventSender keyEventHandler;

    public KeyEventCallbackAdapter(KeyEventSender keyEventSender) {
        this.keyEventHandler = keyEventSender;
    }

    public static void reply(KeyDispatcher.Handler.Callback callback, boolean handled) {
        callback.onHandled(handled);
    }

    @Override
    public void handleKeyEvent(KeyEvent keyEvent, KeyDispatcher.Handler.Callback replyCallback) {
        // Only key down (0) and key up (1) are forwarded; anything else is reported as unhandled.
        if (keyEvent.getAction() == 0 || keyEvent.getAction() == 1) {
            Character character = this.charMapper.map(keyEvent.getUnicodeChar());
            int action = keyEvent.getAction();
            KeyEventSender.Event event = new KeyEventSender.Event(keyEvent, character);
            // The flag is true only for key up (action 1). The handled answer flows back to the
            // dispatcher through reply.
            this.keyEventHandler.send(event, action != 0, handled -> reply(replyCallback, handled));
            return;
        }
        replyCallback.onHandled(false);
    }
}
