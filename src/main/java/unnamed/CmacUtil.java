/*
 * Provides the block-doubling step on 16-byte blocks; other lengths throw
 * IllegalArgumentException.
 */
package unnamed;

public final class CmacUtil {
    // Doubles a 16-byte block in GF(2^128), reducing with 0x87.
    public static byte[] doubleBlock(byte[] block) {
        if (block.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] doubled = new byte[16];
        for (int i = 0; i < 16; i++) {
            int value = block[i];
            // Each byte shifts left one bit and takes the next byte's top bit as its low bit.
            doubled[i] = (byte) ((value + value) & 254);
            if (i < 15) {
                doubled[i] = (byte) ((((block[i + 1] >> 7) & 1) & 255) | doubled[i]);
            }
        }
        // block[0] >> 7 sign-extends to -1 when the top bit is set, so the mask gives 135 and the
        // last byte is XORed with it; otherwise the mask gives 0 and the byte is unchanged.
        doubled[15] = (byte) ((((block[0] >> 7) & 135) & 255) ^ doubled[15]);
        return doubled;
    }
}
