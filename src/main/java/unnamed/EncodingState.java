/*
 * Immutable step in a search for the shortest bit encoding of a byte text. Each state holds the
 * tail of a backward-linked token chain, the current mode, the length of a byte run still open,
 * and the bits spent so far. transition, shift and next each return a new state that covers one
 * more character. isCheaperThan compares candidate states, and encode replays the chosen state's
 * chain into a BitBuffer.
 */
package unnamed;

import java.util.Deque;
import java.util.LinkedList;

public final class EncodingState {
   /**
    * Starting point of the search: an empty chain, mode 0, no open byte run and zero bits.
    */
   public static final EncodingState INITIAL;
   public final int bits;
   public final int bytes;
   public final int mode;
   public final EncodingToken node;

   static {
      INITIAL = new EncodingState(EncodingToken.EMPTY, 0, 0, 0);
   }

   public EncodingState(EncodingToken node, int mode, int bytes, int bits) {
      this.node = node;
      this.mode = mode;
      this.bytes = bytes;
      this.bits = bits;
   }

   /**
    * Closes the open byte run with one token covering the bytes positions that end just before
    * index. For example, bytes 3 and index 10 give a run starting at 7 of length 3. With no open
    * run, the same state is returned.
    */
   public EncodingState endBytes(int index) {
      int byteCount = this.bytes;
      if (byteCount == 0) {
         return this;
      } else {
         EncodingToken token = this.node.addBytes(index - byteCount, byteCount);
         return new EncodingState(token, this.mode, 0, this.bits);
      }
   }

   public EncodingState next(int index) {
      EncodingToken token = this.node;
      int currentMode = this.mode;
      int bitCount = this.bits;
      // Before a byte is appended in mode 4 or 2, the state latches to mode 0. A LATCH_TABLE entry
      // packs the bit count in its upper 16 bits and the code in its lower 16.
      if (currentMode == 4 || currentMode == 2) {
         int latch = EncoderTables.LATCH_TABLE[currentMode][0];
         int latchBits = latch >> 16;
         token = token.add(latch & 0xffff, latchBits);
         bitCount += latchBits;
         currentMode = 0;
      }

      int byteCount = this.bytes;
      int deltaBits;
      // The cost of a byte depends on the run length so far. The 1st and 32nd bytes cost 18 bits,
      // the 63rd costs 9 and every other byte costs 8, so a two-byte run adds 26 bits.
      if (byteCount == 0 || byteCount == 31) {
         deltaBits = 18;
      } else if (byteCount == 62) {
         deltaBits = 9;
      } else {
         deltaBits = 8;
      }

      EncodingState result = new EncodingState(token, currentMode, byteCount + 1, bitCount + deltaBits);
      // A byte run is closed once it reaches its maximum length.
      if (result.bytes == 2078) {
         // The index + 1 end makes the closed run include the byte at index.
         result = result.endBytes(index + 1);
      }

      return result;
   }

   public int getBits() {
      return this.bits;
   }

   public int getBytes() {
      return this.bytes;
   }

   public int getMode() {
      return this.mode;
   }

   /**
    * Returns true when this state, after latching into other's mode, spends no more bits than
    * other. Ten more bits are charged when other has an open run and this state has none or a
    * longer one. For example, 20 bits plus a 5-bit latch plus 10 is 35, which wins only if
    * other.bits is at least 35.
    */
   public boolean isCheaperThan(EncodingState other) {
      int newBits = this.bits + (EncoderTables.LATCH_TABLE[this.mode][other.mode] >> 16);
      int otherBytes = other.bytes;
      if (otherBytes > 0) {
         int byteCount = this.bytes;
         if (byteCount == 0 || byteCount > otherBytes) {
            newBits += 10;
         }
      }

      return newBits <= other.bits;
   }

   /**
    * Emits a SHIFT_TABLE code and then one 5-bit value while keeping the current mode. The shift
    * code is 4 bits wide from mode 2 and 5 bits otherwise.
    */
   public EncodingState shift(int newMode, int value) {
      EncodingToken token = this.node;
      int currentMode = this.mode;
      int shiftBits;
      if (currentMode == 2) {
         shiftBits = 4;
      } else {
         shiftBits = 5;
      }

      EncodingToken shifted = token.add(EncoderTables.SHIFT_TABLE[currentMode][newMode], shiftBits).add(value, 5);
      return new EncodingState(shifted, this.mode, 0, this.bits + shiftBits + 5);
   }

   /**
    * Latches into newMode when it differs from the current mode, then appends the value as a 4-bit
    * code in mode 2 or a 5-bit code otherwise.
    */
   public EncodingState transition(int newMode, int value) {
      int bitCount = this.bits;
      EncodingToken token = this.node;
      int currentMode = this.mode;
      if (newMode != currentMode) {
         int latch = EncoderTables.LATCH_TABLE[currentMode][newMode];
         int latchBits = latch >> 16;
         token = token.add(latch & 0xffff, latchBits);
         bitCount += latchBits;
      }

      int charBits;
      if (newMode == 2) {
         charBits = 4;
      } else {
         charBits = 5;
      }

      EncodingToken appended = token.add(value, charBits);
      return new EncodingState(appended, newMode, 0, bitCount + charBits);
   }

   public BitBuffer encode(byte[] text) {
      Deque<EncodingToken> tokens = new LinkedList<>();

      // Any open run is closed at text.length first. Walking back through getPrevious and pushing
      // each token to the front leaves the tokens in forward order.
      for(EncodingToken token = this.endBytes(text.length).node; token != null; token = token.getPrevious()) {
         tokens.addFirst(token);
      }

      BitBuffer bitBuffer = new BitBuffer();
      for (EncodingToken token : tokens) {
         token.appendTo(bitBuffer, text);
      }

      return bitBuffer;
   }

   @Override
   public String toString() {
      return String.format("%s bits=%d bytes=%d", EncoderTables.MODE_NAMES[this.mode], this.bits, this.bytes);
   }
}
