/*
 * MemoryAccessor that reads and writes fields through the inherited sun.misc.Unsafe instance.
 * Doubles and floats go through their long and int bit patterns, while booleans are delegated to
 * UnsafeUtil, which picks the big-endian or little-endian helper from IS_BIG_ENDIAN.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object object, long offset) {
        return Double.longBitsToDouble(this.unsafe.getLong(object, offset));
    }

    @Override
    public final float getFloat(Object object, long offset) {
        return Float.intBitsToFloat(this.unsafe.getInt(object, offset));
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        if(UnsafeUtil.IS_BIG_ENDIAN) {
            UnsafeUtil.putBooleanBigEndian(object, offset, value);
            return;
        }
        UnsafeUtil.putBooleanLittleEndian(object, offset, value);
    }

    @Override
    public final void putDouble(Object object, long offset, double value) {
        // Double.doubleToLongBits folds every NaN into one canonical pattern, so a stored NaN
        // reads back as that pattern.
        this.unsafe.putLong(object, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object object, long offset, float value) {
        // floatToIntBits likewise folds every NaN into one canonical bit pattern.
        this.unsafe.putInt(object, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(Object object, long offset) {
        if(UnsafeUtil.IS_BIG_ENDIAN) {
            return UnsafeUtil.getBooleanBigEndian(object, offset);
        }
        return UnsafeUtil.getBooleanLittleEndian(object, offset);
    }
}
