/*
 * Decodes a Base64 string into an Android Parcel and reads typed values from it in sequence. Every
 * read moves the shared data position forward, so readers must be called in the order the values
 * were written. readSummary drives the other readers, reading tag bytes and filling a builder
 * until the data runs short. Small enums are read as a byte and mapped, and unknown codes fall
 * back to a default.
 */
package unnamed

import android.os.Parcel
import android.util.Base64

internal class ParcelReader(data: String) {

    private val parcel = Parcel.obtain()

    /**
     * After unmarshall the position sits at the end of the copied bytes, so it is reset to 0;
     * otherwise the first read would find no data.
     */
    init {
        val bytes = Base64.decode(data, Base64.DEFAULT)
        parcel.unmarshall(bytes, 0, bytes.count())
        parcel.setDataPosition(0)
    }

    fun available() = parcel.dataAvail()

    fun readScaledFloat() = cs.c(readFloatValue())

    fun readByte() = parcel.readByte()

    fun readTimestamp() = mN.o(readLongValue())

    fun readFloatValue() = parcel.readFloat()

    fun readMode() = when (readByte()) {
        0.toByte() -> sy0.b.b()
        1.toByte() -> sy0.b.a()
        else -> sy0.b.b()
    }

    /**
     * Codes 3 and 2 map to c() and d(), which is not their numeric order. Any unknown code gives
     * the same value as 0.
     */
    fun readType() = when (readByte()) {
        0.toByte() -> ty0.b.b()
        1.toByte() -> ty0.b.a()
        3.toByte() -> ty0.b.c()
        2.toByte() -> ty0.b.d()
        else -> ty0.b.b()
    }

    fun readPoint() = xy0(readInt())

    fun readInt() = parcel.readInt()

    /**
     * Kotlin evaluates arguments left to right, so the stream order is timestamp, two floats for
     * the pair, then one more float.
     */
    fun readLocation() = lq2(
        readTimestamp(),
        OE1.a(readFloatValue(), readFloatValue()),
        readFloatValue(),
    )

    /**
     * Entries may come in any order. The builder's m() result is returned even when parsing stops
     * early, holding whatever was set so far.
     */
    fun readSummary(): Ux2 {
        val builder = hu1()
        // Each entry is a tag byte followed by its value; stop once the value no longer fits.
        loop@while (parcel.dataAvail() > 1) {
            // An unknown tag consumes only its own byte, and the next byte is then read as a tag.
            when (readByte()) {
                1.toByte() -> {
                    if (available() < 8) break@loop
                    builder.c(readTimestamp())
                }
                2.toByte() -> {
                    if (available() < 5) break@loop
                    builder.e(readTimeOffset())
                }
                3.toByte() -> {
                    if (available() < 4) break@loop
                    builder.h(readPoint())
                }
                4.toByte() -> {
                    if (available() < 1) break@loop
                    builder.f(sy0.c(readMode()))
                }
                5.toByte() -> {
                    if (available() < 1) break@loop
                    builder.g(ty0.e(readType()))
                }
                6.toByte() -> builder.d(readString())
                7.toByte() -> {
                    if (available() < 5) break@loop
                    builder.i(readTimeOffset())
                }
                8.toByte() -> {
                    if (available() < 4) break@loop
                    builder.b(cs.b(readScaledFloat()))
                }
                9.toByte() -> {
                    if (available() < 8) break@loop
                    builder.l(readSize())
                }
                10.toByte() -> {
                    if (available() < 8) break@loop
                    builder.a(readTimestamp())
                }
                11.toByte() -> {
                    if (available() < 4) break@loop
                    builder.k(readFlags())
                }
                12.toByte() -> {
                    // The 20 bytes cover the 8-byte long plus the three 4-byte floats that
                    // readLocation reads.
                    if (available() < 20) break@loop
                    builder.j(readLocation())
                }
                else -> continue@loop
            }
        }
        return builder.m()
    }

    fun readString() = parcel.readString()

    /**
     * Tests the two masks independently. If both are set it returns the combined a(list) value, if
     * only one is set it returns that one, and if neither is set it returns c().
     */
    fun readFlags(): hK2 {
        val bits = readInt()
        val isActive = bits and hK2.b.b().e() != 0
        val isInactive = bits and hK2.b.d().e() != 0
        return when {
            isActive && isInactive -> hK2.b.a(listOf(hK2.b.b(), hK2.b.d()))
            isActive -> hK2.b.b()
            isInactive -> hK2.b.d()
            else -> hK2.b.c()
        }
    }

    fun readSize() = lL2(
        readFloatValue(),
        readFloatValue(),
    )

    /**
     * Codes 1 and 2 pick a direction and are followed by a float. Any other code means no float
     * follows and sM2.b.a() is returned, which keeps the stream aligned.
     */
    fun readTimeOffset() = when (readByte()) {
        1.toByte() -> uM2.b.b()
        2.toByte() -> uM2.b.a()
        else -> uM2.b.c()
    }.let { direction ->
        if (uM2.g(direction, uM2.b.c())) {
            sM2.b.a()
        } else {
            tM2.a(readFloatValue(), direction)
        }
    }

    fun readLongValue() = oU2.d(parcel.readLong())
}
