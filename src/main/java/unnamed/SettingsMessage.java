/*
 * Message class with a single string field. dynamicMethod maps the ordinal of a MethodToInvoke to
 * what is asked for: a constant byte, null, message info, a fresh SettingsMessage, a
 * SettingsMessageBuilder, the default instance registered at class load, or one parser made on
 * first request.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageBase implements ControllerContract {
    /**
     * Volatile, so a thread reading it outside the lock sees a fully built parser.
     */
    private static volatile MessageParser PARSER;
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private int bitField0;
    private String stringValue_ = "";

    static {
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fieldNames = new Object[]{"", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser (double-checked locking)
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        // Read again under the lock, so two threads that both saw null still
                        // create only one parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
        }

        // Ordinals with no case above land here.
        throw new UnsupportedOperationException();
    }
}
