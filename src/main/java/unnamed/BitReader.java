/*
 * Reads values of up to 32 bits from a byte array, taking the least significant bit of each byte
 * first, with a cursor split into a byte index and a bit index from 0 to 7. Every read ends in
 * skipBits, which moves the cursor and then passes to Preconditions2.checkState whether the cursor
 * still lies within the data.
 */
package unnamed;

public final class BitReader  {
    public final byte[] data;
    public int bitPosition;
    public int bytePosition;
    public final int limit;

   public BitReader(byte[] data) {
        super();
        this.data = data;
        this.limit = data.length;
    }

    public final int getBitOffset() {
        int bytes = this.bytePosition;
        int bits = this.bitPosition;
        return bytes * 8 + bits;
    }

    public final int readBits(int numBits) {
        int bufferIndex = this.bytePosition;
        int remainingBits = 8 - this.bitPosition;
        int nextIndex = bufferIndex + 1;
        int mask = 255;
        byte[] bufferArray = this.data;
        int shift = Math.min(numBits, remainingBits);
        // Example: with bitPosition 3, byte 0xB5 and numBits 4, (181 >> 3) is 22, and masking with
        // 255 >> 4 gives 6; the loop then ORs in the bits of later bytes above the first shift
        // bits.
        int maskedValue = (bufferArray[bufferIndex] & 255) >> this.bitPosition & mask >> 8 - shift;
        while(shift < numBits) {
            maskedValue |= ((this.data[nextIndex] & mask) << shift);
            shift += 8;
            ++nextIndex;
        }
        this.skipBits(numBits);
        // The final mask keeps only numBits bits; for 32, -1 >>> 0 keeps all of them.
        return maskedValue & -1 >>> 32 - numBits;
    }

    public final void skipBits(int bitsToSkip) {
        int bytesToSkip = this.bytePosition;
        int additionalBytes = bitsToSkip / 8;
        this.bytePosition = bytesToSkip + additionalBytes;
        this.bitPosition += bitsToSkip - additionalBytes * 8;
        if(this.bitPosition > 7) {
            ++this.bytePosition;
            this.bitPosition -= 8;
        }
        boolean valid = false;
        if(this.bytePosition >= 0) {
            int currentBytePos = this.bytePosition;
            int limit = this.limit;
            // Ending exactly at the limit counts as in range only at bit 0.
            if(currentBytePos < limit || currentBytePos == limit && this.bitPosition == 0) {
                valid = true;
            }
        }
        Preconditions2.checkState(valid);
    }

    public final boolean readBoolean() {
        int firstByte = this.data[this.bytePosition] & 255;
        int firstBitInByte = this.bitPosition;
        this.skipBits(1);
        return (firstByte >> firstBitInByte & 1) == 1;
    }
}
