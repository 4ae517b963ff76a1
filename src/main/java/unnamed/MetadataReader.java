package unnamed;

import java.io.EOFException;

/**
 * Peeks data from an input to determine whether there's an ID3 tag. Parses the first ID3 tag in the
 * input, if there is one.
 */
public final class MetadataReader {

    /**
     * Holds one 10-byte tag header and is reused for every tag.
     */
    public final ByteBuffer2 scratch = new ByteBuffer2(10);

    public Metadata readMetadata(MediaInput input, ParseContext metadataInterpreterContext) 
    {
        int position = 0;
        Metadata metadata = null;
        while (true) {
            try {
                // The unreachable throw lets EOFException be caught here.
                if (false) {
                    throw (EOFException) null;
                }
                ((SeekableInput) input).peekFully(scratch.getData(), 0, 10, false);
            } catch (EOFException eofException) {
                // Running out of input before a full header ends the scan, just as a header that
                // is not a tag does.
                break;
            }
            scratch.setPosition(0);
            // "ID3" tag header
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            int framesSize = scratch.readTagSize();
            // The length includes the 10-byte header, e.g. 256 bytes of frames give a 266-byte
            // tag.
            int tagLength = framesSize + 10;
            // Only the first tag is parsed; later tags are skipped but still counted in position.
            if (metadata == null) {
                byte[] id3Data = new byte[tagLength];
                System.arraycopy(scratch.getData(), 0, id3Data, 0, 10);
                ((SeekableInput) input).peekFully(id3Data, 10, framesSize, false);
                metadata = MetadataParser.parse(id3Data, tagLength, metadataInterpreterContext, new DefaultOptions());
            } else {
                ((SeekableInput) input).advancePeekPosition(framesSize, false);
            }
            position += tagLength;
        }
        // Rewinds the peek, then moves it past all consecutive tags. Returns null when the input
        // starts with no tag.
        input.resetPeekPosition();
        ((SeekableInput) input).advancePeekPosition(position, false);
        return metadata;
    }
}
