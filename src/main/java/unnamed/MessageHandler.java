package unnamed;

public final class MessageHandler implements MessageConsumer {

    /**
     * None of the constructor arguments are stored.
     */
    public MessageHandler(final MessageSource messageSource,
                          final MessageTransform messageTransform,
                          final MessageSink messageSink
                          ){
    }

    /**
     * A non-MessagePayload argument throws ClassCastException, while null passes the cast.
     */
    @Override
    public void consume(final Object message) {
        // Only checks the message type; nothing else is done with it
        final MessagePayload payload = (MessagePayload) message;
    }
}
