/*
 * Adapts UnknownFieldSet to the message schema interface. It reads and writes the unknownFields
 * slot of GeneratedMessageLite messages, and sizes, merges and serializes field sets.
 * getBuilderFromMessage swaps the shared default set for a new builder stored in the message, so
 * later writes go to a set owned by that message.
 */
package unnamed;

public final class UnknownFieldSetSchema extends MessageSchema {

    /**
     * Writes the field directly; setValue and setBuilderToMessage both go through this method.
     */
    public static void setFieldSet(
            final Object message, final UnknownFieldSet unknownFieldSet) {
        ((GeneratedMessageLite<?, ?>) message).unknownFields = unknownFieldSet;
    }

    @Override
    public int computeSize(Object unknownFieldSet) {
        return ((UnknownFieldSet) unknownFieldSet).computeSerializedSize();
    }

    @Override
    public int sizeOf(Object unknownFieldSet) {
        return ((UnknownFieldSet) unknownFieldSet).getSerializedSize();
    }

    @Override
    public Object mergeFrom(Object dest, Object src) {
        UnknownFieldSet destFields = (UnknownFieldSet) dest;
        UnknownFieldSet srcFields = (UnknownFieldSet) src;
        // A source equal to the default instance adds nothing, so dest comes back unchanged.
        if (UnknownFieldSet.getDefaultInstance().equals(srcFields)) {
            return destFields;
        }
        // A default destination goes through the static mergeFrom, and that result is returned
        // rather than calling merge on the shared default.
        if (UnknownFieldSet.getDefaultInstance().equals(destFields)) {
            return UnknownFieldSet.mergeFrom(destFields, srcFields);
        }
        // Otherwise the result is whatever destFields.merge returns, so callers must store the
        // returned set.
        return destFields.merge(srcFields);
    }

    @Override
    public void makeImmutable(Object message) {
        ((GeneratedMessageLite) message).unknownFields.makeImmutable();
    }

    // Stores a length-delimited field (wire type 2)
    @Override
    public void readInto(Object unknownFieldSet, int fieldNumber, FieldReader value) {
        ((UnknownFieldSet) unknownFieldSet).writeField(fieldNumber << 3 | 2, value);
    }

    // Stores a varint field (wire type 0)
    @Override
    public void putLong(Object unknownFieldSet, int fieldNumber, long value) {
        ((UnknownFieldSet) unknownFieldSet).writeField(fieldNumber << 3, value);
    }

    @Override
    public void writeTo(Object message, FieldWriter writer) throws ProtoUtil.ParseException {
        ((UnknownFieldSet) message).writeTo(writer);
    }

    /**
     * Writes fields in descending order, unlike writeTo.
     */
    @Override
    public void writeUnknownFields(Object unknownFieldSet, FieldWriter writer) throws ProtoUtil.ParseException {
        ((UnknownFieldSet) unknownFieldSet).writeDescendingTo(writer);
    }

    @Override
    public Object getValue(Object message) {
        return ((GeneratedMessageLite) message).unknownFields;
    }

    @Override
    public void setValue(Object message, Object unknownFieldSet) {
        setFieldSet(message, (UnknownFieldSet) unknownFieldSet);
    }

    @Override
    public Object getBuilderFromMessage(Object message) {
        UnknownFieldSet unknownFieldSet = ((GeneratedMessageLite) message).unknownFields;
        // Compares identity, not equals. When the message still holds the shared default, a new
        // builder is stored in it, and a second call returns that same builder.
        if (unknownFieldSet == UnknownFieldSet.getDefaultInstance()) {
            unknownFieldSet = UnknownFieldSet.newBuilder();
            setFieldSet(message, unknownFieldSet);
        }
        return unknownFieldSet;
    }

    @Override
    public void setBuilderToMessage(Object message, Object unknownFieldSet) {
        setFieldSet(message, (UnknownFieldSet) unknownFieldSet);
    }
}
