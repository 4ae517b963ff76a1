/*
 * Declares abstract operations over messages of type T and builders of type B: reading and setting
 * values, building and merging, computing sizes, and writing to a FieldWriter.
 */
package unnamed;

public abstract class MessageSchema<T, B> {
    public abstract void makeImmutable(Object message);
    public  abstract void setValue(Object message, T t0);
    public  abstract T getValue(Object message);
    public  abstract void setUnknownFields(Object message, B unknownFields);
    public abstract B newBuilder(Object source);
    /**
     * Both write methods may throw CodedOutput.OutOfSpaceException.
     */
    public  abstract void writeUnknownFields(T message, FieldWriter writer) throws CodedOutput.OutOfSpaceException;
    public  abstract void putLong(B builder, int number, long value);
    public abstract void readInto(B builder, int readerTag, ByteData reader);
    public abstract int computeSize(T message);
    public  abstract void writeTo(T message, FieldWriter writer) throws CodedOutput.OutOfSpaceException;
    public  abstract int sizeOf(T message);
    public  abstract T mergeFrom(T target, T source);
}
