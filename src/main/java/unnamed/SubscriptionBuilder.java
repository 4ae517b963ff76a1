/*
 * Builder over a SubscriptionMessage. Each setter calls ensureMutable, writes one key field
 * through a static setter on the message class, and returns this for chaining.
 */
package unnamed;

public final class SubscriptionBuilder extends BaseController implements ControllerContract {
    /**
     * params is never read; every builder starts from a new message instance.
     */
    public SubscriptionBuilder(SubscriptionParams params) {
        super(SubscriptionMessage.newInstance());
    }

    public SubscriptionBuilder() {
        super(null);
        // This constructor always fails
        throw new NullPointerException();
    }

    public SubscriptionBuilder setPrimaryKey(FieldValue v) {
        // ensureMutable runs before the write, and the other three setters keep the same order.
        ensureMutable();
        SubscriptionMessage.setPrimaryKey((SubscriptionMessage) message, v);
        return this;
    }

    public SubscriptionBuilder setSecondaryKey(FieldValue v) {
        ensureMutable();
        SubscriptionMessage.setSecondaryKey((SubscriptionMessage) message, v);
        return this;
    }

    public SubscriptionBuilder setTertiaryKey(FieldValue v) {
        ensureMutable();
        SubscriptionMessage.setTertiaryKey((SubscriptionMessage) message, v);
        return this;
    }

    public SubscriptionBuilder setQuaternaryKey(FieldValue v) {
        ensureMutable();
        SubscriptionMessage.setQuaternaryKey((SubscriptionMessage) message, v);
        return this;
    }
}
