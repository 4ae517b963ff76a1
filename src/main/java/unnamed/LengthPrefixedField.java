/*
 * Field that sizes and writes a message resolved from its stream context, and puts an explicit
 * length before group values.
 */
package unnamed;

import java.io.IOException;

public class LengthPrefixedField extends FieldBase {

  public LengthPrefixedField(boolean isGroup, int fieldNumber, StreamContext streamContext) {
    super(isGroup, fieldNumber, streamContext);
  }

  @Override
  public boolean hasPresence() {
    return isGroup || context.resolve().message().hasPresence();
  }

  @Override
  public MessageValue asMessage() {
    return this;
  }

  @Override
  public void writeTo(OutputWriter writer, boolean isMapEntry) throws IOException {
    MessageValue value = context.resolve().message();

    // A group or a value with presence gives 160, anything else 128; the chosen number goes to
    // writeHeader unchanged.
    int tag = isGroup || value.hasPresence() ? 160 : 128;
    writer.writeHeader(isMapEntry, tag, fieldNumber);
    if (isGroup) {
      writer.writeLength(value.computeSize());
    }

    writer.messages().write(value, isGroup);
  }

  @Override
  public int computeSize() throws IOException {
    int size = context.resolve().message().computeSize();
    int result = 0;
    if (isGroup) {
      // The length written before the value is counted as well
      result += SizeCalculator.lengthSize(size);
    } else {
      // Example: a message size of 10 gives headerSize(fieldNumber) + 9 here, while a group gives
      // lengthSize(10) + headerSize(fieldNumber) + 10.
      size--;
    }
    result += SizeCalculator.headerSize(fieldNumber);
    result += size;
    return result;
  }
}
