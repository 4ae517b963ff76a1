/*
 * Estimates seek positions by finding a sync word at the current peek position and again about one
 * frame later, then comparing their timestamps with the target. findSyncPosition scans byte by
 * byte and validates candidates with FrameValidator against a SeekState kept across calls, leaving
 * the peek at the frame it accepts.
 */
package unnamed;

/** Finds frame start positions in an input by searching for a sync word. */
public final class FrameStartFinder implements Seeker {
  public final SeekConfig config;
  public final int syncWord;
  public final SeekState state;

  public FrameStartFinder(SeekConfig config, int syncWord, SeekOwner owner) {
    this.config = config;
    this.syncWord = syncWord;

    this.state = new SeekState();
  }

  @Override
  public SeekResult seekPosition(
      MediaInput input, long targetPosition) {
    int approxBytesPerFrame = config.minFrameSize;

    long inputPosition = input.getPosition();

    long currentFrame = findSyncPosition(input);
    long currentBytePosition = input.getPeekPosition();

    // At least 6 bytes are skipped, so the second search starts past the current sync word; a
    // minFrameSize of 4 still advances 6.
    int approxFrameSize = Math.max(6, approxBytesPerFrame);
    ((SeekableInput) input).advancePeekPosition(approxFrameSize, false);
    long nextFrame = findSyncPosition(input);
    long nextBytePosition = input.getPeekPosition();
    // Example: frames at 1000 and 2000 with target 1500 give targetFound at the first frame's byte
    // offset; target 2500 gives underestimated from the second frame; target 500 gives
    // overestimated from the original read position.
    if (currentFrame <= targetPosition && nextFrame > targetPosition) {
      return SeekResult.targetFound(currentBytePosition);
    } else if (nextFrame <= targetPosition) {
      return SeekResult.underestimated(nextFrame, nextBytePosition);
    }
    return SeekResult.overestimated(currentFrame, inputPosition);

  }

  public long findSyncPosition(MediaInput input) {
    // Scan forward one byte at a time until a valid frame header is found or the end is near.
    while (input.getPeekPosition() < input.getLength() + -6) {
      SeekConfig seekConfig = config;
      int currentSyncWord = syncWord;
      SeekState seekState = state;
      long initialPosition = input.getPeekPosition();
      byte[] frameHeaderWriteBuffer = new byte[2];
      ((SeekableInput) input).peekFully(frameHeaderWriteBuffer, 0, 2, false);
      // The 0xFF masks stop sign extension, so bytes 0xFF 0xF8 give 65528 rather than a negative
      // value.
      int frameHeaderSyncword = (((frameHeaderWriteBuffer[0] & 0xFF) << 8) |
              (frameHeaderWriteBuffer[1] & 0xFF));
      if (frameHeaderSyncword != currentSyncWord) {
        // Frame was not found at the position.
        input.resetPeekPosition();
        ((SeekableInput) input).advancePeekPosition((int) (initialPosition - input.getPosition()), false);
      } else {
        ByteBuffer2 frameHeader = new ByteBuffer2(16);
        System.arraycopy(frameHeaderWriteBuffer, 0, frameHeader.getData(), 0, 2);
        frameHeader.setLimit(ByteReader.peekUpTo(
                input, frameHeader.getData(), 2, 14));

        // Reset the peek position, then validate the header.
        input.resetPeekPosition();
        ((SeekableInput) input).advancePeekPosition((int) (initialPosition - input.getPosition()), false);

        // The peek has been rewound to initialPosition, so a valid header breaks out with the peek
        // at its sync word; an invalid one falls through to the one-byte advance.
        if (FrameValidator.checkHeader(frameHeader, seekConfig, currentSyncWord, seekState)) {
          break;
        }
      }
      ((SeekableInput) input).advancePeekPosition(1, false);
    }
    // Within 6 bytes of the end, the peek is moved to the end and config.endTimestamp is returned
    // instead of state.timestamp.
    if (input.getPeekPosition() >= input.getLength() + -6) {
      ((SeekableInput) input).advancePeekPosition((int) (input.getLength() - input.getPeekPosition()), false);
      return config.endTimestamp;
    } else {
      return state.timestamp;
    }
  }

  @Override
  public void release() {
    // Do nothing.
  }
}
