package unnamed;

import java.io.IOException;

/**
 * Determines how fields in a message can be accessed in a generic fashion.
 */
public interface Schema<T> {
    /**
     * Creates a message instance.
     */
    T newInstance();

    void copyFrom(T message, T message2);

    /**
     * Returns whether the message is initialized.
     */
    boolean isInitialized(T message);

    /**
     * Merges the {@code input} into the message.
     */
    void mergeFrom(T message, InputReader input, ExtensionLookup extensionRegistry)
            throws InvalidDataException;

    /**
     * Serializes the message to the {@code output}.
     */
    void writeTo(
            T message, OutputWriter output)
            throws IOException;

    void clearFields(T message);

    /**
     * Returns whether the two messages are equal.
     */
    boolean isEqual(T a, T b);

    /**
     * Must agree with isEqual: two messages that compare equal have to return the same hash.
     */
    int computeHash(T message);

    int sizeOf(T message);
}
