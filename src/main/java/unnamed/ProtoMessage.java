/*
 * Message class built on GeneratedMessageBase and driven through dynamicMethod, which switches on
 * the ordinal of MethodToInvoke to return a constant byte, null, message info, a new instance, a
 * builder, the shared default instance or a lazily made parser. The default instance is registered
 * once when the class loads.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageBase implements ControllerContract {
    private static volatile MessageParser PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField0;
    private FieldValue firstValue_ = FieldValue.EMPTY;
    /**
     * Field initializers run in order, so all three fields start as the same FieldValue.EMPTY
     * reference.
     */
    private FieldValue secondValue_ = firstValue_;
    private FieldValue thirdValue_ = secondValue_;

    static {
        // Static initializers run in textual order, so this block runs after DEFAULT_INSTANCE is
        // assigned and registers a non-null instance.
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage getDefaultInstance() {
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
                Object[] fieldNames = new Object[]{"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", fieldNames);
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser (double-checked locking)
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
        }

        // Ordinals beyond 6 reach this line.
        throw new UnsupportedOperationException();
    }
}
