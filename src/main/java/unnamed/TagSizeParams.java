/*
 * Protobuf-lite message with a single int field, tagSize_, declared as field number 1. One default
 * instance, created in the static block, is what getDefaultInstance, defaultInstance and y's
 * GET_DEFAULT_INSTANCE return, and newBuilder calls v() on it. Builder writes through
 * setTagSizeOf. y answers GeneratedMessageLite's requests for new instances, new builders, message
 * info, the default instance and a lazily built parser, and it throws
 * UnsupportedOperationException for anything else.
 */
package unnamed;

public final class TagSizeParams extends GeneratedMessageLite<TagSizeParams, TagSizeParams.Builder> implements MessageLiteOrBuilder {
    private static final TagSizeParams DEFAULT_INSTANCE;
    public static final int TAG_SIZE_FIELD_NUMBER = 1;
    private int tagSize_;

    static {
        // The default instance is created and handed with the class to GeneratedMessageLite.T
        // during class initialization, which finishes before any static accessor can run.
        TagSizeParams tagSizeParams = new TagSizeParams();
        DEFAULT_INSTANCE = tagSizeParams;
        GeneratedMessageLite.T(TagSizeParams.class, tagSizeParams);
    }

    public static TagSizeParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TagSizeParams, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(TagSizeParams.getDefaultInstance());
        }

        public Builder setTagSize(int value) {
            r();
            TagSizeParams.setTagSizeOf(this.A, value);
            return this;
        }
    }

    public int getTagSize() {
        return this.tagSize_;
    }

    public final void setTagSize(int value) {
        this.tagSize_ = value;
    }

    public static TagSizeParams defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setTagSizeOf(TagSizeParams instance, int value) {
        instance.setTagSize(value);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.v();
    }

    @Override
    public final Object y(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TagSizeParams();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                // The name string must match the private field tagSize_ exactly.
                Object[] info = {"tagSize_"};
                return GeneratedMessageLite.L(DEFAULT_INSTANCE, "", info);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Double-checked locking on the class: the volatile PARSER is read once without
                // the lock and again inside it, so concurrent first calls build only one parser.
                Parser<TagSizeParams> parser = PARSER;
                if (parser == null) {
                    synchronized (TagSizeParams.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, and the SET request returns null without storing anything.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile Parser<TagSizeParams> PARSER;
}
